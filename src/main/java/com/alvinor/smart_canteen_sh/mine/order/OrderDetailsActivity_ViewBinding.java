/*
 * Connects OrderDetailsActivity's annotated view fields to the views in its layout and hooks the
 * send view's click to Onclicks. The one-argument constructor uses the window's decor view as the
 * search root. The two-argument constructor looks up each required view by id and type and fails
 * if one is missing or has the wrong class. unbind clears every field and the click listener, and
 * it may run only once per binding.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null in unbind, and a second unbind uses that null to
     * detect the repeat call.
     */
    private OrderDetailsActivity target;

    /**
     * Holds the send view so that unbind can detach its click listener after the activity's field
     * has been cleared.
     */
    private View view2131230760;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches the whole window hierarchy, so the activity's content view must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;
        target.Order_Details_Title = Utils.findRequiredViewAsType(source, R.id.Order_Details_Title, "field 'Order_Details_Title'", TextView.class);
        target.Order_Details_Creat = Utils.findRequiredViewAsType(source, R.id.Order_Details_Creat, "field 'Order_Details_Creat'", TextView.class);
        target.Order_Details_Full = Utils.findRequiredViewAsType(source, R.id.Order_Details_Full, "field 'Order_Details_Full'", TextView.class);
        target.Order_Details_Money = Utils.findRequiredViewAsType(source, R.id.Order_Details_Money, "field 'Order_Details_Money'", TextView.class);
        target.Order_Details_number = Utils.findRequiredViewAsType(source, R.id.Order_Details_number, "field 'Order_Details_number'", TextView.class);
        target.Order_Details_Numbers = Utils.findRequiredViewAsType(source, R.id.Order_Details_Numbers, "field 'Order_Details_Numbers'", TextView.class);
        target.Order_Details_pay = Utils.findRequiredViewAsType(source, R.id.Order_Details_pay, "field 'Order_Details_pay'", TextView.class);
        target.Order_Details_pay_where = Utils.findRequiredViewAsType(source, R.id.Order_Details_pay_where, "field 'Order_Details_pay_where'", TextView.class);
        target.Order_Details_Sales = Utils.findRequiredViewAsType(source, R.id.Order_Details_Sales, "field 'Order_Details_Sales'", TextView.class);
        // Fetched as a plain View first, because the same reference is cast into the TextView
        // field, kept for unbind and given the click listener.
        View view = Utils.findRequiredView(source, R.id.Order_Details_Send, "field 'Order_Details_Send' and method 'Onclicks'");
        target.Order_Details_Send = Utils.castView(view, R.id.Order_Details_Send, "field 'Order_Details_Send'", TextView.class);
        view2131230760 = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps leads to one
        // Onclicks call and one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclicks();
            }
        });


        target.Order_Details_Send_Time = Utils.findRequiredViewAsType(source, R.id.Order_Details_Send_Time, "field 'Order_Details_Send_Time'", TextView.class);
        target.Order_Details_Status_Str = Utils.findRequiredViewAsType(source, R.id.Order_Details_Status_Str, "field 'Order_Details_Status_Str'", TextView.class);
        target.SendTimeLayout = Utils.findRequiredViewAsType(source, R.id.SendTimeLayout, "field 'SendTimeLayout'", LinearLayout.class);
        target.Order_Details_RecycleView = Utils.findRequiredViewAsType(source, R.id.Order_Details_RecycleView, "field 'Order_Details_RecycleView'", RecyclerView.class);

        target.isShowPayType = Utils.findRequiredViewAsType(source, R.id.isShowPayType, "field 'isShowPayType'", LinearLayout.class);

        target.AddressShow = Utils.findRequiredViewAsType(source, R.id.AddressShow, "field 'AddressShow'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Guards against a double unbind: the target reference is cleared before the fields, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Order_Details_Title = null;
        target.Order_Details_Creat = null;
        target.Order_Details_Full = null;
        target.Order_Details_Money = null;
        target.Order_Details_number = null;
        target.Order_Details_Numbers = null;
        target.Order_Details_pay = null;
        target.Order_Details_pay_where = null;
        target.Order_Details_Sales = null;
        target.Order_Details_Send = null;
        target.Order_Details_Send_Time = null;
        target.Order_Details_Status_Str = null;
        target.SendTimeLayout = null;
        target.Order_Details_RecycleView = null;
        target.isShowPayType = null;
        target.AddressShow = null;

        // Detaching the listener removes its reference to the activity, so the view no longer
        // keeps the activity alive.
        view2131230760.setOnClickListener(null);
        view2131230760 = null;
    }
}
