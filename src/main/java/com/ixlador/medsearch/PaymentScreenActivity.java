/*
 * Collects a customer's mobile number for a mobile-money payment to a facility, posts a
 * registration request to the SamPay service through Volley, saves the resulting Payment in Realm
 * and, on success, sends the request id and token on to PaymentOTPActivity. onCreate reads the
 * facility id, name and amount from the launching Intent, the Customer from SharedPrefManager and
 * the Facility from Realm; the request builders read those fields later. While a request is in
 * flight the progress bar replaces the button row, and both the success and error listeners swap
 * them back. sentClientApproval builds the same request but checks the number first, leaves out
 * the facility account keys, and only closes the screen on success.
 */
package com.ixlador.medsearch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.hbb20.CountryCodePicker;
import com.ixlador.medsearch.dialog.DialogBox;
import com.ixlador.medsearch.models.Customer;
import com.ixlador.medsearch.models.Facility;
import com.ixlador.medsearch.models.Payment;
import com.ixlador.medsearch.network.NetworkMonitor;
import com.ixlador.medsearch.network.VolleySingleton;
import com.ixlador.medsearch.utils.SharedPrefManager;
import com.ixlador.medsearch.utils.Utils;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentScreenActivity extends AppCompatActivity {
    /**
     * Set from the response's "data" field in sentSampay's listener and passed as an extra to the
     * OTP screen.
     */
    private String token;
    /**
     * Taken from the Intent; it is 0.0 when the extra is absent, and both request builders send it
     * as text, e.g. 150 becomes "150.0".
     */
    private double amount;
    /**
     * Defaults to 0 when the extra is missing; used to find the Facility and stored on every
     * Payment.
     */
    private int facility_id;
    /**
     * Opened once in onCreate and used both for the facility lookup and for the inserts made in
     * the network callbacks.
     */
    private Realm realm;
    private String facility_name;
    private EditText editTextMobileNumber;
    private AppCompatButton buttonPay;
    private AppCompatButton buttonCancel;
    private TextView textViewAmount;
    private TextView textViewCartPrice;
    private EditText editTextFirstname, editTextLastname, editTextEmail;
    private CountryCodePicker ccp;
    /**
     * Hidden while a request runs so Pay cannot be tapped again, then shown again by whichever
     * listener fires.
     */
    private LinearLayout linearLayoutButtons;
    private String TAG = "PaymentScreenActivity";
    /**
     * Its mobile number prefills the field, and its first and last names go into order_details and
     * each stored Payment.
     */
    Customer customer;
    ProgressDialog progressDialog;
    Facility facility;
    ProgressBar progressBar;
    TextView textMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_screen);
        // The Realm instance must exist before the facility query at the end of onCreate and
        // before any payment is saved.
        realm = Realm.getDefaultInstance();
        customer = SharedPrefManager.getInstance(getApplicationContext()).getCustomer();
        facility_id = getIntent().getIntExtra("facility_id", 0);
        facility_name = getIntent().getStringExtra("facility_name");
        amount = getIntent().getDoubleExtra("amount", 0.00);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Make Payment");
        }

        textViewAmount = findViewById(R.id.textViewAmount);
        // String concatenation prints the double as Java formats it, e.g. 150 shows as "150.0".
        textViewAmount.setText("" + amount);
        ccp = findViewById(R.id.ccp);

        editTextMobileNumber = findViewById(R.id.editTextMobile);
        editTextMobileNumber.setText(customer.getMobile());
        // Binds the field to the picker so the picker's full-number getters combine the selected
        // country code with the digits typed here.
        ccp.registerCarrierNumberEditText(editTextMobileNumber);
        // Reformat the stored number through the picker: setFullNumber takes the country code off
        // again, so this field holds the carrier digits alone, e.g. "97 1234567".
        ccp.setFullNumber(ccp.getFullNumber());
        Log.d(TAG, "onCreate: full"+ccp.getFullNumber());
        Log.d(TAG, "onCreate: formatted"+ccp.getFormattedFullNumber());

        linearLayoutButtons = findViewById(R.id.linearLayoutButton);
        progressBar = findViewById(R.id.progressBar);
        buttonPay = findViewById(R.id.buttonPay);
        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike sentClientApproval, this path does not run isValidFullNumber before
                // posting.
                sentSampay(amount);
            }
        });
        buttonCancel = findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel behaves exactly like the system back action.
                onBackPressed();
            }
        });
        // Without a connection only a dialog appears; onCreate carries on and the Pay button stays
        // active.
        if (!NetworkMonitor.checkNetworkConnection(this)) {
            DialogBox.mLovelyStandardDialog(this, R.string.error_timeout);
        }
        // The facility found here supplies the SamPay account that sentSampay reads when it builds
        // the request.
        facility = realm.where(Facility.class).equalTo("facility_id", facility_id).findFirst();
        Log.d(TAG, "onCreate: "+facility.getFacility_name());
        Log.d(TAG, "onCreate: "+facility.getSampay_account());
    }

    //Registers the payment request; an OTP is then sent to the mobile number provided and collected on the OTP page.
    public void sentSampay(final Double amount) {

        // Fresh random ids on every call, so each retry after a failure registers a new request;
        // request_id is final because the listener stores it and hands it to the OTP screen.
        final String request_id = UUID.randomUUID().toString();
        String order_id = UUID.randomUUID().toString();
        // Joins the facility name and both customer names with no separator, then "-" and another
        // UUID, e.g. "Clinic", "Ann", "Lee" gives "ClinicAnnLee-" followed by the UUID.
        String order_details = facility_name + customer.getFirstname() + customer.getLastname() + "-" + UUID.randomUUID().toString();
        Map<String, String> param = new HashMap<>();
        param.put("app_key", "YOUR_SAMPAY_APP_KEY");
        param.put("auth_key", "YOUR_SAMPAY_AUTH_KEY");
        param.put("key_type", "business");
        param.put("request_id", request_id);
        param.put("order_id", order_id);
        param.put("order_details", order_details);
        param.put("method", "mobile_money");
        // String.valueOf on the boxed Double gives text such as "25.5" or "100.0".
        param.put("amount", String.valueOf(amount));
        param.put("currency", "ZMW");
        param.put("chargetype", "cc");
        // The account is the number with a leading plus, followed by the country code and then the
        // carrier digits.
        param.put("account", ccp.getFullNumberWithPlus());
        param.put("holder_mail", null);
        // Utils.getMNO picks the service value from the full number without the plus sign.
        param.put("service", Utils.getMNO(ccp.getFullNumber()));
        // When the facility has no SamPay account, the two extra keys are left out and the request
        // goes without them.
        if(!Utils.isNullOrEmpty(facility.getSampay_account())) {
            //etps and tpsa (the facility's SamPay account)
            param.put("etps", "yes");
            param.put("tpsa", facility.getSampay_account());
        }

        JSONObject jsonObject = new JSONObject(param);
        progressBar.setVisibility(View.VISIBLE);
        linearLayoutButtons.setVisibility(View.GONE);
        // The body is posted as JSON; Volley delivers both listeners on the main thread, so they
        // may touch views and the Realm instance directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                "https://samafricaonline.com/sam_pay/public/ra_register",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        progressBar.setVisibility(View.GONE);
                        linearLayoutButtons.setVisibility(View.VISIBLE);

                        try {
                            // optString returns an empty string rather than throwing when "data"
                            // is absent, so a missing token does not abort the handler.
                            token = response.optString("data");
                            // getString throws JSONException if "statusmessage" is absent, which
                            // skips both the save and the dialogs.
                            final Payment currentPayment = new Payment(facility_id,customer.getFirstname(),customer.getLastname(),ccp.getFullNumberWithPlus(),request_id,order_id,order_details,"mobile_money",amount,Utils.paymentDate(),response.getString("statusmessage"),token);
                            // The payment is written before the status check, so failed
                            // registrations are stored as well as successful ones.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.insertOrUpdate(currentPayment);
                                }
                            });
                            // Success needs statuscode to equal the string "200"; get returns the
                            // stored object, so a numeric 200 would not match and would take the
                            // else branch.
                            if (response.get("statuscode").equals("200")) {
                                new LovelyStandardDialog(PaymentScreenActivity.this)
                                        .setTopColorRes(R.color.colorPrimary)
                                        .setButtonsColorRes(R.color.colorPrimaryDark)
                                        .setTitle("")
                                        .setMessage(response.getString("statusmessage") + ". You will receive an One-Time Password(OTP). Please use the OPT to complete the transaction")
                                        .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Finishing first removes this screen from the back
                                                // stack, so backing out of the OTP page does not
                                                // return here.
                                                finish();
                                                Intent intent = new Intent(getApplicationContext(), PaymentOTPActivity.class);
                                                intent.putExtra("request_id",request_id);
                                                intent.putExtra("token",token);
                                                startActivity(intent);
                                            }
                                        })
                                        .show();
                            } else {
                                // On failure the server's message is shown, and because the
                                // buttons are already visible again the user can retry.
                                DialogBox.mLovelyStandardDialog(PaymentScreenActivity.this, response.getString("statusmessage"));
                            }
                        } catch (JSONException e) {
                            // A missing statusmessage or statuscode only logs. Nothing is stored
                            // and no dialog shows, but the buttons were already restored above.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Utils.displayVolleyError reports the failure; the button row is then restored so
                // the payment can be attempted again.
                Utils.displayVolleyError(PaymentScreenActivity.this, error);
                progressBar.setVisibility(View.GONE);
                linearLayoutButtons.setVisibility(View.VISIBLE);

            }
        }
        );
        // Queued on the app-wide queue held by VolleySingleton; the call returns at once and the
        // result arrives in a listener.
        VolleySingleton.getInstance(getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

    //Registers the payment request and stores the payment without going on to the OTP page.
    public void sentClientApproval(final String token) {
        // An invalid number stops everything here: no ids are made and no request is sent.
        if (ccp.isValidFullNumber()) {
            // Clears any error left on the field by an earlier invalid attempt.
            editTextMobileNumber.setError(null);
            final String request_id = UUID.randomUUID().toString();
            String order_id = UUID.randomUUID().toString();
            String order_details = facility_name + customer.getFirstname() + customer.getLastname() + "-" + UUID.randomUUID().toString();
            Map<String, String> param = new HashMap<>();
            param.put("app_key", "YOUR_SAMPAY_APP_KEY");
            param.put("auth_key", "YOUR_SAMPAY_AUTH_KEY");
            param.put("key_type", "business");
            param.put("request_id", request_id);
            param.put("order_id", order_id);
            param.put("order_details", order_details);
            param.put("method", "mobile_money");
            param.put("amount", String.valueOf(amount));
            param.put("currency", "ZMW");
            param.put("chargetype", "cc");
            param.put("account", ccp.getFullNumberWithPlus());
            param.put("holder_mail", null);
            // The parameters match sentSampay's apart from the etps and tpsa keys, which this path
            // never adds.
            param.put("service", Utils.getMNO(ccp.getFullNumber()));

            JSONObject jsonObject = new JSONObject(param);
            progressBar.setVisibility(View.VISIBLE);
            linearLayoutButtons.setVisibility(View.GONE);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://samafricaonline.com/sam_pay/public/ra_register",
                    jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            progressBar.setVisibility(View.GONE);
                            linearLayoutButtons.setVisibility(View.VISIBLE);

                            try {
                                // The response's "data" field is stored directly as the payment's
                                // token.
                                final Payment currentPayment = new Payment(facility_id,customer.getFirstname(),customer.getLastname(),ccp.getFullNumberWithPlus(),request_id,order_id,order_details,"mobile_money",amount,Utils.paymentDate(),response.getString("statusmessage"),response.optString("data"));
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.insertOrUpdate(currentPayment);
                                    }
                                });
                                // The same string "200" rule as in sentSampay decides success.
                                if (response.get("statuscode").equals("200")) {
                                    new LovelyStandardDialog(PaymentScreenActivity.this)
                                            .setTopColorRes(R.color.colorPrimary)
                                            .setButtonsColorRes(R.color.colorPrimaryDark)
                                            .setTitle("")
                                            .setMessage(response.getString("statusmessage") + " you will receive an One-Time Password(OTP). Please use the OPT to complete the transaction")
                                            .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Success here only closes the screen; no OTP page
                                                    // is opened.
                                                    finish();

                                                }
                                            })
                                            .show();
                                } else {
                                    DialogBox.mLovelyStandardDialog(PaymentScreenActivity.this, response.getString("statusmessage"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Utils.displayVolleyError(PaymentScreenActivity.this, error);
                    progressBar.setVisibility(View.GONE);
                    linearLayoutButtons.setVisibility(View.VISIBLE);
                }
            }
            );
            VolleySingleton.getInstance(getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
        } else {
            // Marks the field and moves focus to it so the user can correct the number before
            // trying again.
            editTextMobileNumber.setError("Please enter a valid mobile number");
            editTextMobileNumber.requestFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main menu is inflated here too, and returning true lets it show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id comes from the up arrow that onCreate enables on the toolbar; it acts like
        // back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other menu item is handled by the superclass.
        return super.onOptionsItemSelected(item);
    }
}
