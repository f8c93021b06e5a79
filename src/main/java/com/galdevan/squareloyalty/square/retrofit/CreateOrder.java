/*
 * Builds an order-creation request from the shared cart and customer singletons and turns the
 * server's JSON reply into a CreatingOrderResponse. Each cart line becomes a map of product id,
 * variation, modifier ids, tax ids and discount, and Gson turns the whole list into the order form
 * field. Whether the cart reports virtual balance as available decides which of two endpoints gets
 * the same fields. A reply with no order id becomes an error on the stream. The remaining methods
 * forward coupon and paid-order calls to the same service.
 */
package com.galdevan.squareloyalty.square.retrofit;

import android.text.TextUtils;

import com.galdevan.squareloyalty.square.Customer;
import com.galdevan.squareloyalty.square.helper.CartManager;
import com.galdevan.squareloyalty.square.helper.GsonProvider;
import com.galdevan.squareloyalty.square.model.Coupon;
import com.galdevan.squareloyalty.square.model.ProductOption;
import com.galdevan.squareloyalty.square.model.ProductOrder;
import com.galdevan.squareloyalty.square.model.Tax;
import com.galdevan.squareloyalty.square.response.CreatingOrderResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CreateOrder {

    /**
     * Shorthand for an order not paid with virtual balance, so is_pay_with_virtual_balance goes
     * out as 0.
     */
    public static Observable<CreatingOrderResponse> createOrder() {
        return createOrder(false);
    }

    /**
     * All form values, the cart lines included, are read from the singletons when this method
     * runs, not later when the stream is subscribed.
     */
    public static Observable<CreatingOrderResponse> createOrder(boolean payWithVirtualBalance) {
        List<Map<String, Object>> orders = new ArrayList<>();

        // Each ProductOrder in the cart yields one map, so an empty cart sends the JSON text [] as
        // the order field.
        for (ProductOrder order : CartManager.shared().getOrders()) {
            Map<String, Object> elements = new HashMap<>();
            Map<String, Object> option = new HashMap<>();
            List<Object> modifiers = new ArrayList<>();
            // Modifier options only add their ids, while any other option becomes the single
            // variation; with several such options, the last one overwrites the earlier ones, and
            // with none, variations is an empty map.
            for (ProductOption o : order.options) {
                if (o.isModifier) {
                    modifiers.add(o.id);
                } else {
                    option.put("id", o.id);
                    // The variation carries the line's quantity as a string, not the option's own
                    // value.
                    option.put("quantity", String.valueOf(order.quantity));
                }
            }
            // Taxes are sent as a list of one-key maps, for example [{"id": "t1"}], rather than as
            // bare ids.
            List<Object> taxesItem = new ArrayList<>();
            for (Tax tax : order.product.taxes) {
                Map<String, Object> taxDic = new HashMap<>();
                taxDic.put("id", tax.id);
                taxesItem.add(taxDic);
            }
            elements.put("id", order.product.id);
            elements.put("variations", option);
            elements.put("modifiers", modifiers);
            elements.put("taxes", taxesItem);
            // The per-line discount travels inside the order JSON, separately from the whole-cart
            // discount() sent as discount_stars.
            elements.put("discount", order.discountAmount());

            orders.add(elements);
        }

        // The pattern gives a numeric zone offset such as +0000, and the fixed US locale keeps the
        // output independent of the device's language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        String couponRelationId = "";

        // A coupon relation id is sent only when virtual balance is not available; otherwise, and
        // also with no coupon or a null relation_id, the field is an empty string.
        if (!CartManager.shared().isAvailableVirtualBalance()) {
            couponRelationId = CartManager.shared().discountCoupon != null ? CartManager.shared().discountCoupon.relation_id : "";
            if (couponRelationId == null) {
                couponRelationId = "";
            }
        }
        // Both calls take identical arguments in the same order, with Apple Pay always sent as 0
        // and app id as 1, so a change to one must be mirrored in the other.
        Observable<String> response = CartManager.shared().isAvailableVirtualBalance() ?
                ApiServiceFactory.squareService().createOrderWithVirtualBalance(
                        Customer.shared().getSquareId(),
                        CartManager.shared().locationId,
                        format.format(CartManager.shared().pickupDate),
                        CartManager.shared().tipAmount(),
                        CartManager.shared().note,
                        Customer.shared().getDeviceId(),
                        CartManager.shared().virtualBalanceAmount(),
                        payWithVirtualBalance ? 1 : 0,
                        0,
                        1,
                        couponRelationId,
                        GsonProvider.getInstance().toJson(orders),
                        CartManager.shared().discount(),
                        CartManager.shared().deliveryChecked
                ) : ApiServiceFactory.squareService().createOrder(
                        Customer.shared().getSquareId(),
                        CartManager.shared().locationId,
                        format.format(CartManager.shared().pickupDate),
                        CartManager.shared().tipAmount(),
                        CartManager.shared().note,
                        Customer.shared().getDeviceId(),
                        CartManager.shared().virtualBalanceAmount(),
                        payWithVirtualBalance ? 1 : 0,
                        0,
                        1,
                        couponRelationId,
                        GsonProvider.getInstance().toJson(orders),
                        CartManager.shared().discount(),
                        CartManager.shared().deliveryChecked
                );

        return response.map(new Function<String, CreatingOrderResponse>() {
            @Override
            public CreatingOrderResponse apply(String s) throws Exception {
                JSONObject json = new JSONObject(s);
                CreatingOrderResponse creatingOrderResponse = new CreatingOrderResponse(json);
                // isEmpty covers both the null id left when the reply has no order object and the
                // empty id when the order has no id, failing the stream in either case.
                if (TextUtils.isEmpty(creatingOrderResponse.id)) {
                    throw new RuntimeException("Occurred during creating order.");
                }
                return creatingOrderResponse;
            }
        });
    }

    /**
     * Redeems by the coupon's relation id, not its definition id, for the current device id; a
     * null coupon throws before any request is made.
     */
    public static Observable<String> applyCoupon(Coupon coupon) {
        String deviceId = Customer.shared().getDeviceId();
        return ApiServiceFactory.squareService().applyCoupon(deviceId, coupon.relation_id);
    }

    private static Observable<String> saveOrderPaid(String id) {
        return ApiServiceFactory.squareService().saveOrderPaid(id);
    }

    /**
     * Delegates to saveOrderPaid, so only the order id is posted to the SetSquareOrderPaid
     * command.
     */
    public static Observable<String> saveOrder(String id, List<ProductOrder> orders) {
        return saveOrderPaid(id);
    }
}
