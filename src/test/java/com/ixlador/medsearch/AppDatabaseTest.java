/*
 * Checks two behaviours of stored notifications. AppDatabase keeps one record per notification id,
 * and a later record with the same id wins. An mNotification also keeps every field when written
 * to and read back from an Android Parcel, which Robolectric provides here.
 */
package com.ixlador.medsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ixlador.medsearch.models.mNotification;
import com.ixlador.medsearch.realmDB.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void aNotificationWithTheSameIdReplacesTheFirst() {
        AppDatabase database = new AppDatabase();
        // The titles are copied into plain strings before close() further down, so the assertions
        // never touch records read from the database after it is closed.
        database.open();
        database.createNotifications(new mNotification(41, "", "Clinic", "First", "Opens at 8", false, "2026-12-16 08:00"));
        database.createNotifications(new mNotification(42, "", "Clinic", "Other", "Closed", false, "2026-12-16 09:00"));
        // Same id 41 as the first call, so this must replace that record rather than add one: the
        // expected end state is "41 Second" and "42 Other".
        database.createNotifications(new mNotification(41, "", "Clinic", "Second", "Opens at 9", true, "2026-12-16 10:00"));
        List<String> titles = new ArrayList<>();
        for (mNotification notification : database.getAllNotifications()) {
            titles.add(notification.getNotification_id() + " " + notification.getTitle());
        }
        database.close();
        // The whole list is the failure message, so a wrong result shows every stored id and
        // title.
        assertTrue(titles.toString(), titles.contains("41 Second") && titles.contains("42 Other"));
        // The trailing space in "41 " keeps an id such as 410 from being counted as 41.
        assertEquals(1, titles.stream().filter(title -> title.startsWith("41 ")).count());
    }

    @Test
    public void aNotificationPassesWholeThroughAParcel() {
        mNotification notification = new mNotification(43, "logo.png", "Clinic", "Vaccines", "In stock", true, "2026-12-16 11:00", true, 0xFF00796B);
        Parcel parcel = Parcel.obtain();
        notification.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to 0 or
        // createFromParcel would read nothing back.
        parcel.setDataPosition(0);
        mNotification copy = mNotification.CREATOR.createFromParcel(parcel);
        // All nine fields are joined into one string so a mismatch shows them all at once; the int
        // literal turns into its signed decimal form in both strings.
        assertEquals("43 logo.png Clinic Vaccines In stock true 2026-12-16 11:00 true " + 0xFF00796B,
                copy.getNotification_id() + " " + copy.getImage() + " " + copy.getSender() + " " + copy.getTitle() + " " + copy.getMessage()
                        + " " + copy.isImportant() + " " + copy.getDateTime() + " " + copy.isRead() + " " + copy.getColor());
    }
}
