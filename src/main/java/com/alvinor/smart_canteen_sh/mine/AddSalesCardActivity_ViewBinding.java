/*
 * Connects AddSalesCardActivity's four EditText fields and its confirm button to views in a root
 * view, routing button clicks to Onclicks. unbind reverses this once. It clears the fields and the
 * listener, and any later call throws.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvinor.smart_canteen_sh.R;

public class AddSalesCardActivity_ViewBinding implements Unbinder {
    private AddSalesCardActivity target;

    private View view2131230832;

    @UiThread
    public AddSalesCardActivity_ViewBinding(AddSalesCardActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSalesCardActivity_ViewBinding(final AddSalesCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText,
        // naming the field in the message.
        target.addSalesCanUse = Utils.findRequiredViewAsType(source, R.id.addSalesCanUse, "field 'addSalesCanUse'", EditText.class);
        target.addSalesCanUseMoney = Utils.findRequiredViewAsType(source, R.id.addSalesCanUseMoney, "field 'addSalesCanUseMoney'", EditText.class);
        target.addSalesNumber = Utils.findRequiredViewAsType(source, R.id.addSalesNumber, "field 'addSalesNumber'", EditText.class);
        target.addSalesDay = Utils.findRequiredViewAsType(source, R.id.addSalesDay, "field 'addSalesDay'", EditText.class);
        view = Utils.findRequiredView(source, R.id.addSalesTrue, "method 'Onclicks'");
        // Kept so unbind can detach the click listener later.
        view2131230832 = view;
        // The debouncing listener drops rapid repeated taps, which limits duplicate create
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclicks();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSalesCardActivity target = this.target;
        // A second unbind fails here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addSalesCanUse = null;
        target.addSalesCanUseMoney = null;
        target.addSalesNumber = null;
        target.addSalesDay = null;

        // Removing the listener stops the view from holding a reference to the activity.
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
    }
}
