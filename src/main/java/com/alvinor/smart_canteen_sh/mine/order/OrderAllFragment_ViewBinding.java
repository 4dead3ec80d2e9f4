/*
 * Binds OrderAllFragment's refresh layout and recycler view from its layout and nulls them on
 * unbind. A missing id or wrong view type throws during lookup, and a second unbind throws
 * "Bindings already cleared."
 */
package com.alvinor.smart_canteen_sh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.smartrefres.SmartRefreshLayout;

public class OrderAllFragment_ViewBinding implements Unbinder {
  private OrderAllFragment target;

  @UiThread
  public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment must not use these fields, since they are null.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
