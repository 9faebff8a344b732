/*
 * Immutable holder of a customer's first name, last name and mobile number; SharedPrefManager
 * builds it from stored preferences, so any field may be null when nothing was stored.
 */
package com.ixlador.medsearch.models;

/**
 * The signed-in customer.
 */
public class Customer {

    private String firstname;
    private String lastname;
    private String mobile;

    public Customer(String firstname, String lastname, String mobile) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.mobile = mobile;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobile() {
        return mobile;
    }
}
