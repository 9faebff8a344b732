/*
 * Shows one facility's details in a tab. It takes an id and a name from its arguments, requests
 * that facility as JSON, and fills or hides each section of the layout from the reply. onCreate
 * reads the arguments and builds the progress dialog, and onCreateView binds every view before it
 * starts the request, so both have run by the time the response arrives. The response callback
 * sets text, hides sections whose values are empty and attaches a click handler that opens each
 * link. A reply without a 'facilities' object shows a dialog, and network errors are reported
 * through Utils.
 */
package com.ixlador.medsearch.tabs;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlador.medsearch.R;
import com.ixlador.medsearch.dialog.DialogBox;
import com.ixlador.medsearch.models.Customer;
import com.ixlador.medsearch.network.VolleySingleton;
import com.ixlador.medsearch.utils.SharedPrefManager;
import com.ixlador.medsearch.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab showing the details of a single facility
 */
public class FacilityDetailsTab extends Fragment {
    TextView textView;
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;
    Customer customer;
    private String TAG = "FacilityDetailsTab";

    /**
     * Both are read from the arguments in onCreate and both go into the request's query string.
     */
    private int facility_id;
    private String facility_name_value;

    public ImageView logoImage;
    /**
     * The LinearLayout rows are hidden one by one when their value is empty, while each CardView
     * wraps a whole section and is hidden in one step.
     */
    private LinearLayout linear_layout_info;
    public TextView facility_description;
    public CardView card_address;
    private LinearLayout linear_layout_address;
    public TextView facility_address;
    public CardView card_contacts;
    private LinearLayout linear_layout_contact_one;
    public TextView facility_phone_num_one;
    private LinearLayout linear_layout_contact_two;
    public TextView facility_phone_num_two;
    public CardView card_times;
    public TextView opens_at;
    public TextView closes_at;
    public CardView card_links;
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
     * Gives the fragment an empty arguments Bundle, so getArguments() in onCreate is non-null;
     * getInt then yields 0 for the id and getString yields null for the name.
     */
    public static FacilityDetailsTab getInstance() {
        FacilityDetailsTab f = new FacilityDetailsTab();
        f.setArguments(new Bundle());
        return f;
    }

    public FacilityDetailsTab() {
    }

