package com.galdevan.squareloyalty.square.helper;

import com.galdevan.squareloyalty.square.model.Coupon;
import com.galdevan.squareloyalty.square.model.ProductOrder;
import com.galdevan.squareloyalty.square.model.Tax;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The one cart of the app: its orders, the coupon that discounts it and what checkout sends with
 * it. Amounts are in cents.
 */
public class CartManager {
    private static CartManager sShared;

    public List<ProductOrder> orders = new ArrayList<>();
    /**
     * The one discount the cart holds: the coupon's cost in stars, taken off at a cent a star.
     */
    public Coupon discountCoupon;
    /**
     * How the order is handed over, as the server codes it: "2" pickup, "4" curbside, "5" delivery.
     */
    public String deliveryChecked;
    public String note;
    public Date pickupDate;
    public String locationId;
    public long tip;
    /**
     * The part of the customer's virtual balance paid towards this order; above 0 the order goes to
     * the virtual-balance route.
     */
    public int virtualBalance;

    public static synchronized CartManager shared() {
        if (sShared == null) {
            sShared = new CartManager();
        }
        return sShared;
    }

    public int count() {
        return orders.size();
    }

    public List<ProductOrder> getOrders() {
        return orders;
    }

    public void removeAtIndex(int index) {
        orders.remove(index);
    }

    public void removeDiscountCoupon() {
        discountCoupon = null;
    }

    public long discount() {
        return discountCoupon == null ? 0 : discountCoupon.cost;
    }

    /**
     * The orders' prices less their own discounts.
     */
    public long subtotal() {
        long subtotal = 0;
        for (ProductOrder order : orders) {
            subtotal += order.price() - order.discountAmount();
        }
        return subtotal;
    }

    public long taxAmount() {
        long taxAmount = 0;
        for (ProductOrder order : orders) {
            for (Tax tax : order.product.taxes) {
                taxAmount += order.calculateTaxAmount(tax);
            }
        }
        return taxAmount;
    }

    /**
     * What the customer pays: subtotal and taxes, less the coupon's discount, plus the tip.
     */
    public long amount() {
        return subtotal() + taxAmount() - discount() + tipAmount();
    }

    public long tipAmount() {
        return tip;
    }

    public int virtualBalanceAmount() {
        return virtualBalance;
    }

    public boolean isAvailableVirtualBalance() {
        return virtualBalance > 0;
    }

    public void setDeliveryChecked(String deliveryChecked) {
        this.deliveryChecked = deliveryChecked;
    }
}
