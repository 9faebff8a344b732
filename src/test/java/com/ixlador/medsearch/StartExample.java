package com.ixlador.medsearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's screens as its host would (README: "Start"), with the stand-in servers up: stores a
 * facility in Realm and a customer in SharedPreferences, opens the payment screen and taps Pay, then
 * opens the details of a facility of the clinic-finder stand-in, and prints what each shows.
 * An example, not a test: it asserts nothing, and Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        PaymentScreenActivity payment = PaymentScreenActivityTest.start("0971234567");
        System.out.println("== " + payment.getSupportActionBar().getTitle());
        print(payment.findViewById(android.R.id.content));
        payment.findViewById(R.id.buttonPay).performClick();
        System.out.println("== Dialog: " + Host.waitForDialog());

        FacilityTabsHolderActivity details = FacilityTabsHolderActivityTest.start(1, "Kabwata Clinic");
        FacilityTabsHolderActivityTest.loaded(details);
        System.out.println("== " + details.getSupportActionBar().getTitle());
        print(details.findViewById(R.id.container));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
