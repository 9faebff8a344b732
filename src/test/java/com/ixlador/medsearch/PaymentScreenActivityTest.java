/*
 * Tests the payment screen. start stores facility 11 in Realm and a signed-in customer, then opens
 * the screen for 150.0. On a registered request, OK finishes it, opens PaymentOTPActivity with the
 * request id and token, and a Payment row holding them is in Realm. Other tests cover a refused
 * request, no network at start, Cancel and Up, and sentClientApproval called directly.
 */
package com.ixlador.medsearch;

import static com.ixlador.medsearch.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.ixlador.medsearch.models.Facility;
import com.ixlador.medsearch.models.Payment;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreenActivityTest {

    static PaymentScreenActivity start(String mobile) {
        // The facility named by the facility_id extra and the customer's mobile are both in place
        // before the activity is created and reads them.
        Host.store(new Facility(11, 1, "Kabwata Clinic", "", "", "", "", "", "", "", "", "", "", "", "", -15.43, 28.29, "SAM-11"));
        Host.signIn(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentScreenActivity.class)
                .putExtra("facility_id", 11).putExtra("facility_name", "Kabwata Clinic").putExtra("amount", 150.0);
        return Robolectric.buildActivity(PaymentScreenActivity.class, intent).setup().get();
    }

    private static int payments() {
        // Tests compare this count before and after an action rather than against a fixed number.
        return Realm.getDefaultInstance().where(Payment.class).findAll().size();
    }

    @Test
    public void payRegistersStoresAndOpensTheOtpScreen() throws Exception {
        PaymentScreenActivity activity = start("0971234567");
        assertEquals("Make Payment", activity.getSupportActionBar().getTitle());
        assertEquals("150.0", text(activity.getWindow().getDecorView(), R.id.textViewAmount));
        // The signed-in mobile "0971234567" is expected as "97 1234567": leading 0 dropped, a
        // space after the next two digits.
        assertEquals("97 1234567", ((EditText) activity.findViewById(R.id.editTextMobile)).getText().toString());
        // With a network present at start, no warning dialog is shown before Pay.
        assertNull(Host.dialogMessage());

        activity.findViewById(R.id.buttonPay).performClick();
        assertEquals("Payment request registered. You will receive an One-Time Password(OTP). Please use the OPT to complete the transaction",
                Host.waitForDialog());
        Host.clickOk();
        // OK both finishes this screen and starts the OTP screen.
        assertTrue(activity.isFinishing());
        Intent otp = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOTPActivity.class.getName(), otp.getComponent().getClassName());
        // The register answer's data is a random UUID string, 8-4-4-4-12 hex digits plus four
        // dashes, 36 characters, which reaches the OTP screen as "token".
        assertEquals(36, otp.getStringExtra("token").length());
        // The stored Payment must match the intent's request id and token and carry the answer's
        // status message.
        assertNotNull(Realm.getDefaultInstance().where(Payment.class).equalTo("request_id", otp.getStringExtra("request_id"))
                .equalTo("token", otp.getStringExtra("token")).equalTo("status_message", "Payment request registered").findFirst());
    }

    @Test
    public void payShowsTheStatusMessageOfAnyOtherStatusCode() throws Exception {
        // A number of no mobile network gives no service, which SamPay refuses
        PaymentScreenActivity activity = start("0211250111");
        activity.findViewById(R.id.buttonPay).performClick();
        // Register answers statuscode 400 "Missing service", and the message is shown as it is.
        assertEquals("Missing service", Host.waitForDialog());
        Host.clickOk();
        // After OK the Pay and Cancel row is shown again and no other screen is started.
        assertTrue(Host.shown(activity.getWindow().getDecorView(), R.id.linearLayoutButton));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noNetworkAtStartWarns() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is set before start, so the warning must be showing right after
        // creation without any wait.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        PaymentScreenActivity activity = start("0971234567");
        assertEquals(activity.getString(R.string.error_timeout), Host.dialogMessage());
    }

    @Test
    public void cancelAndUpGoBack() {
        PaymentScreenActivity activity = start("0971234567");
        activity.findViewById(R.id.buttonCancel).performClick();
        assertTrue(activity.isFinishing());

        activity = start("0971234567");
        // The action bar's Up button arrives as the android.R.id.home menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clientApprovalRegistersAValidNumber() throws Exception {
        PaymentScreenActivity activity = start("0961234567");
        int before = payments();
        activity.sentClientApproval("token");
        // This message differs from Pay's ("registered you will" against "registered. You will").
        assertEquals("Payment request registered you will receive an One-Time Password(OTP). Please use the OPT to complete the transaction",
                Host.waitForDialog());
        // Checked before OK: one Payment row more than before the call.
        assertEquals(before + 1, payments());
        Host.clickOk();
        assertTrue(activity.isFinishing());
        // Unlike Pay, OK here finishes the screen without opening the OTP screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clientApprovalRefusesAnInvalidNumber() {
        PaymentScreenActivity activity = start("0961234567");
        EditText mobile = activity.findViewById(R.id.editTextMobile);
        // "12345" is refused before any request: a field error, no progress bar and no new Payment
        // row.
        mobile.setText("12345");
        int before = payments();
        activity.sentClientApproval("token");
        assertEquals("Please enter a valid mobile number", String.valueOf(mobile.getError()));
        assertFalse(Host.shown(activity.getWindow().getDecorView(), R.id.progressBar));
        assertEquals(before, payments());
    }
}
