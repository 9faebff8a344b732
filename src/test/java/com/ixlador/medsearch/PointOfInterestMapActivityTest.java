/*
 * Stores facility 21 at -15.38, 28.37 in Realm, then opens the map screen with its id and name. It
 * expects that name as the title and a point text of the name over "latitude, longitude" taken
 * from the stored facility. Only local data is read, so nothing is waited for.
 */
package com.ixlador.medsearch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixlador.medsearch.models.Facility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointOfInterestMapActivityTest {

    @Test
    public void showsThePointOfTheFacility() {
        Host.store(new Facility(21, 1, "Chelstone Health Post", "", "", "", "", "", "", "", "", "", "", "", "", -15.38, 28.37, ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointOfInterestMapActivity.class)
                .putExtra("facility_id", 21).putExtra("facility_name", "Chelstone Health Post");
        PointOfInterestMapActivity activity = Robolectric.buildActivity(PointOfInterestMapActivity.class, intent).setup().get();
        assertEquals("Chelstone Health Post", activity.getSupportActionBar().getTitle());
        assertEquals("Chelstone Health Post\n-15.38, 28.37", Host.text(activity.getWindow().getDecorView(), R.id.textViewPoint));
    }
}
