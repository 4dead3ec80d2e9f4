/*
 * Fills the activity's bound fields from its layout and routes taps on the three header blocks to
 * Onclicks. The one-argument constructor searches the whole window, and the two-argument one
 * searches any given root. Each header block is looked up once and used both as a field and as a
 * click target. Its view is also kept here so that unbind can detach the listener. After unbind
 * the activity's bound fields are null and must not be used.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class MySalesCardListActivity_ViewBinding implements Unbinder {
  private MySalesCardListActivity target;

  /**
   * These hold the same objects as the activity's header fields. They are kept separately because
   * unbind nulls those fields before it removes the listeners.
   */
  private View relativeLayoutNotView;
  private View relativeLayoutView;
  private View relativeLayoutCloseView;

  @UiThread
  public MySalesCardListActivity_ViewBinding(MySalesCardListActivity target) {
    // The decor view is the root of the activity's window, so this form needs the content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySalesCardListActivity_ViewBinding(final MySalesCardListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView fails if the id is missing, and castView then fails if the view is not a
    // RelativeLayout; the quoted text names the member in both errors.
    view = Utils.findRequiredView(source, R.id.RelativeLayoutNot, "field 'RelativeLayoutNot' and method 'Onclicks'");
    target.RelativeLayoutNot = Utils.castView(view, R.id.RelativeLayoutNot, "field 'RelativeLayoutNot'", RelativeLayout.class);
    relativeLayoutNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RelativeLayout, "field 'RelativeLayout' and method 'Onclicks'");
    target.RelativeLayout = Utils.castView(view, R.id.RelativeLayout, "field 'RelativeLayout'", RelativeLayout.class);
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    target.TextView_Show = Utils.findRequiredViewAsType(source, R.id.TextView_Show, "field 'TextView_Show'", TextView.class);
    target.TextView_ShowNot = Utils.findRequiredViewAsType(source, R.id.TextView_ShowNot, "field 'TextView_ShowNot'", TextView.class);
    // The underlines are bound as plain View; the activity only changes their visibility.
    target.IsUpLine = Utils.findRequiredView(source, R.id.IsUpLine, "field 'IsUpLine'");
    target.NotUpLine = Utils.findRequiredView(source, R.id.NotUpLine, "field 'NotUpLine'");
    view = Utils.findRequiredView(source, R.id.RelativeLayoutClose, "field 'RelativeLayoutClose' and method 'Onclicks'");
    target.RelativeLayoutClose = Utils.castView(view, R.id.RelativeLayoutClose, "field 'RelativeLayoutClose'", RelativeLayout.class);
    relativeLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    target.TextView_ShowNotClose = Utils.findRequiredViewAsType(source, R.id.TextView_ShowNotClose, "field 'TextView_ShowNotClose'", TextView.class);
    target.NotUpLineClose = Utils.findRequiredView(source, R.id.NotUpLineClose, "field 'NotUpLineClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalesCardListActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.RelativeLayoutNot = null;
    target.RelativeLayout = null;
    target.TextView_Show = null;
    target.TextView_ShowNot = null;
    target.IsUpLine = null;
    target.NotUpLine = null;
    target.RelativeLayoutClose = null;
    target.TextView_ShowNotClose = null;
    target.NotUpLineClose = null;

    // The listeners are removed after the fields are cleared, using the views kept in this class;
    // removing them releases the listeners' reference to the activity.
    relativeLayoutNotView.setOnClickListener(null);
    relativeLayoutNotView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
    relativeLayoutCloseView.setOnClickListener(null);
    relativeLayoutCloseView = null;
  }
}
