/*
 * Collects subscriptions so they can be dropped together. clear unsubscribes everything added so
 * far, and the manager still accepts new subscriptions afterwards. BasePresenter.onDestroy calls
 * it.
 */
package com.jiarui.base.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void clear() {
        mSubscriptions.clear();
    }
}
