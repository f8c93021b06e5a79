package com.galdevan.squareloyalty.square.model;

/**
 * A tax on a product. percentage is the rate as text, such as "8.5".
 */
public class Tax {
    public String id;
    public String name;
    public String percentage;

    public Tax(String id, String name, String percentage) {
        this.id = id;
        this.name = name;
        this.percentage = percentage;
    }
}
