/*
 * Gives one shared reader over the private medsearch preferences, rebuilt when the application
 * context changes; getCustomer reads the first name, last name and mobile keys on each call.
 */
package com.ixlador.medsearch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlador.medsearch.models.Customer;

/**
 * Reads the signed-in customer that the app's sign-in stores in its SharedPreferences.
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "medsearch";
    private static SharedPrefManager mInstance;
    private final Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public Customer getCustomer() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Each missing key gives null, so without stored sign-in data this returns a Customer with
        // all three fields null rather than null itself.
        return new Customer(
                sharedPreferences.getString("firstname", null),
                sharedPreferences.getString("lastname", null),
                sharedPreferences.getString("mobile", null));
    }
}
