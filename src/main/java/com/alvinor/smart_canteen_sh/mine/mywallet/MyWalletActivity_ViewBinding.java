/*
 * Binds MyWalletActivity's view fields and its date-range click handler to views looked up by id,
 * and undoes this in unbind. The two-argument constructor does the lookups; the one-argument form
 * uses the activity window's decor view as the root.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.smartrefres.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131230800;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.totel_money = Utils.findRequiredViewAsType(source, R.id.totel_money, "field 'totel_money'", TextView.class);
    target.totel_is_get = Utils.findRequiredViewAsType(source, R.id.totel_is_get, "field 'totel_is_get'", TextView.class);
    target.totel_can_get = Utils.findRequiredViewAsType(source, R.id.totel_can_get, "field 'totel_can_get'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.TimeSelect, "field 'TimeSelect' and method 'Onclicks'");
    target.TimeSelect = Utils.castView(view, R.id.TimeSelect, "field 'TimeSelect'", TextView.class);
    // The TimeSelect view is kept so unbind can remove its click listener; clicks pass through a
    // debouncing listener to Onclicks.
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    // Clearing the fields stops the activity from holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totel_money = null;
    target.totel_is_get = null;
    target.totel_can_get = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.TimeSelect = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
