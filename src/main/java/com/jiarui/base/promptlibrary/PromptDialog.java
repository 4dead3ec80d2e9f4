/*
 * Loading dialog built in code: an untitled dialog with a spinner above one line of text.
 * showLoading sets the text and the cancelability on every call but shows the dialog only if it is
 * not already showing. Repeated calls therefore update one open dialog instead of stacking new
 * ones.
 */
package com.jiarui.base.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Dialog mDialog;
    private final TextView mText;

    public PromptDialog(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp in pixels; for example, a density of 3 gives 60px, and the text gets half of that,
        // 30px, above it.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(activity));
        mText = new TextView(activity);
        mText.setPadding(0, padding / 2, 0, 0);
        box.addView(mText);
        mDialog.setContentView(box);
    }

    public void showLoading(String text, boolean cancelable) {
        mText.setText(text);
        mDialog.setCancelable(cancelable);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
