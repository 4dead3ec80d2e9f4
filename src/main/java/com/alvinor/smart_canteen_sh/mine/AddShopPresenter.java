/*
 * Drives AddShopView for three AddShopModel requests: image upload, user info fetch and save. Each
 * registers its subscription in mRxManage and shows a loading dialog on start. It closes the
 * dialog before handing the result or error message to the view.
 */
package com.alvinor.smart_canteen_sh.mine;

import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AddShopPresenter extends BasePresenter<AddShopView, AddShopModel> {
    AddShopPresenter(AddShopView mView) {
        setVM(mView, new AddShopModel());
    }

    /**
     * Sends the option fields along with the file list and reports the list of NextImageSendBean
     * results.
     */
    void getNextImageSend(Map<String, String> options, List<File> mFileList) {
        mRxManage.add(mModel.requestSendImage(options, mFileList, new RxSubscriber<List<NextImageSendBean>>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在上传,请稍后...");
            }

            @Override
            protected void _onNext(List<NextImageSendBean> bean) {
                // The dialog closes before the callback in every branch, so the view can act on
                // the result with no dialog left open.
                mView.stopLoading();
                mView.GetSendImageSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetSendImageFail(message);
            }
        }));
    }

    /**
     * Loads user info into a UserInfoBean; failures go to GetUserInfoFail.
     */
    void getUserInfo(Map<String, String> options) {
        mRxManage.add(mModel.requestGetUserInfo(options, new RxSubscriber<UserInfoBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }

            @Override
            protected void _onNext(UserInfoBean bean) {
                mView.stopLoading();
                mView.GetUserInfoSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetUserInfoFail(message);
            }
        }));
    }

    /**
     * Saves the options through requestGetUpData. The reply, also a UserInfoBean, goes to
     * GetSaveSuc rather than the user-info callback.
     */
    void getUpdata(Map<String, String> options) {
        mRxManage.add(mModel.requestGetUpData(options, new RxSubscriber<UserInfoBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在保存,请稍后...");
            }

            @Override
            protected void _onNext(UserInfoBean bean) {
                mView.stopLoading();
                mView.GetSaveSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetSaveFail(message);
            }
        }));
    }
}
