/*
 * Feeds a list of Facility objects into a RecyclerView, one list_item_facility row per facility.
 * setListFacilities or updateListFacilities replace the list and trigger a full rebind. The layout
 * manager then inflates rows through onCreateViewHolder, whose ViewHolder caches every child view,
 * and fills them per position in onBindViewHolder. Binding hides each optional section whose data
 * is missing and routes web and social links to Utils.navigateToURL. The map and details buttons
 * start PointOfInterestMapActivity or FacilityTabsHolderActivity, passing the facility's
 * identifiers as extras.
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
import com.ixlador.medsearch.models.Facility;
import com.ixlador.medsearch.utils.Utils;

import java.util.Collections;
import java.util.List;

public class FacilitiesAdapter extends RecyclerView.Adapter<FacilitiesAdapter.ViewHolder> {

    /**
     * Empty until a setter runs, so the list shows no rows. The setters keep the caller's list
     * reference rather than a copy, and a null list would make getItemCount throw
     * NullPointerException.
     */
    private List<Facility> listFacilities = Collections.emptyList();
    /**
     * Context used both to start the map and details activities and for Utils.navigateToURL.
     */
    private Context mContext;

    public FacilitiesAdapter(Context context) {
        this.mContext = context;
    }

    public void setListFacilities(List<Facility> listFacilities) {
        this.listFacilities = listFacilities;
        // Rebinds all visible rows against the new list without per-item animations.
        notifyDataSetChanged();

    }

    public void updateListFacilities(List<Facility> listFacilities) {
        Collections.emptyList();
        // Same outcome as setListFacilities: the reference is swapped and every row is rebound.
        this.listFacilities = listFacilities;
        notifyDataSetChanged();

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_facility, parent, false);

        // Child views are looked up once here, through the holder constructor, and reused on every
        // later bind of this row.
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // - get element from your dataset at this position
        final Facility currentFacility = listFacilities.get(position);

        // - replace the contents of the view with that element
        holder.facility_name.setText(currentFacility.getFacility_name());

        // Description
        if(Utils.isNullOrEmpty(currentFacility.getFacility_description())) {
            // Each section sets visibility in both branches because a recycled holder keeps the
            // state of the previous facility. Without the VISIBLE call, a row hidden once would
            // stay hidden.
            holder.linear_layout_info.setVisibility(View.GONE);
        } else {
            holder.linear_layout_info.setVisibility(View.VISIBLE);
            holder.facility_description.setText(currentFacility.getFacility_description());
        }

        // Address
        if(Utils.isNullOrEmpty(currentFacility.getFacility_address())) {
            holder.linear_layout_address.setVisibility(View.GONE);
        } else {
            holder.linear_layout_address.setVisibility(View.VISIBLE);
            // Address text is set only when the row is shown. A hidden row keeps whatever text an
            // earlier facility left, out of sight.
            holder.facility_address.setText(currentFacility.getFacility_address());
        }

        // Number 1
        if(Utils.isNullOrEmpty(currentFacility.getFacility_phone_num_one())) {
            // The two phone numbers are independent: a facility with only a second number shows
            // that row and hides the first.
            holder.linear_layout_contact_one.setVisibility(View.GONE);
        } else {
            holder.linear_layout_contact_one.setVisibility(View.VISIBLE);
            holder.facility_phone_num_one.setText(currentFacility.getFacility_phone_num_one());
        }

        // Number 2
        if(Utils.isNullOrEmpty(currentFacility.getFacility_phone_num_two())) {
            holder.linear_layout_contact_two.setVisibility(View.GONE);
        } else {
            holder.linear_layout_contact_two.setVisibility(View.VISIBLE);
            holder.facility_phone_num_two.setText(currentFacility.getFacility_phone_num_two());
        }

        // Working Times
        if(Utils.isNullOrEmpty(currentFacility.getOpens_at()) || Utils.isNullOrEmpty(currentFacility.getCloses_at())) {
            // Opening hours are shown only as a pair. An opens_at of 08:00 with no closes_at hides
            // the whole times row.
            holder.linear_layout_times.setVisibility(View.GONE);
        } else {
            holder.linear_layout_times.setVisibility(View.VISIBLE);
            holder.opens_at.setText(currentFacility.getOpens_at());
            holder.closes_at.setText(currentFacility.getCloses_at());
        }

        // Website
        if(Utils.isNullOrEmpty(currentFacility.getWebsite())) {
            holder.linear_layout_website.setVisibility(View.GONE);
        } else {
            holder.linear_layout_website.setVisibility(View.VISIBLE);
            holder.website.setText(currentFacility.getWebsite());
            // The listener captures currentFacility and reads the website when tapped. Each bind
            // with a website replaces the listener set by the previous binding of this row.
            holder.website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentFacility.getWebsite());
                }
            });
        }

        // Facebook
        if(Utils.isNullOrEmpty(currentFacility.getFacebook())) {
            // Facebook, Twitter, LinkedIn, YouTube and Instagram repeat the website pattern, each
            // hidden when Utils.isNullOrEmpty returns true for its value.
            holder.linear_layout_facebook.setVisibility(View.GONE);
        } else {
            holder.linear_layout_facebook.setVisibility(View.VISIBLE);
            holder.facebook.setText(currentFacility.getFacebook());
            holder.facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentFacility.getFacebook());
                }
            });
        }

        // Twitter
        if(Utils.isNullOrEmpty(currentFacility.getTwitter())) {
            holder.linear_layout_twitter.setVisibility(View.GONE);
        } else {
            holder.linear_layout_twitter.setVisibility(View.VISIBLE);
            holder.twitter.setText(currentFacility.getTwitter());
            holder.twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentFacility.getTwitter());
                }
            });
        }

        // Linkedin
        if(Utils.isNullOrEmpty(currentFacility.getLinkedin())) {
            holder.linear_layout_linkedin.setVisibility(View.GONE);
        } else {
            holder.linear_layout_linkedin.setVisibility(View.VISIBLE);
            holder.linkedin.setText(currentFacility.getLinkedin());
            holder.linkedin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentFacility.getLinkedin());
                }
            });
        }

        // Youtube
        if(Utils.isNullOrEmpty(currentFacility.getYoutube())) {
            holder.linear_layout_youtube.setVisibility(View.GONE);
        } else {
            holder.linear_layout_youtube.setVisibility(View.VISIBLE);
            holder.youtube.setText(currentFacility.getYoutube());
            holder.youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentFacility.getYoutube());
                }
            });
        }

        // Instagram
        if(Utils.isNullOrEmpty(currentFacility.getInstagram())) {
            holder.linear_layout_instagram.setVisibility(View.GONE);
        } else {
            holder.linear_layout_instagram.setVisibility(View.VISIBLE);
            holder.instagram.setText(currentFacility.getInstagram());
            holder.instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentFacility.getInstagram());
                }
            });
        }

        // Map
        if(currentFacility.getLocation_by_lat() == 0.0d && currentFacility.getLocation_by_long() == 0.0d) {
            // The map button is hidden only when latitude and longitude are both exactly 0.0. The
            // test uses && on exact double comparisons, so a facility at latitude 0.0 and
            // longitude 28.3 still gets the button.
            holder.buttonMap.setVisibility(View.GONE);
        } else {
            // Shown buttons get a fresh listener on each bind, tied to this facility's id and
            // name.
            holder.buttonMap.setVisibility(View.VISIBLE);
            holder.buttonMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PointOfInterestMapActivity.class);
                    // The map activity receives the facility id and name under these extra keys;
                    // the receiver has to read the same key strings.
                    intent.putExtra("facility_id", currentFacility.getFacility_id());
                    intent.putExtra("facility_name", currentFacility.getFacility_name());
                    mContext.startActivity(intent);
                }
            });
        }

        // Click Actions / Events applied to Buttons
        holder.buttonDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details open with three extras, so the tabbed activity gets the type id along
                // with the id and name from the one intent.
                Intent intent = new Intent(mContext, FacilityTabsHolderActivity.class);
                intent.putExtra("facility_type_id", currentFacility.getFacility_type_id());
                intent.putExtra("facility_id", currentFacility.getFacility_id());
                intent.putExtra("facility_name", currentFacility.getFacility_name());
                mContext.startActivity(intent);

            }
        });

    }


    private void applyClickEvents(ViewHolder holder, final int position) {
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Upper bound for the positions passed to onBindViewHolder, which reads
        // listFacilities.get(position).
        return listFacilities.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private buttons for the map and details actions, both looked up by id in the
         * constructor.
         */
        AppCompatButton buttonMap, buttonDetails;
        public CardView card_contacts, card_address, card_times;
        /**
         * Containers toggled between VISIBLE and GONE in onBindViewHolder, one for each optional
         * section.
         */
        public LinearLayout linear_layout_contact_one, linear_layout_contact_two, linear_layout_address;
        public LinearLayout linear_layout_info, linear_layout_times;
        public LinearLayout linear_layout_website, linear_layout_facebook, linear_layout_twitter;
        public LinearLayout linear_layout_linkedin, linear_layout_youtube, linear_layout_instagram;

        public ImageView logoImage;
        /**
         * Text targets for contact and address values, filled only when their section is visible.
         */
        public TextView facility_phone_num_one, facility_phone_num_two, facility_address;
        public TextView facility_name, facility_description;
        public TextView opens_at, closes_at;
        public TextView website, facebook, twitter, linkedin, youtube, instagram;

        /**
         * An id missing from list_item_facility leaves its field null, and the first bind that
         * touches that field throws NullPointerException.
         */
        public ViewHolder(View v) {
            super(v);

            // Facility Info
            facility_name = v.findViewById(R.id.facility_name);
            // Info container: bind hides it, not the description view, when there is no
            // description.
            linear_layout_info = v.findViewById(R.id.linear_layout_info);
            facility_description = v.findViewById(R.id.facility_description);

            // Address
            card_address = v.findViewById(R.id.card_address);
            linear_layout_address = v.findViewById(R.id.linear_layout_address);
            facility_address = v.findViewById(R.id.facility_address);

            // Contact Info
            card_contacts = v.findViewById(R.id.card_contacts);
            linear_layout_contact_one = v.findViewById(R.id.linear_layout_contact_one);
            facility_phone_num_one = v.findViewById(R.id.facility_phone_num_one);
            linear_layout_contact_two = v.findViewById(R.id.linear_layout_contact_two);
            facility_phone_num_two = v.findViewById(R.id.facility_phone_num_two);

            // Opening & Closing Times
            card_times = v.findViewById(R.id.card_times);
            linear_layout_times = v.findViewById(R.id.linear_layout_times);
            opens_at = v.findViewById(R.id.opens_at);
            closes_at = v.findViewById(R.id.closes_at);

            // One container per link type; the matching TextView below carries the text and the
            // click listener.
            linear_layout_website = v.findViewById(R.id.linear_layout_website);
            linear_layout_facebook = v.findViewById(R.id.linear_layout_facebook);
            linear_layout_twitter = v.findViewById(R.id.linear_layout_twitter);
            linear_layout_linkedin = v.findViewById(R.id.linear_layout_linkedin);
            linear_layout_youtube = v.findViewById(R.id.linear_layout_youtube);
            linear_layout_instagram = v.findViewById(R.id.linear_layout_instagram);

            website = v.findViewById(R.id.website);
            facebook = v.findViewById(R.id.facebook);
            twitter = v.findViewById(R.id.twitter);
            linkedin = v.findViewById(R.id.linkedin);
            youtube = v.findViewById(R.id.youtube);
            instagram = v.findViewById(R.id.instagram);

            // Buttons
            buttonMap = v.findViewById(R.id.buttonMap);
            // Both lookups assume the layout declares these ids as AppCompatButton views.
            buttonDetails = v.findViewById(R.id.buttonDetails);
        }

    }

}
