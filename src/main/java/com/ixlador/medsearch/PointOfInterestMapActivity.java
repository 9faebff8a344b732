package com.ixlador.medsearch;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixlador.medsearch.models.Facility;

import io.realm.Realm;

/**
 * Stand-in for the map of one facility (facility_id and facility_name from the intent), as no map
 * renderer runs here: shows the point of the facility that Realm holds, its name, latitude and
 * longitude, or the name alone when Realm does not hold it.
 */
public class PointOfInterestMapActivity extends AppCompatActivity {
    private int facility_id;
    private String facility_name;
    private TextView textViewPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_of_interest_map);
        facility_id = getIntent().getIntExtra("facility_id", 0);
        facility_name = getIntent().getStringExtra("facility_name");
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(facility_name);
        }

        textViewPoint = findViewById(R.id.textViewPoint);
        Realm realm = Realm.getDefaultInstance();
        Facility facility = realm.where(Facility.class).equalTo("facility_id", facility_id).findFirst();
        if (facility == null) {
            textViewPoint.setText(facility_name);
        } else {
            textViewPoint.setText(facility.getFacility_name() + "\n" + facility.getLocation_by_lat() + ", " + facility.getLocation_by_long());
        }
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
