/*
 * Hooks the three click targets of MineFragment's layout to its Onclicks method and removes those
 * hooks on unbind. Each view must exist in the layout or the lookup throws, and unbind may run
 * only once.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The views are kept so unbind can detach their listeners.
   */
  private View view2131231020;

  private View view2131231018;

  private View view2131231022;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mMine_Shop, "method 'Onclicks'");
    view2131231020 = view;
    // DebouncingOnClickListener forwards to Onclicks while dropping rapid repeat taps, so a double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_Bind_Phone, "method 'Onclicks'");
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_Reset_Password, "method 'Onclicks'");
    view2131231022 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    target = null;

    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
