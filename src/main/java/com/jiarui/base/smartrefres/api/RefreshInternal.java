/*
 * Contract for a pull-to-refresh header or load-more footer. An implementation supplies its view,
 * takes colors, and is told each state change as one of the STATE constants. Creater builds one
 * for a given context and layout.
 */
package com.jiarui.base.smartrefres.api;

import android.content.Context;
import android.view.View;

/**
 * 刷新头部 / 加载尾部
 */
public interface RefreshInternal {
    /**
     * ClassicsHeader and ClassicsFooter show their default prompt for NONE, PULL and any unknown
     * value.
     */
    int STATE_NONE = 0;
    int STATE_PULL = 1;
    int STATE_RELEASE = 2;
    int STATE_WORKING = 3;
    int STATE_FINISH = 4;
    int STATE_FAILED = 5;

    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(int state);

    interface Creater {
        RefreshInternal create(Context context, RefreshLayout layout);
    }
}
