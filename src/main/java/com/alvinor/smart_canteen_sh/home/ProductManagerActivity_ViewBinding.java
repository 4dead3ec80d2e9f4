/*
 * Wires ProductManagerActivity to its layout. It looks up each required view by id and stores it
 * in the activity's fields. It also attaches debounced click listeners that call the matching
 * Onclicks overload. unbind reverses this by clearing those fields and listeners, and it can
 * succeed only once.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class ProductManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ProductManagerActivity target;

  private View viewRelativeLayoutNot;

  private View viewRelativeLayout;

  /**
   * Kept only so unbind can remove its listener; the add-product view is not stored in the
   * activity.
   */
  private View viewAddProduct;

  @UiThread
  public ProductManagerActivity_ViewBinding(ProductManagerActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductManagerActivity_ViewBinding(final ProductManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.SelectRadioGroup = Utils.findRequiredViewAsType(source, R.id.SelectRadioGroup, "field 'SelectRadioGroup'", RadioGroup.class);
    // If the id is missing, findRequiredView throws, and its message includes this description
    // naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.RelativeLayoutNot, "field 'RelativeLayoutNot' and method 'Onclicks'");
    target.RelativeLayoutNot = Utils.castView(view, R.id.RelativeLayoutNot, "field 'RelativeLayoutNot'", RelativeLayout.class);
    viewRelativeLayoutNot = view;
    // Both header views call the same Onclicks(View) handler, which tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.RelativeLayout, "field 'RelativeLayout' and method 'Onclicks'");
    target.RelativeLayout = Utils.castView(view, R.id.RelativeLayout, "field 'RelativeLayout'", RelativeLayout.class);
    viewRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclicks(clicked);
      }
    });
    target.TextView_Show = Utils.findRequiredViewAsType(source, R.id.TextView_Show, "field 'TextView_Show'", TextView.class);
    target.TextView_ShowNot = Utils.findRequiredViewAsType(source, R.id.TextView_ShowNot, "field 'TextView_ShowNot'", TextView.class);
    target.IsUpLine = Utils.findRequiredView(source, R.id.IsUpLine, "field 'IsUpLine'");
    target.NotUpLine = Utils.findRequiredView(source, R.id.NotUpLine, "field 'NotUpLine'");
    view = Utils.findRequiredView(source, R.id.mTextViewAddProduct, "method 'Onclicks'");
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument overload, which starts the add-product screen.
        target.Onclicks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductManagerActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.SelectRadioGroup = null;
    target.RelativeLayoutNot = null;
    target.RelativeLayout = null;
    target.TextView_Show = null;
    target.TextView_ShowNot = null;
    target.IsUpLine = null;
    target.NotUpLine = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    viewRelativeLayoutNot.setOnClickListener(null);
    viewRelativeLayoutNot = null;
    viewRelativeLayout.setOnClickListener(null);
    viewRelativeLayout = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
  }
}
