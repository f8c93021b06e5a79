package com.galdevan.squareloyalty.square.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One cart line: a product with its chosen options, a quantity and the line's own discount.
 * Amounts are in cents.
 */
public class ProductOrder {
    public Product product;
    public List<ProductOption> options;
    public int quantity;
    public long discount;

    public static ProductOrder factory(Product product, List<ProductOption> options, int quantity) {
        ProductOrder order = new ProductOrder();
        order.product = product;
        order.options = options;
        order.quantity = quantity;
        return order;
    }

    /**
     * The options' prices added up, times the quantity, before the discount.
     */
    public long price() {
        long unitPrice = 0;
        for (ProductOption option : options) {
            unitPrice += option.price;
        }
        return unitPrice * quantity;
    }

    public long discountAmount() {
        return discount;
    }

    /**
     * The tax on the discounted line price, rounded to the cent.
     */
    public long calculateTaxAmount(Tax tax) {
        return Math.round((price() - discountAmount()) * Double.parseDouble(tax.percentage) / 100);
    }

    /**
     * The options' names joined by ", ", leaving out unnamed ones; empty when none has a name.
     */
    public String getDescriptionOptions() {
        List<String> names = new ArrayList<>();
        for (ProductOption option : options) {
            if (!TextUtils.isEmpty(option.name)) {
                names.add(option.name);
            }
        }
        return TextUtils.join(", ", names);
    }
}
