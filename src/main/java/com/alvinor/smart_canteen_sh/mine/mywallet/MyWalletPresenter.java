/*
 * Links the wallet screen to MyWalletModel: each method starts a request with the given parameters
 * and adds its Subscription to mRxManage. The subscriber shows the loading dialog when it starts.
 * On either a result or an error it dismisses the dialog before passing the outcome to the
 * matching MyWalletView callback, so the view always receives stopLoading first.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet;

import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletBean;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletRecordBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.util.List;
import java.util.Map;

public class MyWalletPresenter  extends BasePresenter<MyWalletView, MyWalletModel> {

    /**
     * setVM pairs this presenter with the view and a new model; mContext, mView, mModel and
     * mRxManage used below are inherited from BasePresenter.
     */
    MyWalletPresenter(MyWalletView view) {
        setVM(view, new MyWalletModel());
    }
    void getWalletInfo(Map<String,String>params) {
        mRxManage.add(mModel.requestGetWalletInfo(params, new RxSubscriber<MyWalletBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(MyWalletBean res) {
                mView.stopLoading();
                mView.GetWalletInfoSuc(res);
            }
            @Override
            protected void _onError(String err) {
                mView.stopLoading();
                mView.GetWalletInfoFail(err);
            }
        }));
    }
    void requestGetRecord(Map<String,String>params) {
        mRxManage.add(mModel.requestGetRecord(params, new RxSubscriber<List<MyWalletRecordBean>>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(List<MyWalletRecordBean> res) {
                mView.stopLoading();
                mView.GetWalletRecordSuc(res);
            }
            @Override
            protected void _onError(String err) {
                mView.stopLoading();
                mView.GetWalletRecordFail(err);
            }
        }));
    }
}
