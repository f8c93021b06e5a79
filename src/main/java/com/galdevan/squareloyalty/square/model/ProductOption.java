package com.galdevan.squareloyalty.square.model;

/**
 * A variation or modifier chosen for a product, with its price in cents.
 */
public class ProductOption {
    public String id;
    public String name;
    public long price;
    public boolean isModifier;
    public boolean isDefault;

    public static ProductOption factory(String id, String name, long price, boolean isModifier, boolean isDefault) {
        ProductOption option = new ProductOption();
        option.id = id;
        option.name = name;
        option.price = price;
        option.isModifier = isModifier;
        option.isDefault = isDefault;
        return option;
    }
}
