/*
 * Holds one Volley request queue tied to the application context; getInstance builds it on first
 * use and rebuilds it, stopping the old queue, whenever a different application context arrives.
 */
package com.ixlador.medsearch.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Keeps one Volley RequestQueue for the application.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private final Context mCtx;
    private final RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        mCtx = context;
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // mCtx is always an application context, so calls from different activities match and
        // share one queue; only a new application object forces a rebuild.
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            if (mInstance != null) {
                mInstance.mRequestQueue.stop();
            }
            mInstance = new VolleySingleton(context.getApplicationContext());
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
