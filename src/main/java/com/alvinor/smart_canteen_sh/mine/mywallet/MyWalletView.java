/*
 * Callbacks the wallet presenter uses to report back: one success and one failure method each for
 * the balance totals and for a page of records.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet;

import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletBean;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletRecordBean;
import com.jiarui.base.bases.BaseView;

import java.util.List;

public interface MyWalletView extends BaseView {
    void GetWalletInfoSuc(MyWalletBean res);
    void GetWalletInfoFail(String err);

    void GetWalletRecordSuc(List<MyWalletRecordBean> res);
    void GetWalletRecordFail(String err);
}
