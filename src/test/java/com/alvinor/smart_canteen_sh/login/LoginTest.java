package com.alvinor.smart_canteen_sh.login;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.MainActivity;
import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.application.MyApp;
import com.alvinor.smart_canteen_sh.utils.SharedPreferencesUtil;
import com.jiarui.base.smartrefres.SmartRefreshLayout;
import com.jiarui.base.smartrefres.header.ClassicsHeader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void launcherShowsLoginFormOrGoesStraightToMainWithSavedToken() throws Exception {
        // MyApp must be the running application and its static instance, because the header check
        // below depends on its setup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertEquals(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // Without a saved token, the launch intent keeps the login form open and starts nothing.
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(View.VISIBLE, form.findViewById(R.id.mLoginPassword).getVisibility());

        // MyApp's default refresh header: classic header with its own time format and colours.
        SmartRefreshLayout refresh = (SmartRefreshLayout) LayoutInflater.from(form).inflate(R.layout.fragment_order, null);
        // Index 1 is where fragment_order places the header, so reordering that layout breaks this
        // cast.
        ClassicsHeader header = (ClassicsHeader) refresh.getChildAt(1);
        assertTrue(((TextView) header.getChildAt(1)).getText().toString().startsWith("更新于 "));

        // After login(), the same launch intent must skip the form, start MainActivity and finish.
        login();
        LoginActivity saved = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saved.isFinishing());
    }

    @Test
    public void loginRefusesShortPasswordShowsServerErrorAndSavesToken() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) activity.findViewById(R.id.mLoginPhone);
        EditText password = (EditText) activity.findViewById(R.id.mLoginPassword);
        phone.setText("x");
        // The details_img button clears the phone field.
        click(activity.findViewById(R.id.details_img));
        assertEquals("", phone.getText().toString());

        phone.setText(ACCOUNT);
        password.setText("12345");
        click(activity.findViewById(R.id.LoginButtom));
        // The toast is read at once, so the six-character minimum is enforced before any request.
        assertEquals("请输入至少6位密码", ShadowToast.getTextOfLatestToast());

        password.setText("654321");
        click(activity.findViewById(R.id.LoginButtom));
        // A server refusal is shown as a toast and the form stays open.
        waitForToast("账号或密码错误");
        assertFalse(activity.isFinishing());
        // A repeat click is captured to show the login goes to /front/member/login as a POST with
        // the password in the body.
        String request = sent(() -> click(activity.findViewById(R.id.LoginButtom)));
        assertEquals("POST /front/member/login HTTP/1.1", request.split("\r\n")[0]);
        assertTrue(request.contains("password=654321"));

        password.setText(PASSWORD);
        click(activity.findViewById(R.id.LoginButtom));
        waitForToast("登陆成功!");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A successful login stores a non-empty token under LoginModel.LOGINTOKEN.
        String token = SharedPreferencesUtil.get(activity, LoginModel.LOGINTOKEN, "");
        assertFalse(token.isEmpty());
        // The session that follows must belong to ACCOUNT.
        assertEquals(ACCOUNT, new JSONObject(post("front/member/getMemberInfo")).getJSONObject("data").getString("mobile"));
    }

    @Test
    public void privacyAgreementLoadsItsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.myTalkTextView));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginGlideWebViewActivity.class.getName(), next.getComponent().getClassName());

        LoginGlideWebViewActivity page = Robolectric.buildActivity(LoginGlideWebViewActivity.class, next).setup().get();
        assertEquals("用户隐私协议", text(page, R.id.tv_title));
        WebView web = (WebView) page.findViewById(R.id.myShowWebView);
        assertEquals("https://h5.canteen.example/secret/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The page runs JavaScript but gets no file access.
        assertFalse(web.getSettings().getAllowFileAccess());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A plain http link is consumed and nothing loads, so the last URL stays the index page.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://h5.canteen.example/secret/terms.html"));
        assertEquals("https://h5.canteen.example/secret/index.html", shadowOf(web).getLastLoadedUrl());
        // An https link is consumed too, but it is loaded in the same view.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://h5.canteen.example/secret/terms.html"));
        assertEquals("https://h5.canteen.example/secret/terms.html", shadowOf(web).getLastLoadedUrl());
    }
}
