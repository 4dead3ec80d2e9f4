/*
 * Lets a user move their account to a new phone number in two steps: request a verification code
 * for the entered number, then submit the number with that code. Requests go through
 * ResetPresenter, and results arrive in the ResetView callbacks. Only the send-code and rebind
 * callbacks act here. The loading hooks do nothing, so no progress indicator appears. The
 * send-code label doubles as state: after a successful send a countdown replaces its text, and
 * while that shows, further send clicks are ignored.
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

public class BindPhoneActivity extends BaseActivity<ResetPresenter> implements ResetView {
    @BindView(R.id.mBind_Phone_Phone_Number)
    EditText mBind_Phone_Phone_Number;
    @BindView(R.id.mBind_Phone_Code)
    EditText mBind_Phone_Code;
    @BindView(R.id.mBind_Phone_Send_Code)
    TextView mBind_Phone_Send_Code;
    /**
     * Held so that a new countdown, or onDestroy, can cancel the one already running.
     */
    CountDownTimer countDownTimer;

    @Override
    public void initPresenter() {
        mPresenter = new ResetPresenter(this);
    }

    @Override
    public void initView() {
        setTitle("换绑手机号");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.mBind_Phone_Send_Code, R.id.mBind_Phone_Button})
    void Onclicks(View view) {
        switch (view.getId()) {
            case R.id.mBind_Phone_Send_Code:
                // The label check blocks resends during a countdown: while "45 秒后重试" is showing, a
                // click does nothing until onFinish restores the original text.
                if (mBind_Phone_Send_Code.getText().toString().equals("获取验证码")) {
                    if (StringUtils.isEmpty(mBind_Phone_Phone_Number.getText().toString())) {
                        ToastUitl.showLong(this, "请输入您的手机号!");
                        return;
                    }
                    SendCode();
                }
                break;
            case R.id.mBind_Phone_Button:
                if (StringUtils.isEmpty(mBind_Phone_Phone_Number.getText().toString())) {
                    ToastUitl.showLong(this, "请输入您的手机号!");
                    return;
                }
                if (StringUtils.isEmpty(mBind_Phone_Code.getText().toString())) {
                    ToastUitl.showLong(this, "验证码不能为空!");
                    return;
                }
                ChangeBindPhone();
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    private void SendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "" + mBind_Phone_Phone_Number.getText().toString());
        map.put("type", "4");
        mPresenter.getSendCode(map);
    }

    private void ChangeBindPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "" + mBind_Phone_Phone_Number.getText().toString());
        map.put("validateCode", "" + mBind_Phone_Code.getText().toString());
        mPresenter.getUpdateMobile(map);
    }

    private void TimerDown() {
        // Cancelling first keeps two timers from writing to the same label.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Runs 60 seconds with one-second ticks; onTick shows whole seconds by integer division,
        // so 45900 ms left reads as 45.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view field may already be nulled by unbind when a tick arrives, hence the
                // null check.
                if (mBind_Phone_Send_Code != null)
                    mBind_Phone_Send_Code.setText(millisUntilFinished / 1000 + " 秒后重试");
            }

            @Override
            public void onFinish() {
                if (mBind_Phone_Send_Code != null)
                    mBind_Phone_Send_Code.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void GetSendCodeSuc(String mData) {
        // The countdown starts only after the request succeeds. A failed send leaves the label
        // unchanged, so the user can retry at once.
        TimerDown();
    }

    @Override
    public void GetSendCodeFail(String message) {
        ToastUitl.showLong(this, message + "!");
    }

    @Override
    public void GetBindPhoneSuc(String mData) {
        ToastUitl.showLong(this, "换绑成功!");
        // The screen closes once the rebind succeeds; on failure it stays open with the returned
        // message shown.
        finish();
    }

    @Override
    public void GetBindPhoneFail(String message) {
        ToastUitl.showLong(this, message + "!");
    }

    /**
     * Required by ResetView but not used on this screen.
     */
    @Override
    public void GetForGetSuc(String mData) {

    }

    @Override
    public void GetForGetFail(String message) {

    }

    @Override
    public void GetResetSuc(String mData) {

    }

    @Override
    public void GetResetFail(String message) {

    }
}
