/*
 * Wires MySalesCardListOpenFragment's list and refresh views from its inflated layout and clears
 * them on unbind. A lookup throws if an id is missing or the view has the wrong type, and unbind
 * may run only once.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.smartrefres.SmartRefreshLayout;

public class MySalesCardListOpenFragment_ViewBinding implements Unbinder {
  private MySalesCardListOpenFragment target;

  @UiThread
  public MySalesCardListOpenFragment_ViewBinding(MySalesCardListOpenFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets a second call be detected: the
    // field is then null and the check throws.
    MySalesCardListOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
