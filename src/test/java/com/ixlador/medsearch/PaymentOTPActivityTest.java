/*
 * Opens PaymentOTPActivity with a request id and token, types an OTP and taps Confirm. A filled
 * OTP is sent and the answer shown as a dialog, and an empty one only gets a field error.
 */
package com.ixlador.medsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentOTPActivityTest {

    private PaymentOTPActivity start(String otp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOTPActivity.class)
                .putExtra("request_id", "request-1").putExtra("token", "token-1");
        PaymentOTPActivity activity = Robolectric.buildActivity(PaymentOTPActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.editTextOTP)).setText(otp);
        activity.findViewById(R.id.buttonConfirm).performClick();
        return activity;
    }

    @Test
    public void submitsTheOtpAndShowsTheAnswer() throws Exception {
        start("123456");
        // The confirm endpoint answers statuscode 402 with this message, and the activity shows it
        // unchanged.
        assertEquals("The payment is not completed", Host.waitForDialog());
    }

    @Test
    public void anEmptyOtpIsNotSent() {
        PaymentOTPActivity activity = start("");
        // Checked without waiting: an empty OTP is refused at once with a field error, and the
        // progress bar stays hidden because no request is made.
        assertEquals("Please enter the OTP", String.valueOf(((EditText) activity.findViewById(R.id.editTextOTP)).getError()));
        assertFalse(Host.shown(activity.getWindow().getDecorView(), R.id.progressBar));
    }
}
