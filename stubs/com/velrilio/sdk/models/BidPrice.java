/*
 * Stand-in for the WindMill mediation SDK's BidPrice: the price (eCPM in fen, as text) that a
 * bidding adapter reports before its load success.
 */
package com.velrilio.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
