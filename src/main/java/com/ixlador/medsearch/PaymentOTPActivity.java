/*
 * Confirms a pending payment with a one-time password. onCreate keeps the request id and token
 * from the intent; the confirm button passes the typed text to sentOTP, which flags an empty value
 * on the field itself or else POSTs a JSON body with the keys, request id, token and OTP through
 * the shared Volley queue. While the request runs the button is hidden behind a progress bar, and
 * both callbacks swap them back before showing the server's status message or the error in a
 * dialog.
 */
package com.ixlador.medsearch;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlador.medsearch.dialog.DialogBox;
import com.ixlador.medsearch.network.VolleySingleton;
import com.ixlador.medsearch.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the One-Time Password that SamPay sent for a registered payment (request_id and token
 * from the intent) and submits it to complete the transaction.
 */
public class PaymentOTPActivity extends AppCompatActivity {
    private String request_id;
    private String token;
    private EditText editTextOTP;
    private AppCompatButton buttonConfirm;
    private String TAG = "PaymentOTPActivity";
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_otp);
        request_id = getIntent().getStringExtra("request_id");
        token = getIntent().getStringExtra("token");
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Enter OTP");
        }

        editTextOTP = findViewById(R.id.editTextOTP);
        progressBar = findViewById(R.id.progressBar);
        buttonConfirm = findViewById(R.id.buttonConfirm);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sentOTP(editTextOTP.getText().toString());
            }
        });
    }

    /**
     * Only null or an empty string counts as missing; a value made of spaces passes and is sent.
     */
    public void sentOTP(String otp) {
        if (Utils.isNullOrEmpty(otp)) {
            editTextOTP.setError("Please enter the OTP");
            editTextOTP.requestFocus();
        } else {
            // Each entry becomes one field of the JSON body via new JSONObject(param), so these
            // key strings are the field names sent.
            Map<String, String> param = new HashMap<>();
            param.put("app_key", "YOUR_SAMPAY_APP_KEY");
            param.put("auth_key", "YOUR_SAMPAY_AUTH_KEY");
            param.put("request_id", request_id);
            param.put("token", token);
            param.put("otp", otp);

            // Hiding the button before enqueueing keeps a second tap from sending the same OTP
            // while this request is pending; each callback makes it visible again.
            progressBar.setVisibility(View.VISIBLE);
            buttonConfirm.setVisibility(View.GONE);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://samafricaonline.com/sam_pay/public/ra_confirm",
                    new JSONObject(param),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            progressBar.setVisibility(View.GONE);
                            buttonConfirm.setVisibility(View.VISIBLE);
                            // If the reply lacks statusmessage, the JSONException is only printed
                            // and no dialog appears, though the button is already back.
                            try {
                                DialogBox.mLovelyStandardDialog(PaymentOTPActivity.this, response.getString("statusmessage"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Timeouts and lost connections, server error bodies and other failures each
                    // get their own dialog text in Utils.displayVolleyError.
                    Utils.displayVolleyError(PaymentOTPActivity.this, error);
                    progressBar.setVisibility(View.GONE);
                    buttonConfirm.setVisibility(View.VISIBLE);
                }
            }
            );
            // The application context keeps the singleton's queue independent of this activity;
            // Volley delivers both callbacks on the main thread, so they may touch the views
            // directly.
            VolleySingleton.getInstance(getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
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
