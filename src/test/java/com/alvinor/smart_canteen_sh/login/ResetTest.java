/*
 * Robolectric tests of ResetActivity in its 忘记密码 and 修改密码 modes, and of BindPhoneActivity. Each
 * flow types a phone number, asks for an SMS code, reads that code back with server.lastSmsCode,
 * and submits. Results are checked by logging in or by fetching member info through post. clickFor
 * resets toasts before it clicks, so only a toast from that click can match.
 */
package com.alvinor.smart_canteen_sh.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.MainActivity;
import com.alvinor.smart_canteen_sh.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetTest extends AppTestBase {

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void clickFor(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity.findViewById(id));
        waitForToast(toast);
    }

    private static int loginCode(String account, String password) throws Exception {
        // Returns the login response's code, which the tests expect to be 200 for a working
        // password and 500 for a refused one.
        return new JSONObject(post("front/member/login?loginType=1&account=" + account + "&password=" + password)).getInt("code");
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgetPassword));
        // The forgot-password link starts ResetActivity, and that Intent is used to build it.
        Intent forget = shadowOf(login).getNextStartedActivity();
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, forget).setup().get();
        assertEquals("忘记密码", text(reset, R.id.tv_title));

        type(reset, R.id.mReset_Phone_Number, ACCOUNT);
        clickFor(reset, R.id.mReset_Send_Code, "验证码已发送!");
        // After sending, the button shows a countdown.
        assertTrue(text(reset, R.id.mReset_Send_Code).endsWith(" 秒后重试"));
        type(reset, R.id.mReset_Code, server.lastSmsCode(ACCOUNT));
        type(reset, R.id.mReset_Password, "abc123");
        // sent returns the raw HTTP request made by the click. Its request line shows which
        // endpoint this mode posts to.
        assertEquals("POST /front/member/forgetPassword HTTP/1.1", sent(() -> click(reset.findViewById(R.id.mReset_Button))).split("\r\n")[0]);
        clickFor(reset, R.id.mReset_Button, "密码重置成功!");
        assertTrue(reset.isFinishing());

        type(login, R.id.mLoginPhone, ACCOUNT);
        type(login, R.id.mLoginPassword, "abc123");
        clickFor(login, R.id.LoginButtom, "登陆成功!");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The old password is now refused.
        assertEquals(500, loginCode(ACCOUNT, PASSWORD));
    }

    @Test
    public void resetFormChecksAndWrongCode() {
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class,
                new Intent().putExtra("title", "忘记密码")).setup().get();
        // Both buttons check for an empty phone number first.
        clickFor(reset, R.id.mReset_Send_Code, "请输入您的手机号!");
        clickFor(reset, R.id.mReset_Button, "请输入您的手机号!");
        type(reset, R.id.mReset_Phone_Number, ACCOUNT);
        clickFor(reset, R.id.mReset_Button, "验证码不能为空!");
        type(reset, R.id.mReset_Code, "0");
        type(reset, R.id.mReset_Password, "abc12");
        // Passwords need at least 6 characters. Code "0" gets past the form checks and is then
        // reported as wrong.
        clickFor(reset, R.id.mReset_Button, "请输入至少6位密码");
        type(reset, R.id.mReset_Password, "abc123");
        clickFor(reset, R.id.mReset_Button, "验证码错误!");
        assertFalse(reset.isFinishing());
        // Phone "123" is refused by format when sending a code.
        type(reset, R.id.mReset_Phone_Number, "123");
        clickFor(reset, R.id.mReset_Send_Code, "手机号格式不正确!");
    }

    @Test
    public void changePasswordOfTheLoggedInMerchant() throws Exception {
        login();
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class,
                new Intent().putExtra("title", "修改密码")).setup().get();
        assertEquals("修改密码", text(reset, R.id.tv_title));
        type(reset, R.id.mReset_Phone_Number, ACCOUNT);
        clickFor(reset, R.id.mReset_Send_Code, "验证码已发送!");
        type(reset, R.id.mReset_Code, server.lastSmsCode(ACCOUNT));
        type(reset, R.id.mReset_Password, "new654321");
        String request = sent(() -> click(reset.findViewById(R.id.mReset_Button)));
        assertEquals("POST /front/member/updatePassword HTTP/1.1", request.split("\r\n")[0]);
        assertTrue(request.contains("password=new654321"));
        clickFor(reset, R.id.mReset_Button, "密码修改成功!");
        assertTrue(reset.isFinishing());
        assertEquals(200, loginCode(ACCOUNT, "new654321"));
    }

    @Test
    public void bindPhoneCountsDownAndChangesThePhone() throws Exception {
        login();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertEquals("换绑手机号", text(bind, R.id.tv_title));
        clickFor(bind, R.id.mBind_Phone_Send_Code, "请输入您的手机号!");
        type(bind, R.id.mBind_Phone_Phone_Number, "13900000000");
        clickFor(bind, R.id.mBind_Phone_Button, "验证码不能为空!");

        click(bind.findViewById(R.id.mBind_Phone_Send_Code));
        waitFor(() -> text(bind, R.id.mBind_Phone_Send_Code).endsWith(" 秒后重试"));
        // The countdown starts at 60 and may have ticked once before it is read.
        assertTrue(text(bind, R.id.mBind_Phone_Send_Code).matches("(60|59) 秒后重试"));
        // Moving the main looper on by 61 seconds runs the countdown out and restores the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(bind, R.id.mBind_Phone_Send_Code));
        type(bind, R.id.mBind_Phone_Code, "0");
        clickFor(bind, R.id.mBind_Phone_Button, "验证码错误!");
        type(bind, R.id.mBind_Phone_Code, server.lastSmsCode("13900000000"));
        clickFor(bind, R.id.mBind_Phone_Button, "换绑成功!");
        assertTrue(bind.isFinishing());
        // The server now shows the new mobile number.
        assertEquals("13900000000", new JSONObject(post("front/member/getMemberInfo")).getJSONObject("data").getString("mobile"));
    }
}
