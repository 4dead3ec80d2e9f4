/*
 * Connects BindPhoneActivity to its layout. It finds the two input fields and the send-code label,
 * assigns them to the activity, and routes clicks on the send-code label and the submit button to
 * Onclicks through debouncing listeners. The clicked views are kept in fields so unbind can detach
 * their listeners and clear every reference it set.
 */
package com.alvinor.smart_canteen_sh.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131230984;

  private View view2131230981;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mBind_Phone_Phone_Number = Utils.findRequiredViewAsType(source, R.id.mBind_Phone_Phone_Number, "field 'mBind_Phone_Phone_Number'", EditText.class);
    target.mBind_Phone_Code = Utils.findRequiredViewAsType(source, R.id.mBind_Phone_Code, "field 'mBind_Phone_Code'", EditText.class);
    // One lookup serves both the field and the click binding for the send-code label.
    view = Utils.findRequiredView(source, R.id.mBind_Phone_Send_Code, "field 'mBind_Phone_Send_Code' and method 'Onclicks'");
    target.mBind_Phone_Send_Code = Utils.castView(view, R.id.mBind_Phone_Send_Code, "field 'mBind_Phone_Send_Code'", TextView.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    // The submit button gets a click binding but no activity field.
    view = Utils.findRequiredView(source, R.id.mBind_Phone_Button, "method 'Onclicks'");
    view2131230981 = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBind_Phone_Phone_Number = null;
    target.mBind_Phone_Code = null;
    target.mBind_Phone_Send_Code = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
