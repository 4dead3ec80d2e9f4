/*
 * Callback contract that the add-product presenter drives. For product details, saving, image
 * upload and category lists, there is a success method taking the parsed result and a failure
 * method taking an error message, in addition to the loading hooks inherited from BaseView.
 */
package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.CategoryBean;
import com.alvinor.smart_canteen_sh.home.bean.ProductDetailsBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.jiarui.base.bases.BaseView;

import java.util.List;

public interface AddProductView extends BaseView {
    void GetProductSuc(ProductDetailsBean bean);

    void GetProductFail(String message);

    void GetSaveSuc(ProductDetailsBean bean);

    void GetSaveFail(String message);




    void GetSendImageSuc(List<NextImageSendBean> bean);

    void GetSendImageFail(String message);


    void GetProductTypeSuc(List<CategoryBean> bean);

    void GetProductTypeFail(String message);

}
