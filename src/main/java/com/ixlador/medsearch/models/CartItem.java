package com.ixlador.medsearch.models;

/**
 * A medication in the cart: its name, quantity and unit price.
 */
public class CartItem {

    private String medication_name;
    private int quantity;
    private int price;

    public CartItem(String medication_name, int quantity, int price) {
        this.medication_name = medication_name;
        this.quantity = quantity;
        this.price = price;
    }

    public String getMedication_name() {
        return medication_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPrice() {
        return price;
    }
}
