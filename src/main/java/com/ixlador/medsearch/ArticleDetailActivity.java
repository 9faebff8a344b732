/*
 * Displays a single article whose title, message and date-time arrive as intent string extras,
 * with the action bar titled from the entity_name extra and its up arrow acting as a back press.
 * Nothing is fetched or stored here; a missing extra simply gives null to its view.
 */
package com.ixlador.medsearch;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows one article from the intent's extras, titled with its entity_name.
 */
public class ArticleDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("entity_name"));
        }

        ((TextView) findViewById(R.id.article_title)).setText(getIntent().getStringExtra("article_title"));
        ((TextView) findViewById(R.id.article_message)).setText(getIntent().getStringExtra("article_message"));
        ((TextView) findViewById(R.id.article_date_time)).setText(getIntent().getStringExtra("article_date_time"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports android.R.id.home; treating it as back returns
        // to whichever screen started this one, and returning true marks the item handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
