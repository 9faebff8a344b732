// Stand-in for the lovely-dialog library's LovelyStandardDialog, of which no version is served here:
// the calls the app makes, shown as Android's AlertDialog with a coloured top and coloured buttons.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Wraps Android's AlertDialog.Builder: the title goes in a white-text TextView whose background
 * takes the top colour, and show() tints only the positive button, leaving it untinted when the
 * resolved colour is 0.
 */
public class LovelyStandardDialog {

    private final Context context;
    private final AlertDialog.Builder builder;
    private final TextView top;
    private int buttonsColor;

    public LovelyStandardDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        top = new TextView(context);
        top.setTextColor(Color.WHITE);
        top.setPadding(32, 32, 32, 32);
        builder.setCustomTitle(top);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        top.setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        buttonsColor = context.getResources().getColor(colorRes);
        return this;
    }

    public LovelyStandardDialog setTitle(String title) {
        top.setText(title);
        return this;
    }

    public LovelyStandardDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        });
        return this;
    }

    public Dialog show() {
        AlertDialog dialog = builder.show();
        if (buttonsColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonsColor);
        }
        return dialog;
    }
}
