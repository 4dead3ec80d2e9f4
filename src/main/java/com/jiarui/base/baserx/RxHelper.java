/*
 * Transformer that unwraps BaseBean responses. A code of 200 emits the data, and any other code
 * becomes an error with a ServerException carrying msg, which RxSubscriber shows unchanged. The
 * upstream work is subscribed on the io scheduler, and results are delivered on the Android main
 * thread.
 */
package com.jiarui.base.baserx;

import com.jiarui.base.baserx.bean.BaseBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxHelper {

    public static <T> Observable.Transformer<BaseBean<T>, T> handleResult() {
        // For example, a bean with code 500 and msg "x" ends the stream with ServerException("x")
        // and emits no data.
        return observable -> observable
                .flatMap(bean -> bean.getCode() == 200
                        ? Observable.just(bean.getData())
                        : Observable.<T>error(new ServerException(bean.getMsg())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Package-private, so only code in this package, such as RxSubscriber, can test for it by
     * type.
     */
    static class ServerException extends RuntimeException {
        ServerException(String message) {
            super(message);
        }
    }
}
