/*
 * Robolectric tests of the cart screen. Each test starts the stub web service, empties the shared
 * CartManager and moves the default time zone so that it is now around noon. It then fills the
 * cart with TestSupport's latte and muffin orders or a coupon, opens CartActivity, and checks its
 * rows, totals, delivery radios, pickup-time pickers and the screens it starts. The device id
 * picks which customer the stub serves for the rewards requests. tearDown puts the original time
 * zone back.
 */
package com.galdevan.squareloyalty.square.activities.cart;

import static com.galdevan.squareloyalty.TestSupport.click;
import static com.galdevan.squareloyalty.TestSupport.emptyCart;
import static com.galdevan.squareloyalty.TestSupport.latte;
import static com.galdevan.squareloyalty.TestSupport.muffin;
import static com.galdevan.squareloyalty.TestSupport.useDevice;
import static com.galdevan.squareloyalty.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.galdevan.squareloyalty.R;
import com.galdevan.squareloyalty.TestSupport;
import com.galdevan.squareloyalty.square.activities.account.AccountEditActivity;
import com.galdevan.squareloyalty.square.activities.discount_stars.DiscountStarsActivity;
import com.galdevan.squareloyalty.square.activities.order_select_reward.OrderSelectRewardActivity;
import com.galdevan.squareloyalty.square.activities.tip.TipActivity;
import com.galdevan.squareloyalty.square.activities.webview.WebViewActivity;
import com.galdevan.squareloyalty.square.helper.AppUtils;
import com.galdevan.squareloyalty.square.helper.CartManager;
import com.galdevan.squareloyalty.square.model.Coupon;
import com.galdevan.squareloyalty.square.model.Tax;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    /**
     * Read when JUnit builds the test instance, before setUp changes the default, so tearDown can
     * restore it.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // CartManager is one object for the whole run, so orders, coupon, tip and balance from an
        // earlier test would otherwise leak in.
        emptyCart();
        // With now near noon, adding 29 or 31 minutes in pickTime stays on the date picker's day.
        TimeZone.setDefault(TestSupport.noonTimeZone());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mTimeZone);
    }

    private CartActivity open() {
        // setup() creates, starts and resumes the screen, which draws the cart as it is at that
        // moment; a test that changes the cart afterwards opens a new screen.
        return Robolectric.buildActivity(CartActivity.class, CartActivity.getCallingIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
    }

    private static CartTableViewCell row(CartActivity activity, int index) {
        // llProducts holds one row per order, in cart order, followed by the coupon row.
        return (CartTableViewCell) activity.llProducts.getChildAt(index);
    }

    private static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void showsOneRowPerOrderThenTheDiscountAndTheTotals() {
        CartManager.shared().orders.add(latte(2));
        CartManager.shared().orders.add(muffin());
        CartManager.shared().discountCoupon = new Coupon("def-1", "Free Coffee", "rel-1", 100);

        CartActivity activity = open();

        // Two order rows plus one row for the coupon.
        assertEquals(3, activity.llProducts.getChildCount());
        CartTableViewCell latte = row(activity, 0);
        assertEquals("Latte x 2", latte.tvTitle.getText().toString());
        assertEquals("Regular, Oat milk", latte.tvOptions.getText().toString());
        // For the latte, (350 + 50) cents × 2 = 800, and 8.5% tax on that is 68 cents.
        assertEquals("$8.00", latte.tvPrice.getText().toString());
        assertEquals(View.GONE, latte.llDiscount.getVisibility());
        assertEquals("Sales Tax: 8.5%\n", latte.tvTaxName.getText().toString());
        assertEquals("$0.68\n", latte.tvTaxValue.getText().toString());
        CartTableViewCell muffin = row(activity, 1);
        assertEquals("Muffin", muffin.tvTitle.getText().toString());
        // The muffin's only option has an empty name, so there is no options text to show.
        assertEquals(View.GONE, muffin.tvOptions.getVisibility());
        assertEquals("-$0.25", muffin.tvDiscount.getText().toString());
        // A product with no taxes shows these placeholders instead of tax lines.
        assertEquals("Tax free", muffin.tvTaxName.getText().toString());
        assertEquals(" - ", muffin.tvTaxValue.getText().toString());
        CartTableViewCell discount = row(activity, 2);
        assertEquals("Discount", discount.tvTitle.getText().toString());
        assertEquals("$1.00", discount.tvPrice.getText().toString());
        assertEquals("", discount.tvTaxName.getText().toString());
        // amount() gives subtotal 1050 + tax 68 − coupon 100 + tip 0 = 1018 cents.
        assertEquals("Total $10.18", activity.getTitle().toString());
        // The subtotal is 800 + (275 − 25) = 1050; the total with tax adds the 68 but not the
        // coupon, giving 1118.
        assertEquals("ORDER SUBTOTAL:   $10.50", activity.tvSubTotal.getText().toString());
        assertEquals("TOTAL WITH TAX:   $11.18", activity.tvTaxTotal.getText().toString());
        assertTrue(activity.btnCheckout.isEnabled());
    }

    @Test
    public void eachTaxHasItsOwnLineAndAnEmptyCartCannotCheckOut() {
        CartActivity empty = open();
        assertEquals(0, empty.llProducts.getChildCount());
        assertFalse(empty.btnCheckout.isEnabled());

        CartManager.shared().orders.add(latte(1));
        // This works because latte() builds the tax list as a mutable ArrayList.
        CartManager.shared().orders.get(0).product.taxes.add(new Tax("tax-2", "City Tax", "2"));
        // A second screen, opened after the cart changed. One latte is 400 cents, so 8.5% gives 34
        // and 2% gives 8.
        CartTableViewCell latte = row(open(), 0);
        assertEquals("Latte", latte.tvTitle.getText().toString());
        assertEquals("Sales Tax: 8.5%\nCity Tax: 2%\n", latte.tvTaxName.getText().toString());
        assertEquals("$0.34\n$0.08\n", latte.tvTaxValue.getText().toString());
    }

    @Test
    public void deletingARowRemovesItsOrderOrTheCouponAndRedraws() {
        CartManager.shared().orders.add(latte(2));
        CartManager.shared().orders.add(muffin());
        CartManager.shared().discountCoupon = new Coupon("def-1", "Free Coffee", "rel-1", 100);
        CartActivity activity = open();

        // right_view is the row's delete control, and row 1 is the muffin.
        click(row(activity, 1).findViewById(R.id.right_view));
        assertEquals(1, CartManager.shared().count());
        assertEquals("Latte", CartManager.shared().orders.get(0).product.name);
        assertEquals(2, activity.llProducts.getChildCount());
        // Without the muffin the total is 800 + 68 − 100 = 768.
        assertEquals("Total $7.68", activity.getTitle().toString());

        // Row 1 is now the coupon row, so this deletes the coupon and leaves the latte.
        click(row(activity, 1).findViewById(R.id.right_view));
        assertNull(CartManager.shared().discountCoupon);
        assertEquals(1, CartManager.shared().count());
        assertEquals(1, activity.llProducts.getChildCount());
    }

    @Test
    public void deletingARowRemovesThatRowsOrderWhenAnotherHasTheSameProduct() {
        CartManager.shared().orders.add(latte(2));
        CartManager.shared().orders.add(latte(1));
        CartActivity activity = open();

        // Both orders hold the same product, so deleting row 1 must remove the second order by
        // position; the quantity-2 order is the one that stays.
        click(row(activity, 1).findViewById(R.id.right_view));

        assertEquals(1, CartManager.shared().count());
        assertEquals(2, CartManager.shared().orders.get(0).quantity);
    }

    @Test
    public void deletingTheLastOrderAlsoDropsTheCoupon() {
        CartManager.shared().orders.add(muffin());
        CartManager.shared().discountCoupon = new Coupon("def-1", "Free Coffee", "rel-1", 100);
        CartActivity activity = open();

        // Deleting the muffin leaves no orders, and the coupon goes with it.
        click(row(activity, 0).findViewById(R.id.right_view));

        assertEquals(0, CartManager.shared().count());
        assertNull(CartManager.shared().discountCoupon);
        assertEquals(0, activity.llProducts.getChildCount());
        assertFalse(activity.btnCheckout.isEnabled());
    }

    @Test
    public void eachTimingOptionSelectsOnlyItsRadioAndSetsItsDeliveryCode() {
        CartActivity activity = open();
        // Pickup ASAP, code "2", is selected when the screen opens.
        assertEquals("2", CartManager.shared().deliveryChecked);
        assertEquals(Boolean.TRUE, activity.ivRadioAsap.getTag());

        // Delivery, code "5", shows the delivery charges and moves the selected colour to its
        // label.
        click(activity.findViewById(R.id.ll__delivery_layout));
        assertEquals("5", CartManager.shared().deliveryChecked);
        assertEquals(View.VISIBLE, activity.tvDelivertCharges.getVisibility());
        assertEquals(Boolean.TRUE, activity.ivRadioDelivery.getTag());
        assertEquals(Boolean.FALSE, activity.ivRadioAsap.getTag());
        assertEquals(activity.getColor(R.color.black_100), activity.tvRadioDelivery.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.radio_off_text_color), activity.tvRadioAsap.getCurrentTextColor());

        click(activity.findViewById(R.id.ll__cs_asap));
        assertEquals("4", CartManager.shared().deliveryChecked);
        // Curbside, code "4", hides the charges but keeps their space.
        assertEquals(View.INVISIBLE, activity.tvDelivertCharges.getVisibility());
        assertEquals(Boolean.TRUE, activity.curbsideTime.getTag());
        assertEquals(Boolean.FALSE, activity.ivRadioDelivery.getTag());

        click(activity.findViewById(R.id.ll__pickup_asap));
        assertEquals("2", CartManager.shared().deliveryChecked);
        assertEquals(Boolean.TRUE, activity.ivRadioAsap.getTag());
        assertEquals(Boolean.FALSE, activity.curbsideTime.getTag());
        // Returning to pickup ASAP puts the custom-time title back to its default text.
        assertEquals("Custom P/U Time", activity.tvRadioCustomTimeTitle.getText().toString());
    }

    /**
     * Accepts the date picker as it opens, then picks the time minutesAhead from now.
     */
    private static Calendar pickTime(CartActivity activity, int minutesAhead) {
        // Lets the click's posted work run so the date picker fragment and its dialog exist.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dateDialog = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("startDateDatePicker")).getDialog();
        // Accepting the date opens the time picker under its own tag.
        click(dateDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.MINUTE, minutesAhead);
        // Now plus minutesAhead, placed on the day the date picker holds. Because of the noon time
        // zone that day is today, so only the time moves.
        picked.set(dateDialog.getDatePicker().getYear(), dateDialog.getDatePicker().getMonth(), dateDialog.getDatePicker().getDayOfMonth());
        TimePickerDialog timeDialog = (TimePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("startDateTimePicker")).getDialog();
        // updateTime sets what the dialog reports, and the positive button then delivers it
        // through onTimeSet.
        timeDialog.updateTime(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE));
        click(timeDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return picked;
    }

    @Test
    public void aCustomPickupTimeWithinHalfAnHourBecomesThePickupTime() {
        CartManager.shared().orders.add(muffin());
        CartActivity activity = open();

        click(activity.findViewById(R.id.ll__pickup_custom_time));
        // 29 minutes is inside the 30-minute limit, so the time is accepted.
        Calendar picked = pickTime(activity, 29);

        assertEquals(Boolean.TRUE, activity.ivRadioCustomTime.getTag());
        assertEquals("2", CartManager.shared().deliveryChecked);
        assertEquals(AppUtils.formatAsShortDate(picked.getTime()), activity.tvRadioCustomTimeTitle.getText().toString());
        click(activity.btnCheckout);
        // Compared as short-date text, which drops seconds that may differ.
        assertEquals(AppUtils.formatAsShortDate(picked.getTime()), AppUtils.formatAsShortDate(CartManager.shared().pickupDate));
    }

    @Test
    public void aCustomCurbsideTimeHalfAnHourAheadOrMoreIsRefused() {
        CartActivity activity = open();
        // The refused pick leaves the title at now plus ten minutes. Now is taken both before and
        // after the pick, and the two may fall in different minutes, so either one matches.
        Date before = new Date(System.currentTimeMillis() + 10 * 60 * 1000);

        click(activity.findViewById(R.id.ll__cs_custom_layout));
        // 31 minutes is past the limit.
        Calendar picked = pickTime(activity, 31);

        assertEquals("4", CartManager.shared().deliveryChecked);
        assertEquals(Boolean.TRUE, activity.curbsideCustomeTime.getTag());
        assertEquals("Please pick a time no more than 30 minutes from now", message(ShadowAlertDialog.getLatestAlertDialog()));
        String title = activity.tvCurbsideCustom.getText().toString();
        assertFalse(title.equals(AppUtils.formatAsShortDate(picked.getTime())));
        assertTrue(title.equals(AppUtils.formatAsShortDate(before))
                || title.equals(AppUtils.formatAsShortDate(new Date(System.currentTimeMillis() + 10 * 60 * 1000))));
    }

    @Test
    public void checkoutCopiesTheNoteAndPickupTimeAndOpensTheTipScreen() {
        CartManager.shared().orders.add(muffin());
        CartActivity activity = open();
        activity.edNote.setText("No sugar");

        // No custom time was picked, so the stored pickup date is a default one that is later than
        // now.
        click(activity.btnCheckout);

        assertEquals("No sugar", CartManager.shared().note);
        assertTrue(CartManager.shared().pickupDate.after(new Date()));
        assertEquals(TipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyCouponsOpensTheRewardsThatCostStars() throws Exception {
        // The device id tells the stub which customer is asking; for device-1 it has one reward to
        // list.
        useDevice("device-1");
        CartActivity activity = open();

        click(activity.findViewById(R.id.btn__apply_coupon));
        // The rewards request answers asynchronously, so the test polls until a screen is started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSelectRewardActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the rewards screen from that intent and reads the list that is its content view's
        // first child.
        ListView rewards = (ListView) ((ViewGroup) Robolectric.buildActivity(OrderSelectRewardActivity.class, intent).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, rewards.getAdapter().getCount());
        assertEquals("Free Coffee", rewards.getAdapter().getItem(0));
    }

    @Test
    public void applyCouponsSaysSoWhenThereAreNoRewardsOrTheRequestFails() throws Exception {
        // device-3 has no rewards and unknown-device makes the request fail; both end in the same
        // alert and start no screen.
        for (String device : new String[]{"device-3", "unknown-device"}) {
            useDevice(device);
            CartActivity activity = open();

            click(activity.findViewById(R.id.btn__apply_coupon));
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && message(ShadowAlertDialog.getLatestAlertDialog()).equals("You don't have available rewards."));

            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // Forgets this dialog so the next round waits for a new one instead of passing at
            // once.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void starsEditAndInfoOpenTheirScreens() {
        CartActivity activity = open();

        click(activity.findViewById(R.id.btn__apply_stars));
        click(activity.editBtn);
        click(activity.infoBtn);

        // Intents come back newest first: the info button's, then the edit button's, then the
        // stars button's.
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DiscountStarsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Replays the info intent into the web view screen to see which page it loads.
        WebViewActivity webViewActivity = Robolectric.buildActivity(WebViewActivity.class, info).setup().get();
        WebView webView = (WebView) ((ViewGroup) webViewActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://store.example/api/content/expertise.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theBottomBarHidesWhileTheNoteHasFocusAndATouchOutsideClearsIt() {
        CartActivity activity = open();

        activity.edNote.requestFocus();
        assertEquals(View.GONE, activity.llBottoms.getVisibility());

        // Robolectric's Activity.getCurrentFocus() answers only what the test tells it.
        shadowOf(activity).setCurrentFocus(activity.edNote);
        // A touch down at (1, 1), outside the note, clears the note's focus.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(activity.edNote.hasFocus());
        assertEquals(View.GONE, activity.llBottoms.getVisibility());
        // The bar stays hidden just after the touch and returns only once 400 ms of main-looper
        // time have passed, so its return is posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, activity.llBottoms.getVisibility());
    }
}
