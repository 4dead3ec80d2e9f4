package com.alvinor.smart_canteen_sh;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.login.LoginModel;
import com.alvinor.smart_canteen_sh.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a freshly seeded stand-in back end that the app's Api points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String ACCOUNT = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static StubServer server;

    @Before
    public void startBackend() throws IOException {
        if (server == null) {
            server = new StubServer(0);
            server.start();
        }
        System.setProperty("api.base", base());
        server.seed();
    }

    /** Runs what the test left queued, so ButterKnife's click guard re-arms before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a person does: one click after the other, each after the screen has settled. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Drags a SmartRefreshLayout by dy pixels and lets go: down (dy > 0) refreshes, up loads more. */
    protected static void pull(View refreshLayout, int dy) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    /** Scrolls the list to an item and returns its row on screen. */
    protected static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls up to load more while the back end can't be reached, waits for the failure, then pulls up again. */
    protected static void loadMoreAfterFailure(View refreshLayout) {
        ((ViewGroup) refreshLayout).getChildAt(0).scrollBy(0, 10000);
        System.setProperty("api.base", "http://127.0.0.1:1/");
        pull(refreshLayout, -400);
        TextView footer = (TextView) ((ViewGroup) refreshLayout).getChildAt(2);
        waitFor(() -> "加载失败".equals(footer.getText().toString()) && refreshLayout.getScrollY() == 0);
        System.setProperty("api.base", base());
        pull(refreshLayout, -400);
    }

    /** The raw request (line, headers, body) that an action sends to the back end, caught by a plain socket. */
    protected static String sent(Runnable action) throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            socket.setSoTimeout(10000);
            System.setProperty("api.base", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            action.run();
            try (Socket client = socket.accept()) {
                client.setSoTimeout(500);
                ByteArrayOutputStream request = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                try {
                    for (int n; (n = client.getInputStream().read(buffer)) > 0; ) request.write(buffer, 0, n);
                } catch (SocketTimeoutException e) {
                    // the app waits for an answer: all it sends has come
                }
                return request.toString("UTF-8");
            }
        } finally {
            System.setProperty("api.base", base());
        }
    }

    protected static String base() {
        return "http://127.0.0.1:" + server.getListeningPort() + "/";
    }

    /** Logs the demo merchant in on the server and saves the token as the login screen does. */
    protected static void login() throws Exception {
        JSONObject answer = new JSONObject(post("front/member/login?loginType=1&account=" + ACCOUNT + "&password=" + PASSWORD));
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), LoginModel.LOGINTOKEN, answer.getString("data"));
    }

    protected static String post(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("token", SharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), LoginModel.LOGINTOKEN, ""));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Lets the main looper run until the condition holds (the answers come back from an io thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
