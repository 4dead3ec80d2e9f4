package com.alvinor.smart_canteen_sh.home;

import com.alvinor.smart_canteen_sh.home.bean.MySalesCardListBean;
import com.jiarui.base.bases.BaseView;

import java.util.List;

public interface MySalesCardListFragmentView extends BaseView{

    void GetWalletInfoSuc(String s);

    void GetWalletInfoFail(String fail);

    void GetWalletRecordSuc(List<MySalesCardListBean> salesCardListBean);

    void GetWalletRecordFail(String fail);

}
