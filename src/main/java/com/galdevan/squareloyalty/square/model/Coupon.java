package com.galdevan.squareloyalty.square.model;

import java.io.Serializable;

/**
 * A reward coupon of the customer. id is the coupon definition's id; relation_id identifies this
 * customer's copy and is what the server redeems. cost is its price in stars.
 */
public class Coupon implements Serializable {
    public String id;
    public String title;
    public String relation_id;
    public int cost;

    public Coupon(String id, String title, String relationId, int cost) {
        this.id = id;
        this.title = title;
        this.relation_id = relationId;
        this.cost = cost;
    }
}
