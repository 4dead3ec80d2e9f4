/*
 * Result callbacks for the promotion fetch and update; showLoading and stopLoading, which the
 * presenter also calls, come from BaseView.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.SalesBean;
import com.jiarui.base.bases.BaseView;

public interface SalesCardView extends BaseView {
    void GetSalesSuc(SalesBean bean);

    void GetSalesFail(String message);

    void promotionUpdateSuc(SalesBean bean);

    void promotionUpdateFail(String message);
}
