/*
 * Tests the shared base code as the app's screens use it. The first tests cover
 * RxHelper.handleResult with RxSubscriber: a server refusal, an unreachable host, and success
 * delivered on the main thread even with null data. Later tests cover StringUtils given
 * null-derived strings, pull-to-refresh and load-more in the coupon list, the date picker's wheel
 * visibility in the wallet and shop screens, and the bottom tab bar's fragment switching. answer
 * sends a request through handleResult and returns the first callback heard; drag, views, collect
 * and fragment locate and drive views.
 */
package com.jiarui.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.MainActivity;
import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.api.Api;
import com.alvinor.smart_canteen_sh.home.HomeFragment;
import com.alvinor.smart_canteen_sh.home.MySalesCardListActivity;
import com.alvinor.smart_canteen_sh.home.MySalesCardListFragment;
import com.alvinor.smart_canteen_sh.mine.AddShopActivity;
import com.alvinor.smart_canteen_sh.mine.MineFragment;
import com.alvinor.smart_canteen_sh.mine.mywallet.MyWalletActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiarui.base.baserx.RxHelper;
import com.jiarui.base.baserx.RxSubscriber;
import com.jiarui.base.baserx.bean.BaseBean;
import com.jiarui.base.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseRulesTest extends AppTestBase {

    // RxHelper.handleResult + RxSubscriber

    @Test
    public void refusedAndUnreachableRequestsReachOnErrorWithAReadableMessage() throws Exception {
        login();
        // A refused request reaches _onError carrying the server's own message.
        assertEquals("error 优惠活动不存在", answer(Api.getInstance().service.getactivityClose(Collections.singletonMap("id", "999"))));

        int closedPort;
        // Binding to port 0 gets a free port, and closing the socket leaves nothing listening
        // there, so requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("api.base", "http://127.0.0.1:" + closedPort + "/");
        try {
            assertEquals("error 网络异常，请稍后重试", answer(Api.getInstance().service.getactivityClose(Collections.singletonMap("id", "999"))));
        } finally {
            // The base URL is restored in finally so later tests reach the real server even if the
            // assert fails.
            System.setProperty("api.base", base());
        }
    }

    @Test
    public void successHandsTheDataOnTheMainThreadEvenWhenItIsNull() {
        // Success passes the data to _onNext on the main looper, marked "main".
        assertEquals("main 发送成功", answer(Api.getInstance().service.getValidateCode(Collections.singletonMap("mobile", ACCOUNT))));
        BaseBean<String> empty = new Gson().fromJson("{\"code\":200,\"msg\":\"操作成功\",\"data\":null}",
                new TypeToken<BaseBean<String>>() {}.getType());
        // A 200 reply with null data must still reach _onNext as null, not be dropped or turned
        // into an error.
        assertEquals("main null", answer(Observable.just(empty)));
    }

    private static <T> String answer(Observable<BaseBean<T>> request) {
        List<String> heard = new ArrayList<>();
        request.compose(RxHelper.<T>handleResult()).subscribe(new RxSubscriber<T>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void _onNext(T data) {
                // Tags each value with the thread it arrived on, so callers can check main-thread
                // delivery.
                heard.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + data);
            }

            @Override
            protected void _onError(String message) {
                heard.add("error " + message);
            }
        });
        // Blocks until the first callback arrives and returns only that one.
        waitFor(() -> !heard.isEmpty());
        return heard.get(0);
    }

    // StringUtils, fed the way the screens feed it ("" + a value that may be null)

    @Test
    public void stringUtilsShowMissingValuesAsBlankOrZero() {
        Object missing = null;
        // "" + null yields the string "null", so isNull must turn that text into "" just as it
        // does a real null.
        assertEquals("", StringUtils.isNull("" + missing));
        assertEquals("", StringUtils.isNull(null));
        assertEquals("店", StringUtils.isNull("店"));
        // The same "null" text becomes "0" for numbers.
        assertEquals("0", StringUtils.isNumberNull("" + missing));
        assertEquals("2.5", StringUtils.isNumberNull("2.5"));
        assertTrue(StringUtils.isEmpty("") && StringUtils.isEmpty(null));
        assertFalse(StringUtils.isEmpty("0"));
    }

    // SmartRefreshLayout in the coupon list

    @Test
    public void pullDownRefreshesAndPullUpAtTheEndLoadsMore() throws Exception {
        login();
        // Eight coupons are created before the screen opens so the first page fills all 10 rows.
        for (int i = 0; i < 8; i++) {
            post("front/coupon/activity/create?baseAmount=40&subtractAmount=4&total=10&day=3");
        }
        MySalesCardListActivity activity = Robolectric.buildActivity(MySalesCardListActivity.class).setup().get();
        View page = fragment(activity, MySalesCardListFragment.class).getView();
        ViewGroup layout = page.findViewById(R.id.refreshLayout);
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Created after the first load, so only a refresh can show it, at the top of the list.
        post("front/coupon/activity/create?baseAmount=90&subtractAmount=9&total=10&day=3");
        // Distances are given in dp and scaled by density so the thresholds match on any screen.
        float dp = activity.getResources().getDisplayMetrics().density;

        // A 30 dp pull must not refresh: the layout returns to 0 and the first row is unchanged.
        drag(layout, 100 * dp, 130 * dp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.getScrollY());
        assertEquals("满40.00元可用", text(list.getChildAt(0), R.id.seles_fullmoney));

        drag(layout, 100 * dp, 300 * dp);
        // A 200 dp pull holds the header open at -60 dp while refreshing (within 1 px), for
        // example -120 px at density 2.
        assertEquals(-60 * dp, layout.getScrollY(), 1);
        waitFor(() -> "满90.00元可用".equals(text(list.getChildAt(0), R.id.seles_fullmoney)));
        assertEquals(0, layout.getScrollY());

        list.scrollBy(0, 100000);
        drag(layout, 300 * dp, 100 * dp);
        // At the list's end, an upward pull holds the footer open at +60 dp while the next page
        // loads.
        assertEquals(60 * dp, layout.getScrollY(), 1);
        // Load-more adds the remaining 3 rows, taking the count from 10 to 13, and the layout then
        // returns to 0.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(0, layout.getScrollY());
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Four moves at quarter steps; 100 to 300 gives 150, 200, 250 and 300 before the up event.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    // CustomDatePicker as the wallet (date only) and the shop (time only) use it

    @Test
    public void walletPickersShowOnlyTheDateAndHandItOn() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        activity.findViewById(R.id.TimeSelect).performClick();
        List<NumberPicker> wheels = views(ShadowDialog.getLatestDialog(), NumberPicker.class);
        // View.VISIBLE is 0 and GONE is 8, so year, month and day are shown and hour and minute
        // are hidden.
        assertEquals("[0, 0, 0, 8, 8]", visibility(wheels));
        // Reads the wheels' starting date, since the confirms below make no change.
        String day = String.format("%04d-%02d-%02d", wheels.get(0).getValue(), wheels.get(1).getValue(), wheels.get(2).getValue());

        confirm(ShadowDialog.getLatestDialog());
        // The first confirm opens the end-date picker, so it is confirmed as well; both ends are
        // then the same starting day.
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(day + "至" + day, text(activity, R.id.TimeSelect));
    }

    @Test
    public void shopPickerShowsOnlyTheTimeAndHandsItOn() {
        AddShopActivity activity = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        activity.findViewById(R.id.TimeSelectOpen).performClick();
        List<NumberPicker> wheels = views(ShadowDialog.getLatestDialog(), NumberPicker.class);
        // The reverse of the wallet: the date wheels are GONE and only hour and minute are shown.
        assertEquals("[8, 8, 8, 0, 0]", visibility(wheels));
        String time = String.format("%02d:%02d:00", wheels.get(3).getValue(), wheels.get(4).getValue());

        confirm(ShadowDialog.getLatestDialog());
        assertEquals(time, text(activity, R.id.TimeSelectOpen));
    }

    private static void confirm(Dialog picker) {
        for (TextView view : views(picker, TextView.class)) {
            if ("确定".contentEquals(view.getText())) {
                view.performClick();
            }
        }
        // Idling the main looper runs the work the confirm posted before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String visibility(List<NumberPicker> wheels) {
        List<Integer> out = new ArrayList<>();
        for (NumberPicker wheel : wheels) {
            out.add(wheel.getVisibility());
        }
        return out.toString();
    }

    private static <T extends View> List<T> views(Dialog dialog, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Stops at a match and descends only into non-matching ViewGroups, so a NumberPicker's
        // inner views are never collected.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    // MainNavigateTabBar on the main screen

    @Test
    public void tabBarShowsTheTabsFragmentAndTheMiddleTabKeepsTheShownOne() throws Exception {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.mainTabBar);
        Fragment home = fragment(activity, HomeFragment.class);
        assertTrue(home.isVisible());

        // Child 2 switches to MineFragment and hides the home fragment rather than removing it.
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = fragment(activity, MineFragment.class);
        assertTrue(mine.isVisible() && home.isHidden());

        // The middle tab, child 1, must leave the shown fragment unchanged.
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.isVisible() && home.isHidden());

        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isVisible() && mine.isHidden());
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type attached to the support manager, or fails the
        // test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
