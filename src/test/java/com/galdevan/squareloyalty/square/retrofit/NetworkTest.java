/*
 * Robolectric tests of NetworkHelper and CreateOrder against the local server started in setUp.
 * The device chosen with useDevice picks the customer whose stars and coupons the server answers
 * for. Each test blocks on the returned Rx stream with blockingFirst or blockingGet, then checks
 * the parsed values or the error thrown. Expected totals and balances come from the server's data
 * for "device-1", "device-2" and an unknown device.
 */
package com.galdevan.squareloyalty.square.retrofit;

import static com.galdevan.squareloyalty.TestSupport.emptyCart;
import static com.galdevan.squareloyalty.TestSupport.latte;
import static com.galdevan.squareloyalty.TestSupport.muffin;
import static com.galdevan.squareloyalty.TestSupport.useDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.galdevan.squareloyalty.TestSupport;
import com.galdevan.squareloyalty.Utils.PrefUtils;
import com.galdevan.squareloyalty.square.helper.CartManager;
import com.galdevan.squareloyalty.square.model.Coupon;
import com.galdevan.squareloyalty.square.response.CreatingOrderResponse;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        useDevice("device-1");
        // CartManager.shared() is one object for all tests, so the cart is emptied and its
        // location, pickup date and note are set again before each test.
        emptyCart();
        CartManager.shared().locationId = "loc-1";
        CartManager.shared().pickupDate = new Date();
        CartManager.shared().note = "No sugar";
    }

    @Test
    public void loadCouponsKeepsTheActiveCouponsThatHaveADefinition() {
        List<Coupon> coupons = NetworkHelper.loadCoupons().blockingFirst();

        assertEquals(2, coupons.size());
        Coupon coupon = coupons.get(0);
        // The coupon's id is its definition id ("def-1"), while relation_id ("rel-1") is the one
        // used to redeem it.
        assertEquals("def-1", coupon.id);
        assertEquals("Free Coffee", coupon.title);
        assertEquals("rel-1", coupon.relation_id);
        assertEquals(150, coupon.cost);
    }

    @Test
    public void loyaltyStatusIsTheStarBalanceOrZeroOnFailure() {
        assertEquals(30, (int) NetworkHelper.previewRetrieveLoyaltyStatus().blockingGet());

        useDevice("unknown-device");
        // A device the server doesn't know gives 0 rather than an error.
        assertEquals(0, (int) NetworkHelper.previewRetrieveLoyaltyStatus().blockingGet());
    }

    @Test
    public void countUntilNextRewardGivesTheRemainderAndPercentAndSavesTheRemainder() {
        // The pair is the stars still needed and the percent reached: 30 stars toward a limit of
        // 100 leaves 70 and makes 30 percent, and the 70 is saved in the "square_loyalty"
        // preferences.
        assertArrayEquals(new Object[]{70, 30}, NetworkHelper.countUntilNextReward().blockingGet());
        assertEquals(70, RuntimeEnvironment.getApplication().getSharedPreferences("square_loyalty", Context.MODE_PRIVATE)
                .getInt(PrefUtils.KEY_NEXT_REWARD_REMAINED, 0));
    }

    @Test
    public void countUntilNextRewardClampsThePercentAndFallsBackToZeros() {
        useDevice("device-2");
        // A customer past the limit gets a negative remainder, but the percent stays at 100; an
        // unknown device gives zeros instead of an error.
        assertArrayEquals(new Object[]{-150, 100}, NetworkHelper.countUntilNextReward().blockingGet());

        useDevice("unknown-device");
        assertArrayEquals(new Object[]{0, 0}, NetworkHelper.countUntilNextReward().blockingGet());
    }

    @Test
    public void getSettingsReadsTheSettings() {
        assertNotNull(NetworkHelper.getSettings().blockingGet());
    }

    @Test
    public void createOrderSendsTheCartAndReadsTheServersTotal() {
        CartManager.shared().orders.add(latte(2));
        CartManager.shared().orders.add(muffin());
        CartManager.shared().discountCoupon = new Coupon("def-1", "Free Coffee", "rel-1", 100);

        CreatingOrderResponse response = CreateOrder.createOrder().blockingFirst();

        assertFalse(response.id.isEmpty());
        // The server's total for two lattes, a muffin and the coupon must equal the cart's own
        // amount(), so client and server price the order the same way.
        assertEquals(1018, response.amount);
        assertEquals(CartManager.shared().amount(), response.amount);
    }

    @Test
    public void createOrderTakesTheVirtualBalanceRouteWhenTheCartHasABalance() {
        CartManager.shared().orders.add(latte(2));
        CartManager.shared().virtualBalance = 300;

        // The two-latte cart comes to 868, and the 300 balance brings the server's total to 568.
        assertEquals(868 - 300, CreateOrder.createOrder(true).blockingFirst().amount);
    }

    @Test
    public void aReplyWithoutAnOrderIsAnError() {
        try {
            // setUp left the cart empty, so the reply holds no order and the stream fails with
            // this message.
            CreateOrder.createOrder().blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Occurred during creating order.", e.getMessage());
        }
    }

    @Test
    public void applyCouponRedeemsItByRelationId() {
        useDevice("device-2");
        Coupon coupon = NetworkHelper.loadCoupons().blockingFirst().get(0);

        // Device 2's only coupon is redeemed by its relation id "rel-4", after which its coupon
        // list is empty.
        assertTrue(CreateOrder.applyCoupon(coupon).blockingFirst().contains("rel-4"));
        assertTrue(NetworkHelper.loadCoupons().blockingFirst().isEmpty());
    }

    @Test
    public void saveOrderMarksAKnownOrderPaidAndIsRefusedForAnUnknownOne() {
        CartManager.shared().orders.add(latte(1));
        String id = CreateOrder.createOrder().blockingFirst().id;

        // The id of an order just created is marked paid, while an unknown id gives HTTP 404,
        // raised as an HttpException.
        assertTrue(CreateOrder.saveOrder(id, CartManager.shared().orders).blockingFirst().contains("true"));
        try {
            CreateOrder.saveOrder("no-such-order", Collections.emptyList()).blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }
}
