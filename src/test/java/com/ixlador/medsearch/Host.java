/*
 * Helpers the activity tests share. signIn and store set up SharedPreferences and Realm before an
 * activity is built, as PaymentScreenActivityTest.start does. waitFor runs the main looper until
 * answers from the network have been applied. dialogMessage, text and shown read what the screen
 * shows, and list, layOut and row make RecyclerView rows exist so they can be inspected.
 */
package com.ixlador.medsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests do as the app's host: sign a customer in, store in Realm, wait for answers, lay out lists. */
class Host {

    static void signIn(String mobile) {
        // commit() writes the values before returning, so an activity built right after finds the
        // customer and mobile number.
        RuntimeEnvironment.getApplication().getSharedPreferences("medsearch", Context.MODE_PRIVATE).edit()
                .putString("firstname", "Mwila").putString("lastname", "Banda").putString("mobile", mobile).commit();
    }

    static void store(final RealmObject object) {
        // Realm only allows writes inside a transaction; executeTransaction opens it and commits
        // it when execute returns.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(object);
            }
        });
    }

    /** Runs the main looper, where Volley answers, until the condition holds (20 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 400 rounds of 50 ms, about 20 s. Each round runs the main-looper tasks queued so
        // far, where answers are delivered, and the sleep gives network threads time to queue
        // more.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition that became true in the last round
        // still passes.
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null also for a ProgressDialog: it extends AlertDialog, and a spinner would otherwise
        // count as an answer.
        return dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static String waitForDialog() throws Exception {
        waitFor(() -> dialogMessage() != null);
        return dialogMessage();
    }

    static void clickOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets what the click queued, such as finishing or starting an activity, run before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Shows the adapter's rows in a RecyclerView as the content of an activity of the app. */
    static RecyclerView list(android.app.Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Rows are only created once the RecyclerView is measured and laid out.
        layOut(recyclerView);
        return recyclerView;
    }

    static void layOut(RecyclerView recyclerView) {
        // A fixed 1080 by 20000 pixel size leaves room for every row of a short list, so each gets
        // a view holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 20000);
    }

    static View row(RecyclerView recyclerView, int position) {
        // Throws a NullPointerException for a position that has no laid-out row.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
