/*
 * Binds MainActivity's views for Butter Knife. The constructor looks up the tab bar and the
 * clickable layout in the given root, or in the window's decor view. It keeps the layout so unbind
 * can detach the listener, and it sends the layout's clicks through a DebouncingOnClickListener to
 * Onclicks. unbind can run only once; a second call throws IllegalStateException because target
 * has already been set to null.
 */
package com.alvinor.smart_canteen_sh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.mainnavigatetabbar.widget.MainNavigateTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mLinearLayoutOnclicksView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mMainTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mMainTabBar'", MainNavigateTabBar.class);
    view = Utils.findRequiredView(source, R.id.mLinearLayout_Onclicks, "field 'mLinearLayout_Onclicks' and method 'Onclicks'");
    target.mLinearLayout_Onclicks = Utils.castView(view, R.id.mLinearLayout_Onclicks, "field 'mLinearLayout_Onclicks'", LinearLayout.class);
    mLinearLayoutOnclicksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclicks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTabBar = null;
    target.mLinearLayout_Onclicks = null;

    // Removing the listener stops clicks from reaching an activity that has already been unbound.
    mLinearLayoutOnclicksView.setOnClickListener(null);
    mLinearLayoutOnclicksView = null;
  }
}
