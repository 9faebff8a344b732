/*
 * Shows facilities of type FacilityWithMedication as cards in a RecyclerView. Each card has a name
 * and optional sections for description, address, two phone numbers, opening hours, a website and
 * five social links, plus a map button and a details button. The caller builds the adapter with a
 * Context and hands over the data through setListFacilities. RecyclerView then calls
 * onCreateViewHolder for new cards and onBindViewHolder for each visible position. The ViewHolder
 * looks up every child view once, and onBindViewHolder shows or hides each section from the
 * facility's fields. It also wires click listeners that open a URL or start
 * PointOfInterestMapActivity or FacilityTabsHolderActivity.
 */
package com.ixlador.medsearch.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlador.medsearch.FacilityTabsHolderActivity;
import com.ixlador.medsearch.PointOfInterestMapActivity;
import com.ixlador.medsearch.R;
import com.ixlador.medsearch.models.FacilityWithMedication;
import com.ixlador.medsearch.utils.Utils;

import java.util.Collections;
import java.util.List;

/**
 * The adapter keeps only the facility list and the Context. What each card shows is rebuilt from
 * the list element at the bound position every time RecyclerView binds it.
 */
public class FacilitiesWithMedicationAdapter extends RecyclerView.Adapter<FacilitiesWithMedicationAdapter.ViewHolder> {

    /**
     * Starts as an empty immutable list, so getItemCount returns 0 and nothing is bound before
     * setListFacilities is first called.
     */
    private List<FacilityWithMedication> listFacilitiesWithMedication = Collections.emptyList();
    /**
     * Used only inside click listeners, to open URLs through Utils.navigateToURL and to start the
     * map and details activities.
     */
    private Context mContext;

    public FacilitiesWithMedicationAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list by reference and calls notifyDataSetChanged, so RecyclerView rebinds
     * every visible card from the new data. Passing null would make the next getItemCount throw a
     * NullPointerException.
     */
    public void setListFacilities(List<FacilityWithMedication> listFacilitiesWithMedication){
        this.listFacilitiesWithMedication = listFacilitiesWithMedication;
        notifyDataSetChanged();
    }
    /**
     * Inflates list_item_facility with attachToRoot false. The parent is passed only so the card
     * gets layout params from the RecyclerView, which attaches the returned view itself.
     */
    @Override
    public FacilitiesWithMedicationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_facility, parent, false);

        return new FacilitiesWithMedicationAdapter.ViewHolder(itemView);
    }

    /**
     * Every optional section follows the same rule: it is hidden with GONE when
     * Utils.isNullOrEmpty reports its field as missing, and is otherwise made VISIBLE and filled.
     * Both branches set visibility because holders are recycled. Without that, a card hidden for
     * one facility would stay hidden when reused for a facility that has the data.
     */
    @Override
    public void onBindViewHolder(FacilitiesWithMedicationAdapter.ViewHolder holder, int position) {

        // Declared final so the anonymous click listeners below can capture it. Each listener
        // reads the facility it was bound with, not whatever sits at that position when the click
        // happens.
        final FacilityWithMedication currentFacility = listFacilitiesWithMedication.get(position);
        // The name is set without a check, so a null name shows as empty text rather than hiding
        // anything.
        holder.facility_name.setText(currentFacility.getFacility_name());

        // Description
        if(Utils.isNullOrEmpty(currentFacility.getFacility_description())) {
            // Hide
            holder.linear_layout_info.setVisibility(View.GONE);
        }else{
            holder.linear_layout_info.setVisibility(View.VISIBLE);
            holder.facility_description.setText(currentFacility.getFacility_description());
        }

        // Address
        if(Utils.isNullOrEmpty(currentFacility.getFacility_address())) {
            // Hide
            holder.linear_layout_address.setVisibility(View.GONE);
        }else{
            holder.linear_layout_address.setVisibility(View.VISIBLE);
            holder.facility_address.setText(currentFacility.getFacility_address());
        }

        // Contacts
        if(Utils.isNullOrEmpty(currentFacility.getFacility_phone_num_one())) {
            // Hide
            holder.linear_layout_contact_one.setVisibility(View.GONE);
        }else{
            // The two phone rows are decided independently, so a facility with only the second
            // number shows that row alone.
            holder.linear_layout_contact_one.setVisibility(View.VISIBLE);
            holder.facility_phone_num_one.setText(currentFacility.getFacility_phone_num_one());
        }

        if(Utils.isNullOrEmpty(currentFacility.getFacility_phone_num_two())) {
            // Hide
            holder.linear_layout_contact_two.setVisibility(View.GONE);
        }else{
            holder.linear_layout_contact_two.setVisibility(View.VISIBLE);
            holder.facility_phone_num_two.setText(currentFacility.getFacility_phone_num_two());
        }

        // Business Hours
        if(Utils.isNullOrEmpty(currentFacility.getOpens_at()) || Utils.isNullOrEmpty(currentFacility.getCloses_at())) {
            // Hide
            holder.linear_layout_times.setVisibility(View.GONE);
        }else{
            // Hours are shown only as a pair. An opens_at of "08:00" with an empty closes_at hides
            // the whole row, because either missing value sends the bind to the GONE branch.
            holder.linear_layout_times.setVisibility(View.VISIBLE);
            holder.opens_at.setText(currentFacility.getOpens_at());
            holder.closes_at.setText(currentFacility.getCloses_at());
        }

        // Social Media
        if(Utils.isNullOrEmpty(currentFacility.getWebsite())) {
            // Hide
            holder.linear_layout_website.setVisibility(View.GONE);
        }else{
            // When tapped, the listener calls getWebsite again on the captured facility. It
            // therefore opens the same value that was written into the TextView at bind time,
            // unless the model object changes in between.
            holder.linear_layout_website.setVisibility(View.VISIBLE);
            holder.website.setText(currentFacility.getWebsite());
            // Handle Click
            holder.website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.navigateToURL(mContext, currentFacility.getWebsite());
                }
            });
        }

        if(Utils.isNullOrEmpty(currentFacility.getFacebook())) {
            // Hide
            holder.linear_layout_facebook.setVisibility(View.GONE);
        }else{
            // Facebook, Twitter, LinkedIn, YouTube and Instagram repeat the website pattern: the
            // raw field text is displayed and, on click, passed unchanged to Utils.navigateToURL.
            holder.linear_layout_facebook.setVisibility(View.VISIBLE);
            holder.facebook.setText(currentFacility.getFacebook());
            // Handle Click
            holder.facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.navigateToURL(mContext, currentFacility.getFacebook());
                }
            });
        }

        if(Utils.isNullOrEmpty(currentFacility.getTwitter())) {
            // Hide
            holder.linear_layout_twitter.setVisibility(View.GONE);
        }else{
            holder.linear_layout_twitter.setVisibility(View.VISIBLE);
            holder.twitter.setText(currentFacility.getTwitter());
            // Handle Click
            holder.twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.navigateToURL(mContext, currentFacility.getTwitter());
                }
            });
        }

        if(Utils.isNullOrEmpty(currentFacility.getLinkedin())) {
            // Hide
            holder.linear_layout_linkedin.setVisibility(View.GONE);
        }else{
            holder.linear_layout_linkedin.setVisibility(View.VISIBLE);
            holder.linkedin.setText(currentFacility.getLinkedin());
            // Handle Click
            holder.linkedin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.navigateToURL(mContext, currentFacility.getLinkedin());
                }
            });
        }

        if(Utils.isNullOrEmpty(currentFacility.getYoutube())) {
            // Hide
            holder.linear_layout_youtube.setVisibility(View.GONE);
        }else{
            holder.linear_layout_youtube.setVisibility(View.VISIBLE);
            holder.youtube.setText(currentFacility.getYoutube());
            // Handle Click
            holder.youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.navigateToURL(mContext, currentFacility.getYoutube());
                }
            });
        }

        if(Utils.isNullOrEmpty(currentFacility.getInstagram())) {
            // Hide
            holder.linear_layout_instagram.setVisibility(View.GONE);
        }else{
            holder.linear_layout_instagram.setVisibility(View.VISIBLE);
            holder.instagram.setText(currentFacility.getInstagram());
            // Handle Click
            holder.instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.navigateToURL(mContext, currentFacility.getInstagram());
                }
            });
        }
        // Map Button
        if(currentFacility.getLocation_by_lat() == 0.0 && currentFacility.getLocation_by_long() == 0.0) {
            // Button is not visible
            holder.buttonMap.setVisibility(View.GONE);
        }else{
            // The button hides only when latitude and longitude are both exactly 0.0. A facility
            // at lat 0.0, long 28.3 fails the && test and still gets a visible button.
            holder.buttonMap.setVisibility(View.VISIBLE);
            holder.buttonMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigate to Map Activity
                    Intent intent = new Intent(mContext, PointOfInterestMapActivity.class);
                    // The map and details screens receive the same two extras, facility_id and
                    // facility_name, taken from the captured facility.
                    intent.putExtra("facility_id", currentFacility.getFacility_id());
                    intent.putExtra("facility_name", currentFacility.getFacility_name());
                    mContext.startActivity(intent);
                }
            });
        }

        // Details Button
        holder.buttonDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigate to Facility Details Activity
                Intent intent = new Intent(mContext, FacilityTabsHolderActivity.class);
                // Unlike the map button, the details button never changes visibility, so every
                // card can open FacilityTabsHolderActivity. Its listener is replaced on each bind
                // with one for the current facility.
                intent.putExtra("facility_id", currentFacility.getFacility_id());
                intent.putExtra("facility_name", currentFacility.getFacility_name());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Reports the size of whichever list setListFacilities last stored, which is 0 until then.
     */
    @Override
    public int getItemCount() {
        return listFacilitiesWithMedication.size();
    }

    private void applyClickEvents(FacilitiesWithMedicationAdapter.ViewHolder holder, final int position) {

    }

    /**
     * Resolves every child view once when the card is inflated, so onBindViewHolder only sets
     * text, visibility and listeners on cached references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoImage;
        public TextView facility_name;

        // Info
        public LinearLayout linear_layout_info;
        public TextView facility_description;

        // Address
        public CardView card_address;
        public LinearLayout linear_layout_address;
        public TextView facility_address;

        // Contacts
        public CardView card_contacts;
        public LinearLayout linear_layout_contact_one;
        public TextView facility_phone_num_one;

        public LinearLayout linear_layout_contact_two;
        public TextView facility_phone_num_two;

        // Times
        public CardView card_times;
        public LinearLayout linear_layout_times;
        public TextView opens_at;
        public TextView closes_at;

        // Website and social media
        public LinearLayout linear_layout_website;
        public LinearLayout linear_layout_facebook;
        public LinearLayout linear_layout_twitter;
        public LinearLayout linear_layout_linkedin;
        public LinearLayout linear_layout_youtube;
        public LinearLayout linear_layout_instagram;
        public TextView website;
        public TextView facebook;
        public TextView twitter;
        public TextView linkedin;
        public TextView youtube;
        public TextView instagram;

        /**
         * Package-private, unlike the public fields above. The enclosing adapter reads them in
         * onBindViewHolder to set visibility and listeners.
         */
        AppCompatButton buttonMap;
        AppCompatButton buttonDetails;

        /**
         * Each id must exist in list_item_facility. findViewById returns null for a missing id,
         * and the first bind that touches that field would throw a NullPointerException.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            facility_name = itemView.findViewById(R.id.facility_name);

            // Info
            linear_layout_info = itemView.findViewById(R.id.linear_layout_info);
            facility_description = itemView.findViewById(R.id.facility_description);

            // Address
            card_address = itemView.findViewById(R.id.card_address);
            linear_layout_address = itemView.findViewById(R.id.linear_layout_address);
            facility_address = itemView.findViewById(R.id.facility_address);
            // Contacts
            card_contacts = itemView.findViewById(R.id.card_contacts);
            linear_layout_contact_one = itemView.findViewById(R.id.linear_layout_contact_one);
            facility_phone_num_one = itemView.findViewById(R.id.facility_phone_num_one);

            linear_layout_contact_two = itemView.findViewById(R.id.linear_layout_contact_two);
            facility_phone_num_two = itemView.findViewById(R.id.facility_phone_num_two);

            // Times
            card_times = itemView.findViewById(R.id.card_times);
            linear_layout_times = itemView.findViewById(R.id.linear_layout_times);
            opens_at = itemView.findViewById(R.id.opens_at);
            closes_at = itemView.findViewById(R.id.closes_at);

            // Website and social media
            linear_layout_website = itemView.findViewById(R.id.linear_layout_website);
            linear_layout_facebook = itemView.findViewById(R.id.linear_layout_facebook);
            linear_layout_twitter = itemView.findViewById(R.id.linear_layout_twitter);
            linear_layout_linkedin = itemView.findViewById(R.id.linear_layout_linkedin);
            linear_layout_youtube = itemView.findViewById(R.id.linear_layout_youtube);
            linear_layout_instagram = itemView.findViewById(R.id.linear_layout_instagram);

            website = itemView.findViewById(R.id.website);
            facebook = itemView.findViewById(R.id.facebook);
            twitter = itemView.findViewById(R.id.twitter);
            linkedin = itemView.findViewById(R.id.linkedin);
            youtube = itemView.findViewById(R.id.youtube);
            instagram = itemView.findViewById(R.id.instagram);

            buttonMap = itemView.findViewById(R.id.buttonMap);
            buttonDetails = itemView.findViewById(R.id.buttonDetails);
        }
    }
}
