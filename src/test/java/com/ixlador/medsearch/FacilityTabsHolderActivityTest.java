/*
 * Starts FacilityTabsHolderActivity with a facility id and name, then runs the main looper until
 * the details answer has been applied. It checks which texts are shown and which rows or whole
 * cards are hidden for empty fields. A link row opens a view intent, and an unknown id ends in a
 * "No facilities found" dialog. start and loaded are shared with ServersUnreachableTest and
 * StartExample.
 */
package com.ixlador.medsearch;

import static com.ixlador.medsearch.Host.shown;
import static com.ixlador.medsearch.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixlador.medsearch.tabs.FacilityDetailsTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The facilities of stubs/facilities.tsv, through the clinic-finder stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacilityTabsHolderActivityTest {

    static FacilityTabsHolderActivity start(int id, String name) {
        // The activity reads the facility to load from the "facility_id" and "facility_name"
        // extras; setup() takes it through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacilityTabsHolderActivity.class)
                .putExtra("facility_id", id).putExtra("facility_name", name);
        return Robolectric.buildActivity(FacilityTabsHolderActivity.class, intent).setup().get();
    }

    /** Waits until the answer has filled or hidden the description. */
    static View loaded(FacilityTabsHolderActivity activity) throws Exception {
        final View view = activity.getWindow().getDecorView();
        // Waiting on the description text alone would time out for a facility without one, because
        // that case hides linear_layout_info instead (facility 2 below). So either outcome ends
        // the wait.
        Host.waitFor(() -> !text(view, R.id.facility_description).isEmpty() || !shown(view, R.id.linear_layout_info));
        return view;
    }

    @Test
    public void loadsAndShowsTheDetails() throws Exception {
        FacilityTabsHolderActivity activity = start(1, "Kabwata Clinic");
        // The title comes straight from the facility_name extra, so it is checked before waiting
        // for the answer.
        assertEquals("Kabwata Clinic", activity.getSupportActionBar().getTitle());
        View view = loaded(activity);
        assertEquals("Outpatient care, maternity and a pharmacy.", text(view, R.id.facility_description));
        assertEquals("Plot 12, Burma Road, Lusaka", text(view, R.id.facility_address));
        assertEquals("+260211250111", text(view, R.id.facility_phone_num_one));
        assertEquals("+260977100200", text(view, R.id.facility_phone_num_two));
        assertEquals("08:00", text(view, R.id.opens_at));
        assertEquals("20:00", text(view, R.id.closes_at));
        assertEquals("https://instagram.example/kabwataclinic", text(view, R.id.instagram));
        // For facility 1 the test expects the LinkedIn and YouTube rows hidden while the other
        // link rows are filled.
        assertFalse(shown(view, R.id.linear_layout_linkedin));
        assertFalse(shown(view, R.id.linear_layout_youtube));

        // Tapping the Facebook row must start an ACTION_VIEW intent whose data is that link.
        view.findViewById(R.id.facebook).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://facebook.example/kabwataclinic", link.getDataString());
    }

    @Test
    public void hidesTheEmptyParts() throws Exception {
        // Facility 2 lacks a description, the first phone number, opening times and a Facebook
        // link. Each empty field hides only its own row, and a card is hidden only when all its
        // rows are empty.
        View view = loaded(start(2, "Northmead Pharmacy"));
        assertFalse(shown(view, R.id.linear_layout_info));
        assertTrue(shown(view, R.id.card_address));
        assertFalse(shown(view, R.id.linear_layout_contact_one));
        // The second number stays shown although the first number's row is hidden, so rows in the
        // contacts card hide one by one.
        assertEquals("+260966300400", text(view, R.id.facility_phone_num_two));
        assertFalse(shown(view, R.id.card_times));
        assertTrue(shown(view, R.id.card_links));
        assertEquals("https://northmead-pharmacy.example", text(view, R.id.website));
        assertFalse(shown(view, R.id.linear_layout_facebook));

        // Facility 3 has nothing for address, contacts or links, so each of those cards is hidden
        // as a whole.
        view = loaded(start(3, "Chelstone Health Post"));
        assertFalse(shown(view, R.id.card_address));
        assertFalse(shown(view, R.id.card_contacts));
        assertFalse(shown(view, R.id.card_links));
    }

    @Test
    public void anUnknownFacilityIsNotFound() throws Exception {
        FacilityTabsHolderActivity activity = start(99, "Nowhere");
        assertEquals("No facilities found", Host.waitForDialog());
        // Dismissing the first dialog lets the second waitForDialog succeed only once a new dialog
        // is showing.
        Host.clickOk();

        // The tab's factory without arguments asks for facility 0, which the back end does not hold
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, FacilityDetailsTab.getInstance()).commitNow();
        assertEquals("No facilities found", Host.waitForDialog());
    }
}
