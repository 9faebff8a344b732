/*
 * Realm record of a payment request: payer names and mobile, facility id, order id and details,
 * method, amount, payment date text, status message and token. It has only constructors and no
 * accessors, so every value is fixed when the object is built.
 */
package com.ixlador.medsearch.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A mobile-money payment request, stored in Realm under its request_id, with the status message and
 * token that SamPay answered.
 */
public class Payment extends RealmObject {

    private int facility_id;
    private String firstname;
    private String lastname;
    private String mobile;
    /**
     * Realm keys these objects by request_id, so a second payment with the same request id cannot
     * be added with copyToRealm; copyToRealmOrUpdate would replace the first.
     */
    @PrimaryKey
    private String request_id;
    private String order_id;
    private String order_details;
    private String method;
    private double amount;
    private String payment_date;
    private String status_message;
    private String token;

    public Payment() {
    }

    public Payment(int facility_id, String firstname, String lastname, String mobile, String request_id, String order_id, String order_details, String method, double amount, String payment_date, String status_message, String token) {
        this.facility_id = facility_id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.mobile = mobile;
        this.request_id = request_id;
        this.order_id = order_id;
        this.order_details = order_details;
        this.method = method;
        this.amount = amount;
        this.payment_date = payment_date;
        this.status_message = status_message;
        this.token = token;
    }
}
