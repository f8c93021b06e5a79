/*
 * Wraps three loyalty endpoints and one settings endpoint, parsing the JSON text replies into app
 * values. Coupon loading builds Coupon objects from the reply's active array. The star-balance and
 * next-reward calls replace any error, bad JSON included, with zero values, so their subscribers
 * never receive a failure. The next-reward call also stores the remaining count in preferences as
 * a side effect of parsing.
 */
package com.galdevan.squareloyalty.square.retrofit;

import com.galdevan.squareloyalty.Utils.PrefUtils;
import com.galdevan.squareloyalty.http.model.Setting;
import com.galdevan.squareloyalty.square.Customer;
import com.galdevan.squareloyalty.square.model.Coupon;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkHelper {


    public static Observable<List<Coupon>> loadCoupons() {
        return ApiServiceFactory.squareService().getCouponList(Customer.shared().getDeviceId()).map(new Function<String, List<Coupon>>() {
            @Override
            public List<Coupon> apply(String s) throws Exception {
                List<Coupon> list = new ArrayList<>();
                // A missing active array gives an empty list, and entries without
                // coupon_definition are skipped; the definition's id becomes the coupon id while
                // the entry's own id becomes the relation id.
                JSONArray activeCoupons = new JSONObject(s).optJSONArray("active");

                if (activeCoupons != null) {
                    for (int i = 0; i < activeCoupons.length(); i++) {
                        JSONObject couponJson = activeCoupons.getJSONObject(i);
                        JSONObject squareReward = couponJson.optJSONObject("coupon_definition");
                        if (squareReward != null) {
                            String id = squareReward.optString("id");
                            String title = squareReward.optString("name");
                            String relationId = couponJson.optString("id");
                            // optInt yields 0 when cost is missing or not numeric.
                            int cost = couponJson.optInt("cost");
                            list.add(new Coupon(id, title, relationId, cost));
                        }
                    }
                }

                return list;
            }
        });
    }

    public static Single<Integer> previewRetrieveLoyaltyStatus() {
        return ApiServiceFactory.squareService().previewRetrieveLoaltyStatus(Customer.shared().getDeviceId())
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        // getJSONObject throws when loyalty_status is missing, which
                        // onErrorReturnItem turns into 0; a missing balance inside it gives 0
                        // through optInt.
                        return json.getJSONObject("loyalty_status").optInt("current_star_balance");
                    }
                })
                .onErrorReturnItem(0);
    }

    /**
     * Emits an Object array of {remaining count, percent} as two Integers, or {0, 0} on any error.
     */
    public static Single<Object[]> countUntilNextReward() {
        return ApiServiceFactory.squareService().countUntilNextReward(Customer.shared().getDeviceId())
                .map(new Function<String, Object[]>() {
                    @Override
                    public Object[] apply(String s) throws Exception {
                        JSONObject json = new JSONObject(s);
                        int count = json.optInt("next_reward_remained", 0);
                        double limit = json.optDouble("next_coupon_limit", 0);
                        // The count is saved before the percent is computed, so it is stored even
                        // when the limit is zero.
                        PrefUtils.saveNextRewardRemained(count);
                        // Progress toward the next reward: with limit 10 and remaining 3, (10 - 3)
                        // / 10 * 100 gives 70; a zero limit gives 0 to avoid dividing by it.
                        int percent = limit == 0 ? 0 : (int) ((limit - count) / limit * 100);
                        // The clamp keeps the result within 0..100; for example, remaining 15
                        // against limit 10 gives -50, which becomes 0.
                        percent = Math.max(Math.min(percent, 100), 0);
                        return new Object[]{count, percent};
                    }
                })
                .onErrorReturnItem(new Object[]{0, 0});
    }

    public static Single<Setting> getSettings() {
        return ApiServiceFactory.squareService().getSettings();
    }
}
