/*
 * Vertical header with a title line that follows the refresh state and a last-update line
 * formatted by mFormat. The time moves forward only on STATE_FINISH; a failed refresh leaves the
 * old time showing.
 */
package com.jiarui.base.smartrefres.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jiarui.base.smartrefres.api.RefreshInternal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshInternal {
    private final TextView mTitleText;
    private final TextView mTimeText;
    /**
     * With this default, an update at 14:05 shows "上次更新 14:05".
     */
    private DateFormat mFormat = new SimpleDateFormat("上次更新 HH:mm", Locale.getDefault());
    /**
     * Starts at construction time, so a new header shows the moment it was built.
     */
    private Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTimeText = new TextView(context);
        mTimeText.setTextSize(12);
        addView(mTitleText);
        addView(mTimeText);
        onStateChanged(STATE_NONE);
        mTimeText.setText(mFormat.format(mLastTime));
    }

    /**
     * Re-renders the stored time at once with the new format and returns this for chaining; a
     * DynamicTimeFormat, for example, can be passed in.
     */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        mTimeText.setText(mFormat.format(mLastTime));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Same rule as the footer: one color sets only the background, a second also colors both
        // text lines, and an empty array throws.
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
            mTimeText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE:
                mTitleText.setText("释放立即刷新");
                break;
            case STATE_WORKING:
                mTitleText.setText("正在刷新...");
                break;
            case STATE_FINISH:
                mTitleText.setText("刷新完成");
                // Only here is the last-update time set to now.
                mLastTime = new Date();
                mTimeText.setText(mFormat.format(mLastTime));
                break;
            case STATE_FAILED:
                mTitleText.setText("刷新失败");
                break;
            // Covers STATE_NONE, STATE_PULL and any unknown value.
            default:
                mTitleText.setText("下拉可以刷新");
                break;
        }
    }
}
