/*
 * Wires SalesCardActivity's views: the constructor finds the six amount EditTexts in the given
 * root view by id, stores them in the activity's fields, and routes clicks on tv_right to
 * Onclicks. unbind reverses this by clearing the fields and the click listener, and may run only
 * once per binding.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class SalesCardActivity_ViewBinding implements Unbinder {
  private SalesCardActivity target;

  private View tvRightView;

  @UiThread
  public SalesCardActivity_ViewBinding(SalesCardActivity target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesCardActivity_ViewBinding(final SalesCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the text
    // names the field in that message.
    target.mySalesFullOne = Utils.findRequiredViewAsType(source, R.id.mySalesFullOne, "field 'mySalesFullOne'", EditText.class);
    target.mySalesFullTwo = Utils.findRequiredViewAsType(source, R.id.mySalesFullTwo, "field 'mySalesFullTwo'", EditText.class);
    target.mySalesFullThree = Utils.findRequiredViewAsType(source, R.id.mySalesFullThree, "field 'mySalesFullThree'", EditText.class);
    target.mySalesCutOne = Utils.findRequiredViewAsType(source, R.id.mySalesCutOne, "field 'mySalesCutOne'", EditText.class);
    target.mySalesCutTwo = Utils.findRequiredViewAsType(source, R.id.mySalesCutTwo, "field 'mySalesCutTwo'", EditText.class);
    target.mySalesCutThree = Utils.findRequiredViewAsType(source, R.id.mySalesCutThree, "field 'mySalesCutThree'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'Onclicks'");
    tvRightView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive right after one it has
    // just handled.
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
    SalesCardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySalesFullOne = null;
    target.mySalesFullTwo = null;
    target.mySalesFullThree = null;
    target.mySalesCutOne = null;
    target.mySalesCutTwo = null;
    target.mySalesCutThree = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