    /**
     * The id and name are stored under the keys 'facility_id' and 'facility_name' that onCreate
     * reads back, and fragment arguments are kept when the system recreates the fragment.
     */
    public static FacilityDetailsTab newInstance(int id, String name) {
        FacilityDetailsTab f = new FacilityDetailsTab();

        Bundle args = new Bundle();
        args.putInt("facility_id", id);
        args.putString("facility_name", name);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customer = SharedPrefManager.getInstance(getActivity()).getCustomer();

        // Built here, before the view exists, because loadFacilities shows it from onCreateView;
        // setCancelable(false) stops the user from dismissing it, so only the response or error
        // callback closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        // Arguments must already be set, which both factory methods do.
        facility_id = getArguments().getInt("facility_id");
        facility_name_value = getArguments().getString("facility_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_facility_details, container, false);

        // Every view must be bound before loadFacilities runs, because its callback writes to
        // these fields.
        linear_layout_info = view.findViewById(R.id.linear_layout_info);
        facility_description = view.findViewById(R.id.facility_description);
        card_address = view.findViewById(R.id.card_address);
        linear_layout_address = view.findViewById(R.id.linear_layout_address);
        facility_address = view.findViewById(R.id.facility_address);
        card_contacts = view.findViewById(R.id.card_contacts);
        linear_layout_contact_one = view.findViewById(R.id.linear_layout_contact_one);
        facility_phone_num_one = view.findViewById(R.id.facility_phone_num_one);
        linear_layout_contact_two = view.findViewById(R.id.linear_layout_contact_two);
        facility_phone_num_two = view.findViewById(R.id.facility_phone_num_two);
        card_times = view.findViewById(R.id.card_times);
        opens_at = view.findViewById(R.id.opens_at);
        closes_at = view.findViewById(R.id.closes_at);
        card_links = view.findViewById(R.id.card_links);
        linear_layout_website = view.findViewById(R.id.linear_layout_website);
        linear_layout_facebook = view.findViewById(R.id.linear_layout_facebook);
        linear_layout_twitter = view.findViewById(R.id.linear_layout_twitter);
        linear_layout_linkedin = view.findViewById(R.id.linear_layout_linkedin);
        linear_layout_youtube = view.findViewById(R.id.linear_layout_youtube);
        linear_layout_instagram = view.findViewById(R.id.linear_layout_instagram);
        website = view.findViewById(R.id.website);
        facebook = view.findViewById(R.id.facebook);
        twitter = view.findViewById(R.id.twitter);
        linkedin = view.findViewById(R.id.linkedin);
        youtube = view.findViewById(R.id.youtube);
        instagram = view.findViewById(R.id.instagram);

        // The request starts each time the view is created, so the facility is fetched again
        // whenever the tab's view is rebuilt.
        loadFacilities();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadInformation() {
    }

    /**
     * Sends one GET request for the facility and updates the layout when the reply arrives; the
     * dialog shown first is dismissed in both the success callback and the error callback.
     */
    public void loadFacilities() {
        progressDialog.show();

        // Uri.encode percent-encodes the name so spaces or '&' in it cannot break the query; for
        // example, id 7 and the name 'St Mary & Co' give
        // '?facility_id=7&facility_name=St%20Mary%20%26%20Co'.
        String url = "http://api.clinic-finder.example/v1/facility" + "?facility_id=" + facility_id + "&facility_name=" + Uri.encode(facility_name_value);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        // The dialog is dismissed before parsing starts, so a JSONException below
                        // still leaves the screen usable.
                        progressDialog.dismiss();
                        try {
                            // The facility's data sits under a 'facilities' object; if that key is
                            // missing, nothing in the layout changes and a dialog reports that no
                            // facility was found.
                            if (response.has("facilities")) {
                                JSONObject jsonObject = response.getJSONObject("facilities");

                                // getString throws JSONException when a key is absent, which jumps
                                // to the catch block and leaves every later section as the layout
                                // defined it.
                                if(Utils.isNullOrEmpty(jsonObject.getString("facility_description"))){
                                    linear_layout_info.setVisibility(View.GONE);
                                } else {
                                    // Text is set only in the else branch, so a hidden section
                                    // keeps whatever the layout gave it.
                                    facility_description.setText(jsonObject.getString("facility_description"));
                                }

                                if(Utils.isNullOrEmpty(jsonObject.getString("facility_address"))){
                                    card_address.setVisibility(View.GONE);
                                } else {
                                    facility_address.setText(jsonObject.getString("facility_address"));
                                }

                                // The contacts card is hidden only when both numbers are empty;
                                // otherwise each number's row is shown or hidden on its own, so a
                                // single number leaves a card with one row.
                                if(Utils.isNullOrEmpty(jsonObject.getString("facility_phone_num_one")) &&
                                        Utils.isNullOrEmpty(jsonObject.getString("facility_phone_num_two"))){
                                  card_contacts.setVisibility(View.GONE);
                                } else {
                                    if(Utils.isNullOrEmpty(jsonObject.getString("facility_phone_num_one"))){
                                        linear_layout_contact_one.setVisibility(View.GONE);
                                    } else {
                                        facility_phone_num_one.setText(jsonObject.getString("facility_phone_num_one"));
                                    }

                                    if(Utils.isNullOrEmpty(jsonObject.getString("facility_phone_num_two"))){
                                        linear_layout_contact_two.setVisibility(View.GONE);
                                    } else {
                                        facility_phone_num_two.setText(jsonObject.getString("facility_phone_num_two"));
                                    }
                                }

                                // Opening hours need both values; if either one is empty, the
                                // whole times card is hidden instead of showing half a range.
                                if(!Utils.isNullOrEmpty(jsonObject.getString("opens_at")) &&
                                   !Utils.isNullOrEmpty(jsonObject.getString("closes_at"))) {
                                    opens_at.setText(jsonObject.getString("opens_at"));
                                    closes_at.setText(jsonObject.getString("closes_at"));
                                } else {
                                    card_times.setVisibility(View.GONE);
                                }

                                // Each link follows the same pattern: an empty value hides its
                                // row, and otherwise the text is shown and a tap opens the URL.
                                // The value is held in a local variable so the click handler can
                                // capture it.
                                String website_url = jsonObject.getString("website");
                                if (Utils.isNullOrEmpty(website_url))
                                    linear_layout_website.setVisibility(View.GONE);
                                else {
                                    website.setText(website_url);
                                    website.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // getContext() is called when the link is tapped, not
                                            // when the handler is attached.
                                            Utils.navigateToURL(getContext(), website_url);
                                        }
                                    });
                                }

                                String facebook_url = jsonObject.getString("facebook");
                                if (Utils.isNullOrEmpty(facebook_url))
                                    linear_layout_facebook.setVisibility(View.GONE);
                                else {
                                    facebook.setText(facebook_url);
                                    facebook.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.navigateToURL(getContext(), facebook_url);
                                        }
                                    });
                                }

                                String twitter_url = jsonObject.getString("twitter");
                                if (Utils.isNullOrEmpty(twitter_url))
                                    linear_layout_twitter.setVisibility(View.GONE);
                                else {
                                    twitter.setText(twitter_url);
                                    twitter.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.navigateToURL(getContext(), twitter_url);
                                        }
                                    });
                                }

                                String linkedin_url = jsonObject.getString("linkedin");
                                if (Utils.isNullOrEmpty(linkedin_url))
                                    linear_layout_linkedin.setVisibility(View.GONE);
                                else {
                                    linkedin.setText(linkedin_url);
                                    linkedin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.navigateToURL(getContext(), linkedin_url);
                                        }
                                    });
                                }

                                String youtube_url = jsonObject.getString("youtube");
                                if (Utils.isNullOrEmpty(youtube_url))
                                    linear_layout_youtube.setVisibility(View.GONE);
                                else {
                                    youtube.setText(youtube_url);
                                    youtube.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.navigateToURL(getContext(), youtube_url);
                                        }
                                    });
                                }

                                String instagram_url = jsonObject.getString("instagram");
                                if (Utils.isNullOrEmpty(instagram_url))
                                    linear_layout_instagram.setVisibility(View.GONE);
                                else {
                                    instagram.setText(instagram_url);
                                    instagram.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Utils.navigateToURL(getContext(), instagram_url);
                                        }
                                    });
                                }

                                // Hide the links card only when there is no link at all
                                if (Utils.isNullOrEmpty(website_url) &&
                                        Utils.isNullOrEmpty(facebook_url) &&
                                        Utils.isNullOrEmpty(twitter_url) &&
                                        Utils.isNullOrEmpty(linkedin_url) &&
                                        Utils.isNullOrEmpty(youtube_url) &&
                                        Utils.isNullOrEmpty(instagram_url)) {
                                    card_links.setVisibility(View.GONE);
                                }


                            } else {
                                DialogBox.mLovelyStandardDialog(getActivity(), "No facilities found");
                            }
                        } catch (JSONException e) {
                            // A malformed or incomplete reply is only logged, and sections handled
                            // before the failing key keep their updates.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is dismissed first so the user is not stuck behind a
                        // non-cancellable dialog when the request fails.
                        progressDialog.dismiss();
                        Utils.displayVolleyError(getActivity(), error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "");
                return params;
            }
        };

        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }


}
