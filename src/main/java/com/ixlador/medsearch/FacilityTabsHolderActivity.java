/*
 * Hosts the details fragment of one facility: onCreate reads the facility id and name from the
 * intent, titles the action bar with the name and places a FacilityDetailsTab built from both into
 * the container view. The up arrow behaves as back.
 */
package com.ixlador.medsearch;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixlador.medsearch.tabs.FacilityDetailsTab;

/**
 * Holds the tabs of one facility (facility_id and facility_name from the intent): its details.
 */
public class FacilityTabsHolderActivity extends AppCompatActivity {
    private int facility_id;
    private String facility_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_tabs_holder);
        // A missing facility_id extra yields 0, which is then passed on to the fragment as is.
        facility_id = getIntent().getIntExtra("facility_id", 0);
        facility_name = getIntent().getStringExtra("facility_name");
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(facility_name);
        }

        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FacilityDetailsTab.newInstance(facility_id, facility_name))
                    .commit();
        }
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
