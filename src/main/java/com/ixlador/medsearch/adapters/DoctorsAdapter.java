/*
 * Feeds a list of Doctor objects into a RecyclerView, one list_item_doctor row per doctor.
 * setListDoctors or updateListDoctors swap in a new list and ask for a full rebind. The layout
 * manager then calls getItemCount, calls onCreateViewHolder to inflate rows and cache their child
 * views in a ViewHolder, and calls onBindViewHolder to fill one cached row for one position.
 * Binding shows each optional section only when its data is present, and wires link text to
 * Utils.navigateToURL with the context given to the constructor.
 */
package com.ixlador.medsearch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlador.medsearch.R;
import com.ixlador.medsearch.models.Doctor;
import com.ixlador.medsearch.utils.Utils;

import java.util.Collections;
import java.util.List;

public class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives. The setters store
     * the caller's list reference directly, so a null list would make getItemCount throw
     * NullPointerException.
     */
    private List<Doctor> listDoctors = Collections.emptyList();
    /**
     * Context the link click handlers pass to Utils.navigateToURL; it is held for the adapter's
     * whole lifetime.
     */
    private Context mContext;

    public DoctorsAdapter(Context context) {
        this.mContext = context;
    }

    public void setListDoctors(List<Doctor> listDoctors) {
        this.listDoctors = listDoctors;
        // Full rebind: every visible row is bound again against the new list, with no per-item
        // change animations.
        notifyDataSetChanged();

    }

    public void updateListDoctors(List<Doctor> listDoctors) {
        Collections.emptyList();
        // Same effect as setListDoctors: the new reference replaces the old one and all rows are
        // rebound.
        this.listDoctors = listDoctors;
        notifyDataSetChanged();

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_doctor, parent, false);

        // The returned holder caches its child views once, so later binds of a recycled row skip
        // the view lookups.
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // - get element from your dataset at this position
        final Doctor currentDoctor = listDoctors.get(position);

        // - replace the contents of the view with that element
        holder.firstname.setText(currentDoctor.getFirstname());
        holder.middlename.setText(currentDoctor.getMiddlename());
        holder.lastname.setText(currentDoctor.getLastname());

        // Biography Service
        if(Utils.isNullOrEmpty(currentDoctor.getBiography())) {
            // Holders are recycled, so both branches set visibility explicitly. Without that, a
            // row hidden for one doctor would stay hidden when it is reused for a doctor that has
            // a biography.
            holder.linear_layout_info.setVisibility(View.GONE);
        } else {
            holder.linear_layout_info.setVisibility(View.VISIBLE);
            holder.biography.setText(currentDoctor.getBiography());
        }

        // Available Times
        if(Utils.isNullOrEmpty(currentDoctor.getAvailable_start()) || Utils.isNullOrEmpty(currentDoctor.getAvailable_end())) {
            // The times section needs both ends. For example, start 08:00 with an empty end hides
            // the whole section rather than showing a half-filled range.
            holder.linear_layout_times.setVisibility(View.GONE);
        } else {
            holder.linear_layout_times.setVisibility(View.VISIBLE);
            holder.available_start.setText(currentDoctor.getAvailable_start());
            holder.available_end.setText(currentDoctor.getAvailable_end());
        }

        // Website
        if(Utils.isNullOrEmpty(currentDoctor.getWebsite())) {
            holder.linear_layout_website.setVisibility(View.GONE);
        } else {
            holder.linear_layout_website.setVisibility(View.VISIBLE);
            holder.website.setText(currentDoctor.getWebsite());
            // The anonymous listener captures currentDoctor and reads the website at click time.
            // Each bind where a website is present replaces the listener left by the row's
            // previous binding.
            holder.website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentDoctor.getWebsite());
                }
            });
        }

        // Facebook
        if(Utils.isNullOrEmpty(currentDoctor.getFacebook())) {
            // Facebook, Twitter, LinkedIn, YouTube and Instagram follow the website pattern: the
            // row is hidden when Utils.isNullOrEmpty returns true for the value, otherwise the
            // text is shown and a tap hands it to Utils.navigateToURL.
            holder.linear_layout_facebook.setVisibility(View.GONE);
        } else {
            holder.linear_layout_facebook.setVisibility(View.VISIBLE);
            holder.facebook.setText(currentDoctor.getFacebook());
            holder.facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentDoctor.getFacebook());
                }
            });
        }

        // Twitter
        if(Utils.isNullOrEmpty(currentDoctor.getTwitter())) {
            holder.linear_layout_twitter.setVisibility(View.GONE);
        } else {
            holder.linear_layout_twitter.setVisibility(View.VISIBLE);
            holder.twitter.setText(currentDoctor.getTwitter());
            holder.twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentDoctor.getTwitter());
                }
            });
        }

        // Linkedin
        if(Utils.isNullOrEmpty(currentDoctor.getLinkedin())) {
            holder.linear_layout_linkedin.setVisibility(View.GONE);
        } else {
            holder.linear_layout_linkedin.setVisibility(View.VISIBLE);
            holder.linkedin.setText(currentDoctor.getLinkedin());
            holder.linkedin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentDoctor.getLinkedin());
                }
            });
        }

        // Youtube
        if(Utils.isNullOrEmpty(currentDoctor.getYoutube())) {
            holder.linear_layout_youtube.setVisibility(View.GONE);
        } else {
            holder.linear_layout_youtube.setVisibility(View.VISIBLE);
            holder.youtube.setText(currentDoctor.getYoutube());
            holder.youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentDoctor.getYoutube());
                }
            });
        }

        // Instagram
        if(Utils.isNullOrEmpty(currentDoctor.getInstagram())) {
            holder.linear_layout_instagram.setVisibility(View.GONE);
        } else {
            holder.linear_layout_instagram.setVisibility(View.VISIBLE);
            holder.instagram.setText(currentDoctor.getInstagram());
            holder.instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.navigateToURL(mContext, currentDoctor.getInstagram());
                }
            });
        }

        // Click Actions / Events applied to Buttons
        holder.buttonDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }


    private void applyClickEvents(ViewHolder holder, final int position) {
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Sets how many positions onBindViewHolder is asked for; positions run from 0 to size
        // minus 1.
        return listDoctors.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatButton buttonMap, buttonDetails;
        public CardView card_contacts, card_address, card_times;
        public LinearLayout linear_layout_contact_one, linear_layout_contact_two, linear_layout_address;
        /**
         * Section containers whose visibility onBindViewHolder toggles per doctor.
         */
        public LinearLayout linear_layout_info, linear_layout_times;
        public LinearLayout linear_layout_website, linear_layout_facebook, linear_layout_twitter;
        public LinearLayout linear_layout_linkedin, linear_layout_youtube, linear_layout_instagram;

        public ImageView logoImage;
        public TextView primary_mobile_number;
        public TextView secondary_mobile_number;
        public TextView primary_email;
        public TextView secondary_email;
        /**
         * Name fields are filled on every bind without a presence check, unlike the optional
         * sections below them.
         */
        public TextView firstname, middlename, lastname, biography;
        public TextView available_start, available_end;
        public TextView website, facebook, twitter, linkedin, youtube, instagram;

        /**
         * Looks up each child by id once per inflated row. findViewById returns null for an id
         * absent from list_item_doctor, which would surface as a NullPointerException the first
         * time onBindViewHolder uses that field.
         */
        public ViewHolder(View v) {
            super(v);

            firstname = v.findViewById(R.id.firstname);
            middlename = v.findViewById(R.id.middlename);
            lastname = v.findViewById(R.id.lastname);

            // The info container and its biography text go together: bind hides the container, not
            // the text view, when there is no biography.
            linear_layout_info = v.findViewById(R.id.linear_layout_info);
            biography = v.findViewById(R.id.biography);

            card_times = v.findViewById(R.id.card_times);
            linear_layout_times = v.findViewById(R.id.linear_layout_times);
            available_start = v.findViewById(R.id.available_start);
            available_end = v.findViewById(R.id.available_end);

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

            // The lookup assumes R.id.buttonDetails is an AppCompatButton in list_item_doctor.
            buttonDetails = v.findViewById(R.id.buttonDetails);
        }

    }

}
