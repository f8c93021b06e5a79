/*
 * A vertical cart row that inflates its layout into itself, binds the child views, and fills them
 * from a ProductOrder when render is called. render shows the title with a quantity suffix, the
 * options, the price, an optional discount line, and one name/amount line per tax. A tap on the
 * delete area is forwarded to the listener, if one is set, together with the cell itself.
 */
package com.galdevan.squareloyalty.square.activities.cart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdevan.squareloyalty.R;
import com.galdevan.squareloyalty.square.helper.MoneyFormatter;
import com.galdevan.squareloyalty.square.model.ProductOrder;
import com.galdevan.squareloyalty.square.model.Tax;

import mobile.sarproj.com.swipelayout.SwipeLayout;

public class CartTableViewCell extends LinearLayout {

  @BindView(R.id.swipe_layout) SwipeLayout swipeLayout;
  @BindView(R.id.tv__title) VocabularyWithTypeView tvTitle;
  @BindView(R.id.tv__options) TextView tvOptions;
  @BindView(R.id.tv__price) TextView tvPrice;
  @BindView(R.id.tv__tax_value) TextView tvTaxValue;
  @BindView(R.id.ll__discount) LinearLayout llDiscount;
  @BindView(R.id.tv__discount) TextView tvDiscount;
  @BindView(R.id.ll__tax_name) LinearLayout llTaxName;
  @BindView(R.id.tv__tax_name) TextView tvTaxName;

  /**
   * Holds the order most recently passed to render; it is package-visible, so code in this package
   * that receives the cell can read it.
   */
  ProductOrder productOrder;

  /**
   * May be null, and touchDelete then does nothing.
   */
  private CartTableViewCellListener mListener;

  public interface CartTableViewCellListener {
    void cartCellDidTouchDeleteButton(CartTableViewCell cell);
  }

  public CartTableViewCell(Context context) {
    super(context);
    init(context);
  }

  public CartTableViewCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public void setListener(CartTableViewCellListener listener) {
    this.mListener = listener;
  }

  private void init(Context context) {
    setOrientation(LinearLayout.VERTICAL);
    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item__cart_product, this, true);
    ButterKnife.bind(this);
  }

  public void render(ProductOrder productOrder) {
    this.productOrder = productOrder;
    // A quantity of 3 gives the suffix "x 3"; a quantity of 1 or less gives an empty suffix.
    tvTitle.show(productOrder.product.name, productOrder.quantity > 1 ?"x "+ productOrder.quantity : "");

    String options = productOrder.getDescriptionOptions();
    // TextUtils.isEmpty treats null and "" alike, so a product with no options hides the line
    // instead of showing a blank row.
    if (TextUtils.isEmpty(options)) {
      tvOptions.setVisibility(View.GONE);
    } else {
      tvOptions.setVisibility(View.VISIBLE);
      tvOptions.setText(options);
    }

    tvPrice.setText(MoneyFormatter.stringForPrice(productOrder.price()));


    // The discount line appears only for a non-zero discount on an ordinary product, and is shown
    // as "-" followed by the formatted amount.
    if(productOrder.discountAmount() != 0 && !productOrder.product.id.equals("discount")) {
      llDiscount.setVisibility(View.VISIBLE);
      tvDiscount.setText(String.format("-%s", MoneyFormatter.stringForPrice(productOrder.discountAmount())));
    }else {
      llDiscount.setVisibility(View.GONE);
    }

    if(productOrder.product != null) {
      // A row whose product id is "discount" shows no tax text at all.
      if (productOrder.product.id.equals("discount")){
        tvTaxName.setText("");
        tvTaxValue.setText("");
      } else if (productOrder.product.taxes.size() > 0) {
        StringBuilder strTaxNameBuilder = new StringBuilder();
        StringBuilder strTaxValueBuilder = new StringBuilder();
        for (Tax tax : productOrder.product.taxes) {
          // Each tax adds one line to the names and one to the amounts, so the two views line up
          // row by row. For example, a tax named VAT at 8 adds "VAT: 8%" beside its computed
          // amount. The last line also ends with a newline.
          strTaxNameBuilder.append(String.format("%s: %s%%", tax.name, tax.percentage));
          strTaxNameBuilder.append("\n");
          strTaxValueBuilder.append(MoneyFormatter.stringForPrice(productOrder.calculateTaxAmount(tax)));
          strTaxValueBuilder.append("\n");

        }
        String taxName = strTaxNameBuilder.toString();
        String taxValue = strTaxValueBuilder.toString();

        tvTaxName.setText(taxName);
        tvTaxValue.setText(taxValue);
      }else{
        // A product with an empty tax list gets the "Tax free" label and a dash in place of an
        // amount.
        tvTaxName.setText("Tax free");
        tvTaxValue.setText(" - ");
      }
    }else{
      tvTaxName.setText("");
      tvTaxValue.setText("");
    }

  }

  @OnClick(R.id.right_view)
  public void touchDelete() {
    if (mListener != null) {
      mListener.cartCellDidTouchDeleteButton(this);
    }
  }
}
