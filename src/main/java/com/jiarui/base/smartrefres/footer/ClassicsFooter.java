/*
 * TextView footer that shows one Chinese prompt per refresh state. It starts in STATE_NONE.
 */
package com.jiarui.base.smartrefres.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jiarui.base.smartrefres.api.RefreshInternal;

public class ClassicsFooter extends TextView implements RefreshInternal {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(16);
        onStateChanged(STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // colors[0] sets the background and the optional colors[1] sets the text color. An empty
        // array throws ArrayIndexOutOfBoundsException.
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE:
                setText("释放立即加载");
                break;
            case STATE_WORKING:
                setText("正在加载...");
                break;
            case STATE_FINISH:
                setText("加载完成");
                break;
            case STATE_FAILED:
                setText("加载失败");
                break;
            // Covers STATE_NONE, STATE_PULL and any unknown value.
            default:
                setText("上拉加载更多");
                break;
        }
    }
}
