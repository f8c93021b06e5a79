/*
 * Binds CartTableViewCell's child-view fields to views found under a source view, and wires clicks
 * on the right_view to touchDelete. With the one-argument constructor, the cell itself is the
 * search root. unbind clears the fields and removes the click listener, and it throws if it is
 * called a second time.
 */
package com.galdevan.squareloyalty.square.activities.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdevan.squareloyalty.R;

import mobile.sarproj.com.swipelayout.SwipeLayout;

public class CartTableViewCell_ViewBinding implements Unbinder {
  private CartTableViewCell target;

  private View view7f0a0366;

  public CartTableViewCell_ViewBinding(CartTableViewCell target) {
    // The cell inflated its layout into itself, so the cell is the root to search.
    this(target, target);
  }

  public CartTableViewCell_ViewBinding(final CartTableViewCell target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv__title, "field 'tvTitle'", VocabularyWithTypeView.class);
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv__options, "field 'tvOptions'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv__price, "field 'tvPrice'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll__discount, "field 'llDiscount'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv__discount, "field 'tvDiscount'", TextView.class);
    target.llTaxName = Utils.findRequiredViewAsType(source, R.id.ll__tax_name, "field 'llTaxName'", LinearLayout.class);
    target.tvTaxName = Utils.findRequiredViewAsType(source, R.id.tv__tax_name, "field 'tvTaxName'", TextView.class);
    target.tvTaxValue = Utils.findRequiredViewAsType(source, R.id.tv__tax_value, "field 'tvTaxValue'", TextView.class);
    // The delete area is not a field on the cell; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.right_view, "method 'touchDelete'");
    view7f0a0366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.touchDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CartTableViewCell target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on a view field that is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.tvTitle = null;
    target.tvOptions = null;
    target.tvPrice = null;
    target.llDiscount = null;
    target.tvDiscount = null;
    target.llTaxName = null;
    target.tvTaxName = null;
    target.tvTaxValue = null;

    // Removes the listener, which captures the cell, so the delete view no longer keeps the cell
    // reachable.
    view7f0a0366.setOnClickListener(null);
    view7f0a0366 = null;
  }
}
