/*
 * Connects AddProductActivity's view fields to the views in its layout. Clicks on the type field,
 * both image views and the tv_right view are routed to Onclicks. The constructor looks up each
 * view by id and casts it to the field's type. For each clickable view it keeps the view in a
 * field so that unbind can later remove its listener. unbind clears every field and listener and
 * may run only once.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  /**
   * Holds the product_Type view so unbind can remove its click listener; the next three fields do
   * the same for shopHeadAdd, shopHeadImage and tv_right.
   */
  private View view2131231092;

  private View view2131231149;

  private View view2131231150;

  private View view2131231230;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.product_Type, "field 'product_Type' and method 'Onclicks'");
    target.product_Type = Utils.castView(view, R.id.product_Type, "field 'product_Type'", TextView.class);
    view2131231092 = view;
    // The debouncing listener passes clicks to Onclicks and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    target.product_Name = Utils.findRequiredViewAsType(source, R.id.product_Name, "field 'product_Name'", EditText.class);
    target.product_Price = Utils.findRequiredViewAsType(source, R.id.product_Price, "field 'product_Price'", EditText.class);
    target.product_PriceBack = Utils.findRequiredViewAsType(source, R.id.product_PriceBack, "field 'product_PriceBack'", EditText.class);
    target.product_Discount = Utils.findRequiredViewAsType(source, R.id.product_Discount, "field 'product_Discount'", EditText.class);
    target.product_Desc = Utils.findRequiredViewAsType(source, R.id.product_Desc, "field 'product_Desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shopHeadImage, "field 'shopHeadImage' and method 'Onclicks'");
    target.shopHeadImage = Utils.castView(view, R.id.shopHeadImage, "field 'shopHeadImage'", ImageView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopHeadAdd, "field 'shopHeadAdd' and method 'Onclicks'");
    target.shopHeadAdd = Utils.castView(view, R.id.shopHeadAdd, "field 'shopHeadAdd'", LinearLayout.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    target.product_have = Utils.findRequiredViewAsType(source, R.id.product_have, "field 'product_have'", EditText.class);
    // tv_right has no field on the activity. Only its listener is wired, and the view is kept so
    // that listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'Onclicks'");
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_Type = null;
    target.product_Name = null;
    target.product_Price = null;
    target.product_PriceBack = null;
    target.product_Discount = null;
    target.product_Desc = null;
    target.shopHeadImage = null;
    target.shopHeadAdd = null;
    target.product_have = null;

    // Each kept view loses its listener so it no longer calls into the activity.
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
