/*
 * Callbacks AddShopPresenter uses. User info load and save both deliver a UserInfoBean, and image
 * upload delivers a list of NextImageSendBean. Each one also has a failure callback that carries a
 * message.
 */
package com.alvinor.smart_canteen_sh.mine;

import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.jiarui.base.bases.BaseView;

import java.util.List;

public interface AddShopView extends BaseView {
    void GetUserInfoSuc(UserInfoBean bean);

    void GetUserInfoFail(String message);

    void GetSaveSuc(UserInfoBean bean);

    void GetSaveFail(String message);

    void GetSendImageSuc(List<NextImageSendBean> bean);

    void GetSendImageFail(String message);
}
