/*
 * Reuses the start helpers of the payment and details tests where every request fails. A failed
 * register request hides the button row while pending, then shows error_timeout and brings the row
 * back. A failed details request shows the same message.
 */
package com.ixlador.medsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Run by Maven's integration-test phase, where the servers' names lead to no server (unreachable-hosts). */
@RunWith(RobolectricTestRunner.class)
public class ServersUnreachableTest {

    @Test
    public void aFailedPaymentRequestShowsTheError() throws Exception {
        PaymentScreenActivity activity = PaymentScreenActivityTest.start("0971234567");
        assertNull(Host.dialogMessage());
        activity.findViewById(R.id.buttonPay).performClick();
        // Checked without waiting: the button row is hidden as soon as Pay is tapped, before any
        // answer.
        assertFalse(Host.shown(activity.getWindow().getDecorView(), R.id.linearLayoutButton));
        assertEquals(activity.getString(R.string.error_timeout), Host.waitForDialog());
        // The row comes back after the failure, so the customer can try again.
        assertTrue(Host.shown(activity.getWindow().getDecorView(), R.id.linearLayoutButton));
    }

    @Test
    public void aFailedDetailsRequestShowsTheError() throws Exception {
        FacilityTabsHolderActivity activity = FacilityTabsHolderActivityTest.start(1, "Kabwata Clinic");
        assertEquals(activity.getString(R.string.error_timeout), Host.waitForDialog());
    }
}
