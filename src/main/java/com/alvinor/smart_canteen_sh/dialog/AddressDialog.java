/*
 * Full-width dialog showing the dialog_address layout in the MyDialog style. Back or an outside
 * tap dismisses it, and it holds no logic of its own.
 */
package com.alvinor.smart_canteen_sh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.utils.TUtil;

public class AddressDialog extends Dialog {



    public AddressDialog(Context context) {
        super(context, R.style.MyDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_address);
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        params.width = TUtil.getScreenWidth(context);
        // The edited width takes effect only once the attributes are written back with
        // setAttributes.
        getWindow().setAttributes(params);


    }


}
