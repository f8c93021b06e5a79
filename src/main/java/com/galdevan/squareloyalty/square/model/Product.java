package com.galdevan.squareloyalty.square.model;

import java.util.List;

/**
 * A product of a location. It has no price of its own: what is paid comes from the options chosen
 * in a ProductOrder.
 */
public class Product {
    public String id;
    public String name;
    public String description;
    public String imagePath;
    public String categoryId;
    public List<Tax> taxes;

    public static Product factory(String id, String name, String description, String imagePath,
                                  String categoryId, List<Tax> taxes) {
        Product product = new Product();
        product.id = id;
        product.name = name;
        product.description = description;
        product.imagePath = imagePath;
        product.categoryId = categoryId;
        product.taxes = taxes;
        return product;
    }
}
