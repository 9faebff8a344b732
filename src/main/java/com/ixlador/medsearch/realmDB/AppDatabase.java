/*
 * Wraps a Realm instance that stores and lists notifications; open must run before
 * createNotifications or getAllNotifications, and close releases the instance.
 */
package com.ixlador.medsearch.realmDB;

import android.util.Log;

import com.ixlador.medsearch.models.mNotification;

import io.realm.Realm;

import java.util.List;

public class AppDatabase {

    private static final String TAG = "REALM_DATABASE";
    private Realm realm;

    public void open(){
        realm = Realm.getDefaultInstance();
        Log.d(TAG, "open: database opened");
    }

    public void close(){
        realm.close();
        Log.d(TAG, "close: database closed");
    }

    public void createNotifications(final mNotification notification) {
        // The write runs on a background thread and this call returns at once, so the log below
        // may print before the row is saved; a row with the same notification_id is replaced.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(notification);
            }
        });

        Log.d(TAG, "createNotifications: " + notification.toString());
    }

    public List<mNotification> getAllNotifications(){
        return realm.where(mNotification.class).findAll();
    }
}
