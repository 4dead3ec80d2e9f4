/*
 * Screen that only supplies its layout; presenter and view setup are empty, so it adds no behavior
 * of its own.
 */
package com.alvinor.smart_canteen_sh.login;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.bases.BaseActivity;

public class ChangerBindPhoneActivity extends BaseActivity {
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_changer_bind_phone;
    }
}
