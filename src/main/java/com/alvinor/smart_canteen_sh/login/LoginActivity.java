/*
 * Signs a user in with an account and password and stores the returned token. On start, a stored
 * token sends the user straight to MainActivity instead, so a successful login also lets later
 * launches skip this screen. Other clicks open the forgot-password screen, open the agreement
 * page, or clear the account field.
 */
package com.alvinor.smart_canteen_sh.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.MainActivity;
import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.utils.SharedPreferencesUtil;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.promptlibrary.PromptDialog;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.mLoginPassword)
    EditText mLoginPassword;
    @BindView(R.id.mLoginPhone)
    EditText mLoginPhone;

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        // The prompt dialog is created only on the path that stays on this screen, and the loading
        // hooks depend on it.
        if (!StringUtils.isEmpty(SharedPreferencesUtil.get(this, LoginModel.LOGINTOKEN, ""))) {
            startActivity(MainActivity.class);
            finish();
        } else {
            promptDialog = new PromptDialog(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.LoginButtom, R.id.forgetPassword, R.id.details_img, R.id.myTalkTextView})
    void Onclicks(View view) {
        switch (view.getId()) {
            case R.id.LoginButtom:
                // Only the password length is checked here: "12345" gets the toast, while "123456"
                // goes on to the request.
                if (StringUtils.isEmpty(mLoginPassword.getText().toString()) || mLoginPassword.getText().toString().length() < 6) {
                    ToastUitl.showLong(this, "请输入至少6位密码");
                } else {
                    GetData();
                }
                break;
            case R.id.forgetPassword:
                Bundle bundle = new Bundle();
                bundle.putString("title", "忘记密码");
                startActivity(ResetActivity.class, bundle);
                break;
            case R.id.myTalkTextView:
                startActivity(LoginGlideWebViewActivity.class);
                break;
            case R.id.details_img:
                // Clears only the account field; the password stays.
                mLoginPhone.setText("");
                break;
        }
    }

    private void GetData() {
        Map<String, String> map = new HashMap<>();
        map.put("account", "" + mLoginPhone.getText().toString());
        map.put("password", "" + mLoginPassword.getText().toString());
        map.put("loginType", "1");
        mPresenter.getLoginHome(map);
    }

    @Override
    public void GetLoginSuc(String mData) {
        ToastUitl.showLong(this, "登陆成功!");
        // Whatever string the login returns is stored as the token. The empty check in initView
        // later decides from it whether login is skipped.
        SharedPreferencesUtil.put(this, LoginModel.LOGINTOKEN, "" + mData);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void GetLoginFail(String message) {
        // The "" + prefix turns a null message into the text "null" instead of passing null to the
        // toast.
        ToastUitl.showLong(this, "" + message);
    }

    @Override
    public void showLoading(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void stopLoading() {
        promptDialog.dismiss();
    }
}
