/*
 * Connects AddShopActivity's fields and click handling to views under a given root and undoes that
 * in unbind. The constructor finds each required view by id, casts it into the activity's field,
 * and sends clicks on the two head-image views, the add-time button and the right title button to
 * Onclicks through DebouncingOnClickListener. It keeps those four views so unbind can detach their
 * listeners. unbind works once: it clears target first and throws on a second call.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class AddShopActivity_ViewBinding implements Unbinder {
  private AddShopActivity target;

  private View shopHeadImageView;
  private View shopHeadAddView;
  private View mTextViewAddTimeView;
  private View tvRightView;

  @UiThread
  public AddShopActivity_ViewBinding(AddShopActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopActivity_ViewBinding(final AddShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.shopHeadImage, "field 'shopHeadImage' and method 'Onclicks'");
    target.shopHeadImage = Utils.castView(view, R.id.shopHeadImage, "field 'shopHeadImage'", ImageView.class);
    shopHeadImageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopHeadAdd, "field 'shopHeadAdd' and method 'Onclicks'");
    target.shopHeadAdd = Utils.castView(view, R.id.shopHeadAdd, "field 'shopHeadAdd'", LinearLayout.class);
    shopHeadAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    target.ShopName = Utils.findRequiredViewAsType(source, R.id.ShopName, "field 'ShopName'", EditText.class);
    target.ShopWhereDetails = Utils.findRequiredViewAsType(source, R.id.ShopWhereDetails, "field 'ShopWhereDetails'", EditText.class);
    target.ShopDetailsTextView = Utils.findRequiredViewAsType(source, R.id.ShopDetailsTextView, "field 'ShopDetailsTextView'", EditText.class);
    target.mRecyclerViewWeek = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewWeek, "field 'mRecyclerViewWeek'", RecyclerView.class);
    target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTime, "field 'mRecyclerViewTime'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTextViewAddTime, "method 'Onclicks'");
    mTextViewAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'Onclicks'");
    tvRightView = view;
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
    AddShopActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopHeadImage = null;
    target.shopHeadAdd = null;
    target.ShopName = null;
    target.ShopWhereDetails = null;
    target.ShopDetailsTextView = null;
    target.mRecyclerViewWeek = null;
    target.mRecyclerViewTime = null;

    // Removing the listeners drops their hold on the activity, so it can be released.
    shopHeadImageView.setOnClickListener(null);
    shopHeadImageView = null;
    shopHeadAddView.setOnClickListener(null);
    shopHeadAddView = null;
    mTextViewAddTimeView.setOnClickListener(null);
    mTextViewAddTimeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
