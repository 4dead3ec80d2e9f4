/*
 * Connects LoginActivity to its layout. It assigns the password and account fields. It also sends
 * clicks on the login button, the forgot-password link, the clear icon and the agreement text to
 * Onclicks through debouncing listeners. Each clicked view is kept in a field so unbind can remove
 * its listener. unbind also clears the two input fields and the target, and must run only once.
 */
package com.alvinor.smart_canteen_sh.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230740;

  private View view2131230911;

  private View view2131230883;

  private View view2131231050;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without a root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.mLoginPassword, "field 'mLoginPassword'", EditText.class);
    target.mLoginPhone = Utils.findRequiredViewAsType(source, R.id.mLoginPhone, "field 'mLoginPhone'", EditText.class);
    // The four clickable views get no activity fields; they are held here only so their listeners
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.LoginButtom, "method 'Onclicks'");
    view2131230740 = view;
    // All four listeners call the same Onclicks, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'Onclicks'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_img, "method 'Onclicks'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTalkTextView, "method 'Onclicks'");
    view2131231050 = view;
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
    LoginActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPassword = null;
    target.mLoginPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131230740.setOnClickListener(null);
    view2131230740 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
  }
}
