/*
 * Reusable full-width confirmation dialog with a title, content text, a cancel button and an
 * accept button. The constructor inflates view_commdialog and binds the views, after which the
 * setters change the texts. A tap on either button dismisses the dialog, and only accept also
 * calls the OnGotoListener if one is set. Back dismisses it, but an outside tap does not.
 */
package com.alvinor.smart_canteen_sh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.utils.TUtil;

public class CommDialog extends Dialog implements View.OnClickListener {

    private TextView commdialog_tv_title;
    private TextView commdialog_tv_content;
    private TextView commdialog_tv_cancle;
    private TextView commdialog_tv_accpet;
    private View mCommdialog_line;

    public void setCommTitle(String title) {
        commdialog_tv_title.setText(title);
    }

    public void setCommContent(String title) {
        commdialog_tv_content.setText(title);
    }

    public void setCommCancle(String title) {
        commdialog_tv_cancle.setText(title);
    }

    /**
     * Passing false removes the cancel button and its divider line. Passing true leaves visibility
     * unchanged, so a hidden button stays hidden.
     */
    public void setCommCancleShow(boolean isShow) {
        if (!isShow) {
            commdialog_tv_cancle.setVisibility(View.GONE);
            mCommdialog_line.setVisibility(View.GONE);
        }
    }


    public void setCommAccptet(String title) {
        commdialog_tv_accpet.setText(title);

    }

    public CommDialog(Context context) {
        super(context, R.style.MyDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.view_commdialog);
        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        params.width = TUtil.getScreenWidth(context);
        getWindow().setAttributes(params);
        // Must follow setContentView, since findViewById searches the content set there and
        // returns null before it.
        initView();

    }

    private void initView() {
        commdialog_tv_title = findViewById(R.id.commdialog_tv_title);
        commdialog_tv_content = findViewById(R.id.commdialog_tv_content);
        commdialog_tv_cancle = findViewById(R.id.commdialog_tv_cancle);
        commdialog_tv_accpet = findViewById(R.id.commdialog_tv_accpet);
        mCommdialog_line = findViewById(R.id.mCommdialog_line);


        commdialog_tv_accpet.setOnClickListener(this);
        commdialog_tv_cancle.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means the listener runs after the dialog has closed. The
        // cancel id has no case, so a cancel tap only dismisses.
        this.dismiss();
        switch (v.getId()) {


            case R.id.commdialog_tv_accpet:
                if (onGotoListener != null) {
                    onGotoListener.gotoMall();
                }

                break;

        }
    }

    private OnGotoListener onGotoListener;

    public interface OnGotoListener {
        void gotoMall();
    }

    public void setOnGotoListener(OnGotoListener onGotoListener) {
        this.onGotoListener = onGotoListener;
    }
}
