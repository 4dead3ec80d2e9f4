/*
 * Base subscriber that passes each item to _onNext and turns any error into a user-facing Chinese
 * message for _onError; completion does nothing. Subclasses implement only those two abstract
 * methods.
 */
package com.jiarui.base.baserx;

import android.content.Context;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    protected Context mContext;

    public RxSubscriber(Context context) {
        // Kept for subclasses; this class itself never reads it.
        this.mContext = context;
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Server errors from RxHelper show the server's own msg text; the other known error types
        // map to fixed messages.
        if (e instanceof RxHelper.ServerException) {
            _onError(e.getMessage());
        } else if (e instanceof HttpException) {
            _onError("服务器异常，请稍后重试");
        } else if (e instanceof JsonParseException) {
            _onError("数据解析异常");
        } else if (e instanceof IOException) {
            _onError("网络异常，请稍后重试");
        } else {
            // Only unrecognised errors print their stack trace before the generic message.
            e.printStackTrace();
            _onError("请求失败，请稍后重试");
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
