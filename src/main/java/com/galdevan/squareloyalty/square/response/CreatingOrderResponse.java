/*
 * Reads the created order's id and total amount from the reply's "order" object; id stays null
 * when that object is absent, and amount stays -1 without total_money.
 */
package com.galdevan.squareloyalty.square.response;

import org.json.JSONObject;

public class CreatingOrderResponse {
    public String id;
    public long amount = -1;
    public CreatingOrderResponse(JSONObject json) {
        json = json.optJSONObject("order");
        if (json != null) {
            id = json.optString("id", "");
            JSONObject money = json.optJSONObject("total_money");
            if (money != null) {
                amount = money.optLong("amount", -1);
            }
        }
    }
}
