/*
 * Shows the cart held by the shared CartManager as rows with totals, a note field and five
 * mutually exclusive fulfilment options: pickup ASAP, pickup at a custom time, delivery, curbside
 * ASAP and curbside at a custom time. Each option handler sets the five radio images, stores a
 * delivery code on CartManager and calls updateAmount, which rewrites the totals and rebuilds the
 * rows through reloadData. Deleting a row changes CartManager and posts CartDidChangeEvent, and
 * the main-thread subscriber answers that with another updateAmount. Custom times go through a
 * date picker and then a time picker, and only a time less than 30 minutes ahead is kept in
 * pickupDate. Checkout copies the note and pickupDate into CartManager before the tip screen
 * opens.
 */
package com.galdevan.squareloyalty.square.activities.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdevan.squareloyalty.R;
import com.galdevan.squareloyalty.square.activities.account.AccountEditActivity;
import com.galdevan.squareloyalty.square.activities.discount_stars.DiscountStarsActivity;
import com.galdevan.squareloyalty.square.activities.order_select_reward.OrderSelectRewardActivity;
import com.galdevan.squareloyalty.square.activities.tip.TipActivity;
import com.galdevan.squareloyalty.square.activities.webview.WebViewActivity;
import com.galdevan.squareloyalty.square.base.L5BaseActivity;
import com.galdevan.squareloyalty.square.helper.AppUtils;
import com.galdevan.squareloyalty.square.helper.CartManager;
import com.galdevan.squareloyalty.square.helper.DatePickerFragment;
import com.galdevan.squareloyalty.square.helper.MoneyFormatter;
import com.galdevan.squareloyalty.square.helper.TimePickerFragment;
import com.galdevan.squareloyalty.square.model.Coupon;
import com.galdevan.squareloyalty.square.model.Product;
import com.galdevan.squareloyalty.square.model.ProductOption;
import com.galdevan.squareloyalty.square.model.ProductOrder;
import com.galdevan.squareloyalty.square.model.event.CartDidChangeEvent;
import com.galdevan.squareloyalty.square.retrofit.NetworkHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads all amounts and items from CartManager.shared() rather than keeping its own copy, so every
 * redraw reflects the shared cart state at that moment.
 */
public class CartActivity extends L5BaseActivity {


    /**
     * Row kinds stored as view tags on each CartTableViewCell, so the delete handler can tell a
     * cart item from the synthetic discount row.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_DISCOUNT = 1;
    @BindView(R.id.btn__checkout)
    Button btnCheckout;
    @BindView(R.id.ll__bottoms)
    LinearLayout llBottoms;
    @BindView(R.id.tv__sub_total)
    TextView tvSubTotal;
    @BindView(R.id.tv__tax_total)
    TextView tvTaxTotal;

    @BindView(R.id.ll__products)
    LinearLayout llProducts;
    @BindView(R.id.ed__note)
    EditText edNote;
    /**
     * Holds the subscription from the latest applyCoupons call so that onDestroy can cancel a
     * coupon load that is still running.
     */
    private Disposable mDisposable;

    @BindView(R.id.iv__radio_cs_custom_time)
    ImageView curbsideCustomeTime;

    @BindView(R.id.iv__radio_cs_time)
    ImageView curbsideTime;

    @BindView(R.id.tv__radio_cs_title)
    TextView tvCurbside;

    @BindView(R.id.tv__radio_cs_custome_title)
    TextView tvCurbsideCustom;

    @BindView(R.id.edit_btn)
    Button editBtn;

    @BindView(R.id.info_btn)
    Button infoBtn;

    @BindView(R.id.iv__radio_asap)
    ImageView ivRadioAsap;
    @BindView(R.id.tv__radio_asap_title)
    TextView tvRadioAsap;

    @BindView(R.id.iv__radio_custom_time)
    ImageView ivRadioCustomTime;
    @BindView(R.id.tv__radio_custom_time_title)
    TextView tvRadioCustomTimeTitle;


    @BindView(R.id.iv__radio_delivery)
    ImageView ivRadioDelivery;
    @BindView(R.id.tv__radio_delivery)
    TextView tvRadioDelivery;
    @BindView(R.id.tv__delivery_charges)
    TextView tvDelivertCharges;

