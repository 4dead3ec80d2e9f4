/*
 * Assigns LoginGlideWebViewActivity's WebView from its layout. There are no click bindings, so
 * unbind only clears that field and the target.
 */
package com.alvinor.smart_canteen_sh.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class LoginGlideWebViewActivity_ViewBinding implements Unbinder {
  private LoginGlideWebViewActivity target;

  @UiThread
  public LoginGlideWebViewActivity_ViewBinding(LoginGlideWebViewActivity target) {
    // Without a root view, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGlideWebViewActivity_ViewBinding(LoginGlideWebViewActivity target, View source) {
    this.target = target;

    // Required lookup: the layout must contain a WebView with this id.
    target.myShowWebView = Utils.findRequiredViewAsType(source, R.id.myShowWebView, "field 'myShowWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginGlideWebViewActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myShowWebView = null;
  }
}
