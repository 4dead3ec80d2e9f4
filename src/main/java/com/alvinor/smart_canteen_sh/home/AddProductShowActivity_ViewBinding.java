/*
 * Binds AddProductShowActivity's annotated fields to views in its layout and clears them again.
 * The two-argument constructor looks up each id under the given source view with
 * Utils.findRequiredViewAsType, which checks that the view is present and of the expected type,
 * then assigns it to the field. The one-argument form uses the activity window's decor view as
 * that source. unbind nulls every bound field and the stored target, so each binding can be undone
 * only once.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class AddProductShowActivity_ViewBinding implements Unbinder {
  private AddProductShowActivity target;

  @UiThread
  public AddProductShowActivity_ViewBinding(AddProductShowActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductShowActivity_ViewBinding(AddProductShowActivity target, View source) {
    this.target = target;

    target.product_Type = Utils.findRequiredViewAsType(source, R.id.product_Type, "field 'product_Type'", TextView.class);
    target.product_Name = Utils.findRequiredViewAsType(source, R.id.product_Name, "field 'product_Name'", TextView.class);
    target.product_Price = Utils.findRequiredViewAsType(source, R.id.product_Price, "field 'product_Price'", TextView.class);
    target.product_PriceBack = Utils.findRequiredViewAsType(source, R.id.product_PriceBack, "field 'product_PriceBack'", TextView.class);
    target.product_have = Utils.findRequiredViewAsType(source, R.id.product_have, "field 'product_have'", TextView.class);
    target.product_Discount = Utils.findRequiredViewAsType(source, R.id.product_Discount, "field 'product_Discount'", TextView.class);
    target.product_Desc = Utils.findRequiredViewAsType(source, R.id.product_Desc, "field 'product_Desc'", TextView.class);
    target.shopHeadImage = Utils.findRequiredViewAsType(source, R.id.shopHeadImage, "field 'shopHeadImage'", ImageView.class);
    target.shopHeadAdd = Utils.findRequiredViewAsType(source, R.id.shopHeadAdd, "field 'shopHeadAdd'", LinearLayout.class);
    target.mLinearLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.mLinearLayoutDiscount, "field 'mLinearLayoutDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductShowActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.product_Type = null;
    target.product_Name = null;
    target.product_Price = null;
    target.product_PriceBack = null;
    target.product_have = null;
    target.product_Discount = null;
    target.product_Desc = null;
    target.shopHeadImage = null;
    target.shopHeadAdd = null;
    target.mLinearLayoutDiscount = null;
  }
}
