/*
 * Wires a HomeFragment to its layout. The constructor finds three text fields and six clickable
 * views under the given root, and sends every click on those six to the fragment's Onclicks with
 * the clicked view, so that method must tell them apart by id. The six views are also kept here so
 * that unbind can detach their listeners. Construction must run on the UI thread once the root
 * view exists, and unbind may run only once.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These six are held only so that unbind can remove the click listeners; the fragment has no
   * fields for these views.
   */
  private View mOrderManagerView;
  private View addSalesActivityView;
  private View mySalesCardListView;
  private View productManagerView;
  private View getMoneyView;
  private View myWalletView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView; the quoted text names the member in that error.
    target.mShopNameShowTextView = Utils.findRequiredViewAsType(source, R.id.mShopNameShowTextView, "field 'mShopNameShowTextView'", TextView.class);
    target.nowMoney = Utils.findRequiredViewAsType(source, R.id.nowMoney, "field 'nowMoney'", TextView.class);
    target.nowOrder = Utils.findRequiredViewAsType(source, R.id.nowOrder, "field 'nowOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mOrder_Manager, "method 'Onclicks'");
    mOrderManagerView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs Onclicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addSalesActivity, "method 'Onclicks'");
    addSalesActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySalesCardList, "method 'Onclicks'");
    mySalesCardListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ProductManager, "method 'Onclicks'");
    productManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.GetMoney, "method 'Onclicks'");
    getMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyWallet, "method 'Onclicks'");
    myWalletView = view;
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
    // The target is cleared before anything else, so a second call hits the exception instead of
    // touching the views again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopNameShowTextView = null;
    target.nowMoney = null;
    target.nowOrder = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the binding does not keep the fragment reachable.
    mOrderManagerView.setOnClickListener(null);
    mOrderManagerView = null;
    addSalesActivityView.setOnClickListener(null);
    addSalesActivityView = null;
    mySalesCardListView.setOnClickListener(null);
    mySalesCardListView = null;
    productManagerView.setOnClickListener(null);
    productManagerView = null;
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
  }
}
