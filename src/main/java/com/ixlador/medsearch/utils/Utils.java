/*
 * Static helpers: a null-or-empty string test, opening a URL in another app, turning a Volley
 * failure into a dialog, naming a Zambian mobile network from a number's prefix and formatting the
 * current time for payments.
 */
package com.ixlador.medsearch.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixlador.medsearch.R;
import com.ixlador.medsearch.dialog.DialogBox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static void navigateToURL(Context context, String url) {
        // If no app can handle the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void displayVolleyError(Context context, VolleyError error) {
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            DialogBox.mLovelyStandardDialog(context, R.string.error_timeout);
        } else if (error.networkResponse != null) {
            // The error body's bytes are decoded with the platform's default charset and shown as
            // they are.
            DialogBox.mLovelyStandardDialog(context, new String(error.networkResponse.data));
        } else {
            DialogBox.mLovelyStandardDialog(context, error.toString());
        }
    }

    /**
     * Names the mobile network of a Zambian number in the form ccp.getFullNumber() gives, such as
     * 260971234567, or null for any other number.
     */
    public static String getMNO(String fullNumber) {
        // The length check keeps substring(3, 5) in range: 2609 has four characters and returns
        // null instead of throwing.
        if (fullNumber == null || !fullNumber.startsWith("260") || fullNumber.length() < 5) {
            return null;
        }
        // Characters 3 and 4 follow the 260 country code; a number starting 26097 gives 97 and so
        // the name shared by 97 and 77.
        switch (fullNumber.substring(3, 5)) {
            case "97":
            case "77":
                return "Airtel";
            case "96":
            case "76":
                return "MTN";
            case "95":
            case "75":
                return "Zamtel";
            default:
                return null;
        }
    }

    public static String paymentDate() {
        // A new SimpleDateFormat per call avoids sharing this non-thread-safe class; the time is
        // the device's local time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
