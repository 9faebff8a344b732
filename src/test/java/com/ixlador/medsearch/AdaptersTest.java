/*
 * Robolectric tests that bind each list adapter into a RecyclerView hosted by an
 * ArticleDetailActivity and check row text, which parts show or hide, and the intents that clicks
 * start. The facility and doctor tests first bind an item with empty or null fields and expect
 * every listed part hidden, then bind a full item and expect the same row view with every part
 * shown, so the adapters must undo earlier hiding. Click results are read back from the activity's
 * shadow, one started intent per click.
 */
package com.ixlador.medsearch;

import static com.ixlador.medsearch.Host.row;
import static com.ixlador.medsearch.Host.shown;
import static com.ixlador.medsearch.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlador.medsearch.adapters.ArticlesAdapter;
import com.ixlador.medsearch.adapters.CartAdapter;
import com.ixlador.medsearch.adapters.DoctorsAdapter;
import com.ixlador.medsearch.adapters.FacilitiesAdapter;
import com.ixlador.medsearch.adapters.FacilitiesWithMedicationAdapter;
import com.ixlador.medsearch.adapters.FacilitiesWithServiceAdapter;
import com.ixlador.medsearch.adapters.FacilityMedicationsAdapter;
import com.ixlador.medsearch.models.Article;
import com.ixlador.medsearch.models.CartItem;
import com.ixlador.medsearch.models.Doctor;
import com.ixlador.medsearch.models.Facility;
import com.ixlador.medsearch.models.FacilityMedication;
import com.ixlador.medsearch.models.FacilityWithMedication;
import com.ixlador.medsearch.models.FacilityWithServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each adapter's rows in a RecyclerView of an activity of the app. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Twelve facility row parts, eleven layouts plus the map button, that must hide for an empty
     * facility and show for a full one.
     */
    private static final int[] FACILITY_PARTS = {R.id.linear_layout_info, R.id.linear_layout_address, R.id.linear_layout_contact_one,
            R.id.linear_layout_contact_two, R.id.linear_layout_times, R.id.linear_layout_website, R.id.linear_layout_facebook,
            R.id.linear_layout_twitter, R.id.linear_layout_linkedin, R.id.linear_layout_youtube, R.id.linear_layout_instagram, R.id.buttonMap};
    /**
     * The eight doctor row parts, checked the same way.
     */
    private static final int[] DOCTOR_PARTS = {R.id.linear_layout_info, R.id.linear_layout_times, R.id.linear_layout_website,
            R.id.linear_layout_facebook, R.id.linear_layout_twitter, R.id.linear_layout_linkedin, R.id.linear_layout_youtube, R.id.linear_layout_instagram};

    /**
     * Built fresh for each test, since JUnit makes a new test instance per method; it serves only
     * as a context and as the place where started intents are recorded.
     */
    private final Activity activity = Robolectric.buildActivity(ArticleDetailActivity.class).setup().get();

    private Intent clickAndGetIntent(View row, int id) {
        row.findViewById(id).performClick();
        // getNextStartedActivity takes the oldest recorded intent off the list, so each click is
        // read once; a click that starts nothing gives null and the caller fails on it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(View row, int id, String url) {
        Intent intent = clickAndGetIntent(row, id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A link opens as an ACTION_VIEW intent whose data is exactly the item's URL string.
        assertEquals(url, intent.getDataString());
    }

    private static void assertParts(View row, int[] parts, boolean shown) {
        for (int part : parts) {
            // The resource entry name, such as buttonMap, is the failure message, so a failing run
            // says which part was wrong.
            assertEquals(row.getResources().getResourceEntryName(part), shown, shown(row, part));
        }
    }

    /** Checks a row of Kabwata Clinic, as every facility adapter shows it, and its Map and Details. */
    private Intent assertFacilityRow(View row) {
        assertEquals("Kabwata Clinic", text(row, R.id.facility_name));
        assertEquals("Outpatient care", text(row, R.id.facility_description));
        assertEquals("Burma Road", text(row, R.id.facility_address));
        assertEquals("+260211250111", text(row, R.id.facility_phone_num_one));
        assertEquals("+260977100200", text(row, R.id.facility_phone_num_two));
        assertEquals("08:00", text(row, R.id.opens_at));
        assertEquals("20:00", text(row, R.id.closes_at));
        assertEquals("https://yt.example/k", text(row, R.id.youtube));
        assertOpens(row, R.id.twitter, "https://tw.example/k");

        // The map and details buttons each start one intent carrying the same id 31 and name, but
        // for different activities.
        Intent map = clickAndGetIntent(row, R.id.buttonMap);
        assertEquals(PointOfInterestMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(31, map.getIntExtra("facility_id", 0));
        assertEquals("Kabwata Clinic", map.getStringExtra("facility_name"));
        Intent details = clickAndGetIntent(row, R.id.buttonDetails);
        assertEquals(FacilityTabsHolderActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(31, details.getIntExtra("facility_id", 0));
        assertEquals("Kabwata Clinic", details.getStringExtra("facility_name"));
        // Returned so a caller can check extras that only its own model has.
        return details;
    }

    @Test
    public void facilityRowsShowTheirPartsAndOpenLinksMapAndDetails() {
        final FacilitiesAdapter adapter = new FacilitiesAdapter(activity);
        // The first item has blanks and one null address, so all parts should be hidden;
        // updateListFacilities then swaps in the full item.
        adapter.setListFacilities(Collections.singletonList(
                new Facility(32, 1, "Chelstone Health Post", "", null, "", "", "08:00", "", "", "", "", "", "", "", 0, 0, "")));
        View row = assertRowShownAgain(adapter, FACILITY_PARTS, () -> adapter.updateListFacilities(Collections.singletonList(
                new Facility(31, 2, "Kabwata Clinic", "Outpatient care", "Burma Road", "+260211250111", "+260977100200", "08:00", "20:00",
                        "https://kabwata.example", "https://fb.example/k", "https://tw.example/k", "https://li.example/k",
                        "https://yt.example/k", "https://ig.example/k", -15.43, 28.29, ""))));
        // Only Facility has a type id, and the details intent is expected to carry it: 2 here.
        assertEquals(2, assertFacilityRow(row).getIntExtra("facility_type_id", 0));
    }

    /** Shows the adapter's empty row, then the full item bound to that same row, and returns the row. */
    private View assertRowShownAgain(RecyclerView.Adapter<?> adapter, int[] parts, Runnable setFullItem) {
        RecyclerView list = Host.list(activity, adapter);
        View empty = row(list, 0);
        assertParts(empty, parts, false);

        setFullItem.run();
        Host.layOut(list);
        // The same view object must come back at position 0 after layout, proving the full item
        // was bound onto the recycled row rather than a fresh one.
        assertSame(empty, row(list, 0));
        assertParts(empty, parts, true);
        return empty;
    }

    @Test
    public void facilityWithMedicationRowsShowPartsAgainOnARecycledRow() {
        final FacilitiesWithMedicationAdapter adapter = new FacilitiesWithMedicationAdapter(activity);
        // Here the full item comes through setListFacilities again rather than an update method,
        // and its longitude is 0 while its latitude is -15.43.
        adapter.setListFacilities(Collections.singletonList(
                new FacilityWithMedication(32, "Chelstone Health Post", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0)));
        assertFacilityRow(assertRowShownAgain(adapter, FACILITY_PARTS, () -> adapter.setListFacilities(Collections.singletonList(
                new FacilityWithMedication(31, "Kabwata Clinic", "Outpatient care", "Burma Road", "+260211250111", "+260977100200", "08:00",
                        "20:00", "https://kabwata.example", "https://fb.example/k", "https://tw.example/k", "https://li.example/k",
                        "https://yt.example/k", "https://ig.example/k", -15.43, 0)))));
    }

    @Test
    public void facilityWithServiceRowsShowPartsAgainOnARecycledRow() {
        final FacilitiesWithServiceAdapter adapter = new FacilitiesWithServiceAdapter(activity);
        // The empty item's first phone number is null; the full item has latitude 0 and longitude
        // 28.29, and the map button must still show.
        adapter.setListFacilities(Collections.singletonList(
                new FacilityWithServices(32, "Chelstone Health Post", "", "", null, "", "", "", "", "", "", "", "", "", 0, 0)));
        assertFacilityRow(assertRowShownAgain(adapter, FACILITY_PARTS, () -> adapter.setListFacilities(Collections.singletonList(
                new FacilityWithServices(31, "Kabwata Clinic", "Outpatient care", "Burma Road", "+260211250111", "+260977100200", "08:00",
                        "20:00", "https://kabwata.example", "https://fb.example/k", "https://tw.example/k", "https://li.example/k",
                        "https://yt.example/k", "https://ig.example/k", 0, 28.29)))));
    }

    @Test
    public void medicationRowsShowPriceAndPrescription() {
        FacilityMedicationsAdapter adapter = new FacilityMedicationsAdapter(activity);
        // The first medication checks all four fields; the second only checks that flag 0 reads
        // No.
        adapter.setFacilityMedications(Arrays.asList(
                new FacilityMedication("Amoxicillin", "Antibiotic, 500 mg", 25.5, 1),
                new FacilityMedication("Paracetamol", "Pain relief", 12, 0)));
        RecyclerView list = Host.list(activity, adapter);
        assertEquals("Amoxicillin", text(row(list, 0), R.id.medication_name));
        assertEquals("Antibiotic, 500 mg", text(row(list, 0), R.id.medication_description));
        // The double 25.5 is shown after the ZMW prefix without padding to two decimals.
        assertEquals("ZMW 25.5", text(row(list, 0), R.id.medication_price));
        assertEquals("Yes", text(row(list, 0), R.id.is_prescription_req));
        assertEquals("No", text(row(list, 1), R.id.is_prescription_req));
    }

    @Test
    public void doctorRowsShowTheirPartsAndOpenLinks() {
        final DoctorsAdapter adapter = new DoctorsAdapter(activity);
        // A start time with a null end, and several null links, must still hide all eight parts,
        // times included.
        adapter.setListDoctors(Collections.singletonList(new Doctor("Mulenga", null, "Zulu", "", "09:00", null, "", null, "", "", "", "")));
        View row = assertRowShownAgain(adapter, DOCTOR_PARTS, () -> adapter.updateListDoctors(Collections.singletonList(
                new Doctor("Chanda", "M.", "Phiri", "Paediatrician", "09:00", "17:00", "https://phiri.example", "https://fb.example/p",
                        "https://tw.example/p", "https://li.example/p", "https://yt.example/p", "https://ig.example/p"))));
        // Joining the three name views and the two time views with spaces checks each group in one
        // assertion.
        assertEquals("Chanda M. Phiri", text(row, R.id.firstname) + " " + text(row, R.id.middlename) + " " + text(row, R.id.lastname));
        assertEquals("Paediatrician", text(row, R.id.biography));
        assertEquals("09:00 17:00", text(row, R.id.available_start) + " " + text(row, R.id.available_end));
        assertEquals("https://li.example/p", text(row, R.id.linkedin));
        assertOpens(row, R.id.website, "https://phiri.example");
    }

    @Test
    public void articleRowsOpenTheArticle() {
        ArticlesAdapter adapter = new ArticlesAdapter(activity);
        adapter.setArticle(Collections.singletonList(new Article("Malaria season", "Sleep under a net.", "net.png", "2026-12-01 08:00")));
        View row = row(Host.list(activity, adapter), 0);
        // The row shows the title's first character as its own text, M for this article.
        assertEquals("M", text(row, R.id.txt_firstletter));
        assertEquals("Malaria season", text(row, R.id.txt_name));
        assertEquals("Sleep under a net.", text(row, R.id.txt_desc));

        Intent intent = clickAndGetIntent(row, R.id.linear_layout_container);
        // The clicked intent is fed to a real ArticleDetailActivity to check that the extras the
        // adapter puts in match the keys that activity reads.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        View view = article.getWindow().getDecorView();
        // The action bar title comes from the entity_name extra, which this test expects to be
        // Health Facilities.
        assertEquals("Health Facilities", article.getSupportActionBar().getTitle());
        assertEquals("Malaria season", text(view, R.id.article_title));
        assertEquals("Sleep under a net.", text(view, R.id.article_message));
        assertEquals("2026-12-01 08:00", text(view, R.id.article_date_time));
    }

    @Test
    public void cartRowsShowLineTotalsAndFollowRemoveAndRestore() {
        CartAdapter adapter = new CartAdapter(activity);
        CartItem paracetamol = new CartItem("Paracetamol", 3, 12);
        ArrayList<CartItem> items = new ArrayList<>(Arrays.asList(paracetamol, new CartItem("Amoxicillin", 2, 25)));
        adapter.setCartItems(items);
        RecyclerView list = Host.list(activity, adapter);
        // The price view shows the line total: 3 at 12 gives ZMW 36.
        assertEquals("Paracetamol 3 ZMW 36", text(row(list, 0), R.id.medication_name) + " "
                + text(row(list, 0), R.id.medication_quantity) + " " + text(row(list, 0), R.id.medication_price));

        // The test edits its own list before calling the adapter, in the same order for removal
        // and restore, and the adapter is expected to follow both.
        items.remove(0);
        adapter.removeItem(0);
        Host.layOut(list);
        assertEquals(1, list.getLayoutManager().getItemCount());
        // The remaining item, 2 at 25, now sits at position 0 and shows ZMW 50.
        assertEquals("ZMW 50", text(row(list, 0), R.id.medication_price));

        items.add(0, paracetamol);
        adapter.restoreItem(paracetamol, 0);
        Host.layOut(list);
        assertEquals(2, list.getLayoutManager().getItemCount());
        assertEquals("Paracetamol", text(row(list, 0), R.id.medication_name));
        // The restore must leave item animations running after layout, and the second row must
        // still show a name.
        assertTrue(list.getItemAnimator().isRunning());
        assertFalse(text(row(list, 1), R.id.medication_name).isEmpty());
    }
}
