/*
 * Binds CartActivity's view fields and click handlers to views found under a source view, and
 * releases them again in unbind. The base class constructor runs first and binds its own views.
 * After that, each required view is looked up and cast, and the find call throws if the layout
 * lacks it. Views that carry a click handler are also kept in this object's own fields, so unbind
 * can detach their listeners. unbind must run at most once: it clears the activity's fields,
 * removes the listeners, then hands off to the base class.
 */
package com.galdevan.squareloyalty.square.activities.cart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdevan.squareloyalty.R;
import com.galdevan.squareloyalty.square.base.L5BaseActivity_ViewBinding;

public class CartActivity_ViewBinding extends L5BaseActivity_ViewBinding {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind throws.
   */
  private CartActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener it set on that
   * view.
   */
  private View view7f0a017a;

  private View view7f0a04d6;

  private View view7f0a04e4;

  private View view7f0a04e8;

  private View view7f0a04e9;

  private View view7f0a04eb;

  private View view7f0a0173;

  private View view7f0a0172;

  public CartActivity_ViewBinding(CartActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    // Must come first so the base class's bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The checkout button is both a field and a click target, so it is found once and then cast
    // separately, with the description string naming both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn__checkout, "field 'btnCheckout' and method 'touchCheckoutButton'");
    target.btnCheckout = Utils.castView(view, R.id.btn__checkout, "field 'btnCheckout'", Button.class);
    view7f0a017a = view;
    // DebouncingOnClickListener ignores a second click that arrives before its debounce resets, so
    // a double tap does not start checkout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.touchCheckoutButton();
      }
    });
    target.llProducts = Utils.findRequiredViewAsType(source, R.id.ll__products, "field 'llProducts'", LinearLayout.class);
    target.edNote = Utils.findRequiredViewAsType(source, R.id.ed__note, "field 'edNote'", EditText.class);
    target.ivRadioAsap = Utils.findRequiredViewAsType(source, R.id.iv__radio_asap, "field 'ivRadioAsap'", ImageView.class);
    target.tvRadioAsap = Utils.findRequiredViewAsType(source, R.id.tv__radio_asap_title, "field 'tvRadioAsap'", TextView.class);
    target.curbsideCustomeTime = Utils.findRequiredViewAsType(source, R.id.iv__radio_cs_custom_time, "field 'curbsideCustomeTime'", ImageView.class);
    target.tvCurbsideCustom = Utils.findRequiredViewAsType(source, R.id.tv__radio_cs_custome_title, "field 'tvCurbsideCustom'", TextView.class);
    target.curbsideTime = Utils.findRequiredViewAsType(source, R.id.iv__radio_cs_time, "field 'curbsideTime'", ImageView.class);
    target.tvCurbside = Utils.findRequiredViewAsType(source, R.id.tv__radio_cs_title, "field 'tvCurbside'", TextView.class);
    target.ivRadioDelivery = Utils.findRequiredViewAsType(source, R.id.iv__radio_delivery, "field 'ivRadioDelivery'", ImageView.class);
    target.tvRadioDelivery = Utils.findRequiredViewAsType(source, R.id.tv__radio_delivery, "field 'tvRadioDelivery'", TextView.class);
    target.ivRadioCustomTime = Utils.findRequiredViewAsType(source, R.id.iv__radio_custom_time, "field 'ivRadioCustomTime'", ImageView.class);
    target.tvRadioCustomTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv__radio_custom_time_title, "field 'tvRadioCustomTimeTitle'", TextView.class);
    target.tvDelivertCharges = Utils.findRequiredViewAsType(source, R.id.tv__delivery_charges, "field 'tvDelivertCharges'", TextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tv__sub_total, "field 'tvSubTotal'", TextView.class);
    target.tvTaxTotal = Utils.findRequiredViewAsType(source, R.id.tv__tax_total, "field 'tvTaxTotal'", TextView.class);
    target.llBottoms = Utils.findRequiredViewAsType(source, R.id.ll__bottoms, "field 'llBottoms'", LinearLayout.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", Button.class);
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.info_btn, "field 'infoBtn'", Button.class);
    // The layouts from here on only carry click handlers, so they are not stored on the activity,
    // only in this object's fields.
    view = Utils.findRequiredView(source, R.id.ll__pickup_asap, "method 'selectPickupTimeASAP'");
    view7f0a04d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPickupTimeASAP();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll__delivery_layout, "method 'selectDelivery'");
    view7f0a04e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll__cs_asap, "method 'selectCusrbsideASAP'");
    view7f0a04e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCusrbsideASAP();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll__cs_custom_layout, "method 'curbsideCustom'");
    view7f0a04e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.curbsideCustom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll__pickup_custom_time, "method 'selectPickupTimeCustom'");
    view7f0a04eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPickupTimeCustom();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn__apply_coupon, "method 'applyCoupons'");
    view7f0a0173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyCoupons();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn__apply_stars, "method 'applyStars'");
    view7f0a0172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyStars();
      }
    });
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // Guards against unbinding twice, which would otherwise call methods on the view fields
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the target no longer counts as bound.
    this.target = null;

    // Setting the activity's fields to null drops its references to the views, so the views can be
    // freed after unbind.
    target.btnCheckout = null;
    target.llProducts = null;
    target.edNote = null;
    target.ivRadioAsap = null;
    target.tvRadioAsap = null;
    target.curbsideCustomeTime = null;
    target.tvCurbsideCustom = null;
    target.curbsideTime = null;
    target.tvCurbside = null;
    target.ivRadioDelivery = null;
    target.tvRadioDelivery = null;
    target.ivRadioCustomTime = null;
    target.tvRadioCustomTimeTitle = null;
    target.tvDelivertCharges = null;
    target.tvSubTotal = null;
    target.tvTaxTotal = null;
    target.llBottoms = null;
    target.editBtn = null;
    target.infoBtn = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    view7f0a017a.setOnClickListener(null);
    view7f0a017a = null;
    view7f0a04d6.setOnClickListener(null);
    view7f0a04d6 = null;
    view7f0a04e4.setOnClickListener(null);
    view7f0a04e4 = null;
    view7f0a04e8.setOnClickListener(null);
    view7f0a04e8 = null;
    view7f0a04e9.setOnClickListener(null);
    view7f0a04e9 = null;
    view7f0a04eb.setOnClickListener(null);
    view7f0a04eb = null;
    view7f0a0173.setOnClickListener(null);
    view7f0a0173 = null;
    view7f0a0172.setOnClickListener(null);
    view7f0a0172 = null;

    // The base class is released last, after this class's own bindings are gone.
    super.unbind();
  }
}
