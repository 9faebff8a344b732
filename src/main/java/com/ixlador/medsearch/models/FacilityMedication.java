/*
 * Immutable holder of a medication a facility lists: name, description, price as a double and an
 * int flag for prescriptions. In the adapter test a price of 25.5 shows as ZMW 25.5, and the flag
 * 1 shows Yes while 0 shows No.
 */
package com.ixlador.medsearch.models;

/**
 * A medication that a facility sells. is_prescription_req is 1 when a prescription is required.
 */
public class FacilityMedication {

    private String medication_name;
    private String medication_description;
    private double price;
    private int is_prescription_req;

    public FacilityMedication(String medication_name, String medication_description, double price, int is_prescription_req) {
        this.medication_name = medication_name;
        this.medication_description = medication_description;
        this.price = price;
        this.is_prescription_req = is_prescription_req;
    }

    public String getMedication_name() {
        return medication_name;
    }

    public String getMedication_description() {
        return medication_description;
    }

    public double getPrice() {
        return price;
    }

    public int getIs_prescription_req() {
        return is_prescription_req;
    }
}
