/*
 * Bridges AddProductView and AddProductModel. Each entry point passes the caller's options map to
 * a model method together with an RxSubscriber, and adds the returned subscription to mRxManage.
 * Every subscriber shows the loading dialog in onStart. On either outcome it calls stopLoading
 * first and only then forwards the result or the error message to the matching view callback, so
 * the dialog is closed before the view reacts. getCreate and getUpdate both report through
 * GetSaveSuc and GetSaveFail, so the view cannot tell a create from an update by its callback
 * alone.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.CategoryBean;
import com.alvinor.smart_canteen_sh.home.bean.ProductDetailsBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.bases.BasePresenter;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AddProductPresenter extends BasePresenter<AddProductView, AddProductModel> {
    /**
     * The constructor is package-private, so only types in this package can create the presenter;
     * setVM pairs the given view with a new model.
     */
    AddProductPresenter(AddProductView mView) {
        setVM(mView, new AddProductModel());
    }

    /**
     * Sends the files in mFileList along with the fields in options; the result reaches the view
     * as a list of NextImageSendBean.
     */
    public void getNextImageSend(Map<String, String> options, List<File> mFileList) {
        mRxManage.add(mModel.requestSendImage(options, mFileList, new RxSubscriber<List<NextImageSendBean>>(mContext){
            @Override
            public void onStart(){
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(List<NextImageSendBean> bean) {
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
     * Fetches one product's details; AddProductShowActivity passes the product id under the key
     * "id".
     */
    void getProduct(Map<String, String> options) {
        mRxManage.add(mModel.requestGetProduct(options, new RxSubscriber<ProductDetailsBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(ProductDetailsBean bean) {
                mView.stopLoading();
                mView.GetProductSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetProductFail(message);
            }
        }));
    }

    //用于修改
    void getCreate(Map<String, String> options) {
        // Sends a create request whose outcome goes to the same save callbacks that getUpdate
        // uses.
        mRxManage.add(mModel.requestCreate(options, new RxSubscriber<ProductDetailsBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(ProductDetailsBean bean) {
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

    //用于修改
    void getUpdate(Map<String, String> options) {
        mRxManage.add(mModel.requestUpdate(options, new RxSubscriber<ProductDetailsBean>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(ProductDetailsBean bean) {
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

    //商品类型数据
    void getGetcategoryQuery(Map<String, String> options) {
        // Loads the product categories and hands the whole list to GetProductTypeSuc.
        mRxManage.add(mModel.requestGetcategoryQuery(options, new RxSubscriber<List<CategoryBean>>(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("正在加载,请稍后...");
            }
            @Override
            protected void _onNext(List<CategoryBean> bean) {
                mView.stopLoading();
                mView.GetProductTypeSuc(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.GetProductTypeFail(message);
            }
        }));
    }

}
