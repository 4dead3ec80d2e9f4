/*
 * Callbacks the presenter uses to deliver the collect result and the scan-explain result, each
 * either as success or as an error message.
 */
package com.alvinor.smart_canteen_sh;

import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.jiarui.base.bases.BaseView;

public interface MainView extends BaseView {
      void GetMoneySuc(String message);
      void GetMoneyFail(String error);
      void GetExDataSuc(ShowCodeMessageBean data);
      void GetExDataFail(String error);

}
