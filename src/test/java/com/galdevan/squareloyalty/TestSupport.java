package com.galdevan.squareloyalty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.galdevan.squareloyalty.square.helper.CartManager;
import com.galdevan.squareloyalty.square.model.Product;
import com.galdevan.squareloyalty.square.model.ProductOption;
import com.galdevan.squareloyalty.square.model.ProductOrder;
import com.galdevan.squareloyalty.square.model.Tax;
import com.galdevan.squareloyalty.stub.WebServiceStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the web-service stand-in, started once on a free loopback port with the app
 * pointed at it, the customer's device, the cart and its orders (priced as in the stand-in's seed),
 * and waiting on the main looper.
 */
public final class TestSupport {
    private static WebServiceStub sServer;

    public static synchronized void startServer() throws Exception {
        if (sServer == null) {
            sServer = new WebServiceStub(0, "stubs/server/seed.json");
            System.setProperty("squareloyalty.baseUrl", sServer.baseUrl());
        }
    }

    public static void useDevice(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    public static void emptyCart() {
        CartManager cart = CartManager.shared();
        cart.orders.clear();
        cart.discountCoupon = null;
        cart.tip = 0;
        cart.virtualBalance = 0;
        cart.locationId = null;
    }

    /**
     * A time zone in which it is now between noon and one, so that the tests' times of day stay on
     * today's date.
     */
    public static TimeZone noonTimeZone() {
        int offset = Math.floorMod(12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 11, 24) - 11;
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", offset));
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Clicks, then lets ButterKnife's click debouncing reset.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A latte with oat milk, $4.00 each, taxed at 8.5%.
     */
    public static ProductOrder latte(int quantity) {
        Product product = Product.factory("prod-latte", "Latte", "", "", "cat-1",
                new ArrayList<>(Arrays.asList(new Tax("tax-1", "Sales Tax", "8.5"))));
        return ProductOrder.factory(product, new ArrayList<>(Arrays.asList(
                ProductOption.factory("var-latte", "Regular", 350, false, true),
                ProductOption.factory("mod-oat", "Oat milk", 50, true, false))), quantity);
    }

    /**
     * One untaxed $2.75 muffin with 25 cents off.
     */
    public static ProductOrder muffin() {
        Product product = Product.factory("prod-muffin", "Muffin", "", "", "cat-2", new ArrayList<>());
        ProductOrder order = ProductOrder.factory(product, new ArrayList<>(Arrays.asList(
                ProductOption.factory("var-muffin", "", 275, false, true))), 1);
        order.discount = 25;
        return order;
    }
}
