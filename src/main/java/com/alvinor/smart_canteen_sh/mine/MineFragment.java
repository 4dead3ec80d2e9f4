/*
 * Fragment that opens the shop details, phone rebinding or password change screens from three
 * click targets. It has no presenter or view setup of its own.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.login.BindPhoneActivity;
import com.alvinor.smart_canteen_sh.login.ResetActivity;
import com.jiarui.base.bases.BaseFragment;

public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.mMine_Shop, R.id.mMine_Bind_Phone, R.id.mMine_Reset_Password})
    void Onclicks(View v) {
        switch (v.getId()) {
            case R.id.mMine_Shop://店铺详情
                startActivity(AddShopActivity.class);
                break;
            case R.id.mMine_Bind_Phone://换绑手机号
                startActivity(BindPhoneActivity.class);
                break;
            case R.id.mMine_Reset_Password://修改密码
                // The "修改密码" title puts ResetActivity in change mode, so it sends type 3 codes and
                // calls the password update request.
                Bundle bundle = new Bundle();
                bundle.putString("title", "修改密码");
                startActivity(ResetActivity.class, bundle);
                break;
        }
    }
}
