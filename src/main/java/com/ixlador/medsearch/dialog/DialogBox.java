/*
 * Wraps LovelyStandardDialog so every message, given as text or as a string resource id, appears
 * with the primary colour on top, dark primary buttons, an empty title and a single OK button.
 */
package com.ixlador.medsearch.dialog;

import android.content.Context;
import android.view.View;

import com.ixlador.medsearch.R;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

/**
 * Shows a message in the app's colours with an OK button that closes it.
 */
public class DialogBox {

    public static void mLovelyStandardDialog(Context context, int message) {
        // Resolves the resource id through the context before delegating, so both overloads build
        // the same dialog.
        mLovelyStandardDialog(context, context.getString(message));
    }

    public static void mLovelyStandardDialog(Context context, String message) {
        new LovelyStandardDialog(context)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }
}
