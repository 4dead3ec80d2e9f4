/*
 * Screen for both resetting a forgotten password and changing the current one; the "title" extra
 * picks the mode. A tap on the send button asks ResetPresenter for a verification code and, once
 * the send is confirmed, starts a 60-second countdown that locks the button. A tap on submit
 * checks phone, code and password length, then calls the forget or the update request. Presenter
 * callbacks show toasts and close the screen on success.
 */
package com.alvinor.smart_canteen_sh.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

/**
 *描述:忘记密码 / 修改密码
 */

public class ResetActivity extends BaseActivity<ResetPresenter> implements ResetView {
    @BindView(R.id.mReset_Phone_Number)
    EditText mReset_Phone_Number;
    @BindView(R.id.mReset_Code)
    EditText mReset_Code;
    @BindView(R.id.mReset_Send_Code)
    TextView mReset_Send_Code;
    @BindView(R.id.mReset_Password)
    EditText mReset_Password;
    CountDownTimer countDownTimer;
    /**
     * True only when the title extra equals the forgot-password title; any other or missing title
     * selects change-password mode.
     */
    boolean isForget;

    @Override
    public void initPresenter() {
        mPresenter = new ResetPresenter(this);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // equals is called on the literal, so a null extra gives false instead of throwing.
        isForget = "忘记密码".equals(title);
        setTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset;
    }

    @OnClick({R.id.mReset_Send_Code, R.id.mReset_Button})
    void Onclicks(View view) {
        switch (view.getId()) {
            case R.id.mReset_Send_Code:
                // The button text doubles as its state. While the countdown shows seconds, the
                // text differs from the idle label and taps are ignored.
                if (mReset_Send_Code.getText().toString().equals("获取验证码")) {
                    if (StringUtils.isEmpty(mReset_Phone_Number.getText().toString())) {
                        ToastUitl.showLong(this, "请输入您的手机号!");
                        return;
                    }
                    SendCode();
                }
                break;
            case R.id.mReset_Button:
                if (StringUtils.isEmpty(mReset_Phone_Number.getText().toString())) {
                    ToastUitl.showLong(this, "请输入您的手机号!");
                } else if (StringUtils.isEmpty(mReset_Code.getText().toString())) {
                    ToastUitl.showLong(this, "验证码不能为空!");
                } else if (mReset_Password.getText().toString().length() < 6) {
                    ToastUitl.showLong(this, "请输入至少6位密码");
                } else {
                    ChangePassword();
                }
                break;
        }
    }

    /**
     * Only the phone is sent, with the mode's type code: 2 for forget, 3 for change.
     */
    private void SendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "" + mReset_Phone_Number.getText().toString());
        map.put("type", isForget ? "2" : "3");
        mPresenter.getSendCode(map);
    }

    private void ChangePassword() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "" + mReset_Phone_Number.getText().toString());
        map.put("validateCode", "" + mReset_Code.getText().toString());
        map.put("password", "" + mReset_Password.getText().toString());
        // Both modes send the same three fields; only the request differs.
        if (isForget) {
            mPresenter.getForgetPassword(map);
        } else {
            mPresenter.getUpdatePassword(map);
        }
    }

    private void TimerDown() {
        // Cancelling the old timer first stops two countdowns from writing to the same button.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds come from integer division, so 45300 ms left shows 45. The null
                // check keeps a tick from using a view field that is not set.
                if (mReset_Send_Code != null)
                    mReset_Send_Code.setText(millisUntilFinished / 1000 + " 秒后重试");
            }

            @Override
            public void onFinish() {
                // Restoring the idle label is what re-enables the send tap in Onclicks.
                if (mReset_Send_Code != null)
                    mReset_Send_Code.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot fire after the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void GetSendCodeSuc(String mData) {
        ToastUitl.showLong(this, "验证码已发送!");
        // The countdown starts only after the server confirms the send, not on the tap.
        TimerDown();
    }

    @Override
    public void GetSendCodeFail(String message) {
        // The presenter's message is shown with "!" appended, and the button stays idle so the
        // user can retry.
        ToastUitl.showLong(this, message + "!");
    }

    @Override
    public void GetBindPhoneSuc(String mData) {

    }

    @Override
    public void GetBindPhoneFail(String message) {

    }

    @Override
    public void GetForGetSuc(String mData) {
        ToastUitl.showLong(this, "密码重置成功!");
        finish();
    }

    @Override
    public void GetForGetFail(String message) {
        ToastUitl.showLong(this, message + "!");
    }

    @Override
    public void GetResetSuc(String mData) {
        ToastUitl.showLong(this, "密码修改成功!");
        finish();
    }

    @Override
    public void GetResetFail(String message) {
        ToastUitl.showLong(this, message + "!");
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