    /**
     * Starts as the current moment, but onCreate replaces it at once through setUpPickupTime,
     * which sets it to ten minutes ahead.
     */
    private Date pickupDate = new Date();

    /**
     * Builds a plain explicit intent with no extras, because this screen takes all of its data
     * from CartManager.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CartActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_cart);


        // updateAmount and setUpPickupTime both write to the bound views, so they must run after
        // setContentView; setUpPickupTime also calls updateAmount again through
        // selectPickupTimeASAP.
        updateAmount();
        setUpPickupTime();
        edNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // While the note field has focus the bottom bar is removed from the layout. When
                // focus leaves, the bar comes back 400 ms later through a Handler created here on
                // the main thread.
                if (hasFocus) {
                    llBottoms.setVisibility(View.GONE);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llBottoms.setVisibility(View.VISIBLE);
                        }
                    }, 400);

                }
            }
        });

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartActivity.this, AccountEditActivity.class);
                startActivity(intent);

            }
        });
        // Opens WebViewActivity on a fixed page address; nothing in the cart affects which page is
        // shown.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://store.example/api/content/expertise.html";
                Intent intent = WebViewActivity.getCallingIntent(CartActivity.this, url);
                startActivity(intent);

            }
        });
    }

    /**
     * Clears and rebuilds every row from scratch on each call, so row positions in llProducts
     * always match CartManager's order list as it was at that moment.
     */
    private void reloadData() {
        llProducts.removeAllViews();
        int size = CartManager.shared().count();
        // Runs up to CartManager.count() and reads orders by index, so it assumes count() equals
        // the size of orders.
        for (int i = 0; i < size; i++) {
            ProductOrder productOrder = CartManager.shared().orders.get(i);
            CartTableViewCell cartTableViewCell = renderAProduct(productOrder);
            cartTableViewCell.setTag(ITEM_TYPE_NORMAL);
        }


        // A discount greater than zero gets its own row, built as a one-quantity order of a
        // "Discount" product whose single option carries CartManager's discount value; it is added
        // last, after all cart rows.
        if (CartManager.shared().discount() > 0) {

            Product product = Product.factory("discount", "Discount", "", "", "", null);

            List<ProductOption> options = new ArrayList<>(Collections.singletonList(
                    ProductOption.factory("discount", "", CartManager.shared().discount(), true, false)
            ));
            ProductOrder productOrder = ProductOrder.factory(product, options, 1);
            CartTableViewCell cartTableViewCell = renderAProduct(productOrder);
            cartTableViewCell.setTag(ITEM_TYPE_DISCOUNT);

        }

    }

