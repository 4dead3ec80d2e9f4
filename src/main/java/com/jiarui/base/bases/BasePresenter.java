/*
 * Holds the view, model and context of one screen. setVM wires the view and model, BaseActivity or
 * BaseFragment sets mContext, and onDestroy clears every subscription added to mRxManage.
 */
package com.jiarui.base.bases;

import android.content.Context;

import com.jiarui.base.baserx.RxManager;

public abstract class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