    /**
     * Adds the cell to llProducts before render, and every cell reports its delete button back to
     * handleDidTouchDeleteButton with itself as the argument.
     */
    private CartTableViewCell renderAProduct(ProductOrder productOrder) {
        CartTableViewCell cartTableViewCell = new CartTableViewCell(this);
        llProducts.addView(cartTableViewCell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cartTableViewCell.render(productOrder);

        cartTableViewCell.setListener(new CartTableViewCell.CartTableViewCellListener() {
            @Override
            public void cartCellDidTouchDeleteButton(CartTableViewCell cartCell) {
                handleDidTouchDeleteButton(cartCell);
            }
        });
        return cartTableViewCell;
    }

    /**
     * Finds the tapped row and uses its position in llProducts as the cart index.
     * This works only because reloadData adds the cart rows in CartManager order, with the
     * discount row, if any, after them.
     */
    private void handleDidTouchDeleteButton(CartTableViewCell cartCell) {
        // i is used directly as the CartManager index. Because the discount row is always last,
        // every normal row's position lies within the order list.
        int size = llProducts.getChildCount();
        for (int i = 0; i < size; i++) {
            CartTableViewCell cell = (CartTableViewCell) llProducts.getChildAt(i);
            // Rows are compared as views, so rows that share a product id stay apart.
            if (cell != cartCell) continue;

            // The tag is always an Integer here, since reloadData tags every row it creates.
            int itemType = (int) cell.getTag();

            if (itemType == ITEM_TYPE_DISCOUNT) {
                CartManager.shared().removeDiscountCoupon();
            } else {
                CartManager.shared().removeAtIndex(i);
                // Removing the last item also drops the discount coupon, so an empty cart never
                // keeps a discount row.
                if (CartManager.shared().count() == 0) {
                    CartManager.shared().removeDiscountCoupon();
                }
            }

            // Posting the event, rather than redrawing here, lets handleCartDidChangeEvent rebuild
            // totals and rows on the main thread.
            EventBus.getDefault().post(new CartDidChangeEvent());

            // Stops after the first match, because each cell object appears only once in
            // llProducts.
            break;
        }
    }

    /**
     * The title shows CartManager.amount(), while the second line shows subtotal plus taxAmount
     * computed here. Checkout is disabled whenever the cart is empty, and the rows are rebuilt
     * last.
     */
    public void updateAmount() {
        autoSetTitle(String.format("Total %s", MoneyFormatter.stringForPrice(CartManager.shared().amount())));
        tvSubTotal.setText(String.format("ORDER SUBTOTAL:   %s", MoneyFormatter.stringForPrice(CartManager.shared().subtotal())));
        tvTaxTotal.setText(String.format("TOTAL WITH TAX:   %s", MoneyFormatter.stringForPrice(CartManager.shared().subtotal() + CartManager.shared().taxAmount())));
        btnCheckout.setEnabled(CartManager.shared().count() > 0);
        reloadData();
    }

    /**
     * Delivered on the main thread whenever a CartDidChangeEvent reaches this subscriber, so it
     * can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCartDidChangeEvent(CartDidChangeEvent event) {
        updateAmount();

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. A touch outside the focused EditText's visible rectangle
        // clears its focus, which in turn fires the note's focus listener, and then hides the soft
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect r = new Rect();
                view.getGlobalVisibleRect(r);
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                if (!r.contains(rawX, rawY)) {
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (null != imm) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event is always passed on, so the same tap still reaches whatever view it landed on.
        return super.dispatchTouchEvent(event);
    }

    /**
     * A null or non-Boolean tag counts as not selected.
     */
    private boolean isAsapSelected() {
        return ivRadioAsap.getTag() instanceof Boolean ? (boolean) ivRadioAsap.getTag() : false;
    }

    /**
     * Same rule as isAsapSelected: a null or non-Boolean tag counts as not selected.
     */
    private boolean isCustomTimeSelected() {
        return ivRadioCustomTime.getTag() instanceof Boolean ? (boolean) ivRadioCustomTime.getTag() : false;
    }

    /**
     * ASAP pickup is the default selection for every new screen.
     */
    private void setUpPickupTime() {

        selectPickupTimeASAP();
    }

    @OnClick(R.id.ll__pickup_asap)
    public void selectPickupTimeASAP() {
        AppUtils.setRadioSelect(ivRadioAsap, true);
        AppUtils.setRadioSelect(ivRadioDelivery, false);
        AppUtils.setRadioSelect(ivRadioCustomTime, false);
        AppUtils.setRadioSelect(curbsideTime, false);
        AppUtils.setRadioSelect(curbsideCustomeTime, false);

        tvRadioCustomTimeTitle.setText("Custom P/U Time");
        tvCurbsideCustom.setText("Custom C/S Time");
        pickupDate = getNext10Minutes();
        tvDelivertCharges.setVisibility(View.INVISIBLE);
        CartManager.shared().setDeliveryChecked("2");
        updateAmount();
        tvRadioAsap.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.black_100));
        tvRadioCustomTimeTitle.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioDelivery.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbsideCustom.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbside.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));

    }

    @OnClick(R.id.ll__delivery_layout)
    public void selectDelivery() {
        AppUtils.setRadioSelect(ivRadioAsap, false);
        AppUtils.setRadioSelect(ivRadioCustomTime, false);
        AppUtils.setRadioSelect(ivRadioDelivery, true);
        AppUtils.setRadioSelect(curbsideTime, false);
        AppUtils.setRadioSelect(curbsideCustomeTime, false);

        tvRadioCustomTimeTitle.setText("Custom P/U Time");
        tvCurbsideCustom.setText("Custom C/S Time");
        pickupDate = getNext10Minutes();

        tvDelivertCharges.setVisibility(View.VISIBLE);

        CartManager.shared().setDeliveryChecked("5");
        updateAmount();
        tvRadioAsap.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioCustomTimeTitle.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioDelivery.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.black_100));
        tvCurbsideCustom.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbside.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));

    }

    /**
     * Adds ten minutes to the current time, and Calendar carries the overflow: at 23:55:30 the
     * result is 00:05:30 on the next day.
     */
    private Date getNext10Minutes() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MINUTE, 10);
        return calendar.getTime();
    }

    @OnClick(R.id.ll__cs_asap)
    public void selectCusrbsideASAP() {

        AppUtils.setRadioSelect(ivRadioAsap, false);
        AppUtils.setRadioSelect(ivRadioCustomTime, false);
        AppUtils.setRadioSelect(ivRadioDelivery, false);
        AppUtils.setRadioSelect(curbsideTime, true);
        AppUtils.setRadioSelect(curbsideCustomeTime, false);

        tvRadioCustomTimeTitle.setText("Custom P/U Time");
        tvCurbsideCustom.setText("Custom C/S Time");
        pickupDate = getNext10Minutes();
        tvDelivertCharges.setVisibility(View.INVISIBLE);
        CartManager.shared().setDeliveryChecked("4");
        updateAmount();

        tvRadioDelivery.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioCustomTimeTitle.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioAsap.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbsideCustom.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbside.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.black_100));

    }

    @OnClick(R.id.ll__cs_custom_layout)
    public void curbsideCustom() {

        AppUtils.setRadioSelect(ivRadioAsap, false);
        AppUtils.setRadioSelect(ivRadioCustomTime, false);
        AppUtils.setRadioSelect(ivRadioDelivery, false);
        AppUtils.setRadioSelect(curbsideTime, false);
        AppUtils.setRadioSelect(curbsideCustomeTime, true);
        showDateTimePicker();
        tvDelivertCharges.setVisibility(View.INVISIBLE);
        // showDateTimePicker wrote the date into the curbside custom title; the pickup one goes
        // back to its placeholder.
        tvRadioCustomTimeTitle.setText("Custom P/U Time");
        CartManager.shared().setDeliveryChecked("4");
        updateAmount();

        tvRadioDelivery.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioCustomTimeTitle.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioAsap.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbsideCustom.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.black_100));
        tvCurbside.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));

    }

    @OnClick(R.id.ll__pickup_custom_time)
    public void selectPickupTimeCustom() {

        AppUtils.setRadioSelect(ivRadioAsap, false);
        AppUtils.setRadioSelect(ivRadioCustomTime, true);
        AppUtils.setRadioSelect(ivRadioDelivery, false);
        AppUtils.setRadioSelect(curbsideTime, false);
        AppUtils.setRadioSelect(curbsideCustomeTime, false);
        showDateTimePicker();
        tvDelivertCharges.setVisibility(View.INVISIBLE);
        tvCurbsideCustom.setText("Custom C/S Time");
        CartManager.shared().setDeliveryChecked("2");
        updateAmount();

        tvRadioDelivery.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvRadioCustomTimeTitle.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.black_100));
        tvRadioAsap.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbsideCustom.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));
        tvCurbside.setTextColor(ContextCompat.getColor(CartActivity.this, R.color.radio_off_text_color));

    }

    /**
     * pickupDate is set to ten minutes ahead and shown before any picker appears, so cancelling or
     * choosing a refused time leaves that default in place.
     */
    private void showDateTimePicker() {

        pickupDate = getNext10Minutes();


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pickupDate);

        renderPickUpTime();

        DatePickerFragment dateFragment = DatePickerFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true, false);

        // The time picker opens at the hour and minute of that ten-minute default, whatever day
        // the user picks.
        final int finalMinute = calendar.get(Calendar.MINUTE);
        final int finalHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        dateFragment.setListener(new DatePickerFragment.DatePickerFragmentListener() {
            @Override
            public void onDateSet(final int year, final int month, final int day) {
                // The picker callbacks can arrive after the activity stops being active, so the
                // chain ends quietly instead of showing another fragment.
                if (!isActive()) {
                    return;
                }

                TimePickerFragment timeFragment = TimePickerFragment.newInstance(year, month, day, finalHourOfDay, finalMinute);
                timeFragment.setAdvanceListener(new TimePickerFragment.AdvanceTimePickerFragmentListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, int hourOfDay, int minute) {
                        if (!isActive()) {
                            return;
                        }
                        // Seconds and milliseconds keep the current clock values here, while
                        // compareCalendar zeroes them. At 12:00:45, picking 12:00 gives a diff of
                        // 45,000 and is kept; picking 12:29 gives 1,785,000, which is still under
                        // the limit.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        Date selectedDateTime = calendar.getTime();
                        Calendar compareCalendar = Calendar.getInstance();
                        compareCalendar.setTime(new Date());
                        compareCalendar.set(Calendar.SECOND, 0);
                        compareCalendar.set(Calendar.MILLISECOND, 0);
                        // The picked time is compared with the start of the current minute in
                        // milliseconds. 30 * 60 * 1000 = 1,800,000, so with now at 12:00, 12:00 to
                        // 12:29 are kept, and 11:59 or earlier and 12:30 or later are refused.
                        long diff = calendar.getTimeInMillis() - compareCalendar.getTimeInMillis();
                        if (diff < 0 || diff >= 30 * 60 * 1000) {
                            showTimeLimitDialog();
                        } else {
                            pickupDate = selectedDateTime;
                        }
                        // Redraws in both branches; on refusal this shows the pickupDate that was
                        // set when the picker opened.
                        renderPickUpTime();
                    }
                });
                timeFragment.show(getSupportFragmentManager(), "startDateTimePicker");
            }

            @Override
            public void onCancel() {
            }
        });
        dateFragment.show(getSupportFragmentManager(), "startDateDatePicker");

    }

    /**
     * Only informs the user. The OK button does nothing beyond closing the dialog, and pickupDate
     * stays unchanged.
     */
    private void showTimeLimitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Message")
                .setMessage("Please pick a time no more than 30 minutes from now")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    /**
     * Shows the pickup time under the selected custom option's title, curbside or pickup.
     */
    private void renderPickUpTime() {
        (Boolean.TRUE.equals(curbsideCustomeTime.getTag()) ? tvCurbsideCustom : tvRadioCustomTimeTitle)
                .setText(AppUtils.formatAsShortDate(pickupDate));
    }

    /**
     * The note text and pickupDate exist only in this screen until checkout, where they are stored
     * on CartManager before TipActivity starts.
     */
    @OnClick(R.id.btn__checkout)
    public void touchCheckoutButton() {
        CartManager.shared().note = edNote.getText().toString();
        CartManager.shared().pickupDate = pickupDate;
        startActivity(TipActivity.getCallingIntent(this));
    }

    @OnClick(R.id.btn__apply_coupon)
    public void applyCoupons() {
        // The progress indicator is hidden only in onNext or onError, and only while the activity
        // is active.
        showHud();
        NetworkHelper.loadCoupons()
                .flatMap(new Function<List<Coupon>, ObservableSource<ArrayList<Coupon>>>() {
                    @Override
                    public ObservableSource<ArrayList<Coupon>> apply(List<Coupon> coupons) throws Exception {
                        ArrayList<Coupon> returnCoupons = new ArrayList<>();
                        for (Coupon coupon : coupons) {
                            if (coupon.cost > 0) {
                                returnCoupons.add(coupon);
                            }
                        }
                        return Observable.just(returnCoupons);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<Coupon>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<Coupon> coupons) {
                        if (!isActive()) {
                            return;
                        }
                        hideHud();
                        // An empty filtered list and a failed load both end in the same "no
                        // rewards" alert, so the user cannot tell them apart.
                        if (coupons.size() > 0) {
                            showDiscountByCoupons(coupons);
                        } else {
                            showSimpleAlert("Error", "You don't have available rewards.", "Dismiss");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isActive()) {
                            return;
                        }
                        hideHud();
                        showSimpleAlert("Error", "You don't have available rewards.", "Dismiss");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.btn__apply_stars)
    public void applyStars() {
        startActivity(DiscountStarsActivity.getCallingIntent(this));
    }

    /**
     * Cancels the last coupon subscription, if one is still open, so its callbacks do not run
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The filtered coupon list is handed to OrderSelectRewardActivity through its calling intent.
     */
    private void showDiscountByCoupons(ArrayList<Coupon> coupons) {
        startActivity(OrderSelectRewardActivity.getCallingIntent(this, coupons));
    }

    @Override
    public boolean shouldFinishAfterPayment() {
        return true;
    }
}
