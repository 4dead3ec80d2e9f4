/*
 * Robolectric tests of MainActivity's home dashboard: the shop name with today's income and order
 * count, the 收款 scan flow ending in payment, pickup or refusal, and the version check that waits
 * on storage permission. home() logs in, builds the activity and waits until the shop name and a
 * non-zero income have loaded, and every test starts from it. Scans are faked by catching the
 * startActivityForResult to ScanActivity and returning the code as its result. One test installs
 * an RxJavaHooks callback, so resetHooks clears RxJava's global hooks after each test to keep them
 * from reaching the next one.
 */
package com.alvinor.smart_canteen_sh.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.MainActivity;
import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.dialog.CommDialog;
import com.alvinor.smart_canteen_sh.dialog.InputMoneyDialog;
import com.alvinor.smart_canteen_sh.login.LoginModel;
import com.alvinor.smart_canteen_sh.scan.ScanActivity;
import com.alvinor.smart_canteen_sh.utils.SharedPreferencesUtil;
import com.ycbjie.ycupdatelib.UpdateFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import rx.observers.SafeSubscriber;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestBase {
    /**
     * The order matters: the permission request is compared as a list, so WRITE must come before
     * READ, as the activity asks for them.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    private MainActivity home() throws Exception {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Income "0" counts as not yet loaded, so the test data must give a non-zero income for
        // today.
        waitFor(() -> !text(activity, R.id.mShopNameShowTextView).isEmpty() && !text(activity, R.id.nowMoney).equals("0"));
        return activity;
    }

    private static JSONObject today() throws Exception {
        // Reads today's figures straight from the server, to compare with the screen.
        return new JSONObject(post("front/common/index/getData")).getJSONObject("data");
    }

    private static BigDecimal income(Activity activity) {
        // The income is parsed as a BigDecimal and compared with compareTo, so "20" and "20.00"
        // count as equal.
        return new BigDecimal(text(activity, R.id.nowMoney));
    }

    /** Clicks 收款 and hands the scanned text back as ScanActivity would. */
    private static void scan(Activity activity, String code) {
        click(activity.findViewById(R.id.GetMoney));
        // Fails with a null pointer unless the click called startActivityForResult.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        // The scanned text goes back in the data_return extra.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("data_return", code));
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        // The latest dialog must be of the given class and showing. An older dialog of another
        // class does not count.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dashboardShowsShopNameAndTodaysFigures() throws Exception {
        MainActivity activity = home();
        assertEquals("湘味小厨（一食堂店）", text(activity, R.id.mShopNameShowTextView));
        // Login stores guard id "3" in shared preferences.
        assertEquals("3", SharedPreferencesUtil.get(activity, LoginModel.GUARDID, ""));
        assertEquals(0, new BigDecimal(today().getString("todayAmount")).compareTo(income(activity)));
        assertEquals(today().getString("todayOrder"), text(activity, R.id.nowOrder));
    }

    @Test
    public void receivedPaymentRaisesTodaysIncome() throws Exception {
        MainActivity activity = home();
        // The expected income is taken before paying: current income + 20.
        BigDecimal after = income(activity).add(new BigDecimal("20"));
        scan(activity, "PAY-1002");
        Dialog dialog = waitForDialog(InputMoneyDialog.class);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.Title).contains("李四的一卡通付款码"));
        // Confirming with an empty amount is refused first.
        dialog.findViewById(R.id.commdialog_tv_accpet).performClick();
        waitForToast("请输入收款金额!");
        ((EditText) dialog.findViewById(R.id.mNot_Get_Comment_Edits)).setText("20");
        dialog.findViewById(R.id.commdialog_tv_accpet).performClick();
        Dialog result = waitForDialog(CommDialog.class);
        assertEquals("收款成功：¥20.00", text(result.getWindow().getDecorView(), R.id.commdialog_tv_content));
        // Both the screen and the server must show the old income + 20 after the payment.
        waitFor(() -> income(activity).compareTo(after) == 0);
        assertEquals(0, new BigDecimal(today().getString("todayAmount")).compareTo(after));
    }

    @Test
    public void scanBranchesAndRefusals() throws Exception {
        MainActivity activity = home();
        // A code that is neither a PAY- nor a PICKUP- code gives a toast and no dialog.
        scan(activity, "UNKNOWN");
        waitForToast("无法识别的二维码!");

        scan(activity, "PICKUP-4");
        Dialog pickup = waitForDialog(InputMoneyDialog.class);
        // The pickup dialog hides the amount field. Confirming it marks order 4 as 已完成 on the
        // server.
        assertEquals(View.GONE, pickup.findViewById(R.id.mNot_Get_Comment_Edits).getVisibility());
        pickup.findViewById(R.id.commdialog_tv_accpet).performClick();
        Dialog done = waitForDialog(CommDialog.class);
        assertTrue(text(done.getWindow().getDecorView(), R.id.commdialog_tv_content).startsWith("取餐成功"));
        assertEquals("已完成", new JSONObject(post("front/order/get?id=4")).getJSONObject("data").getString("statusStr"));

        scan(activity, "PAY-1002");
        Dialog pay = waitForDialog(InputMoneyDialog.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.mNot_Get_Comment_Edits).getVisibility());
        ((EditText) pay.findViewById(R.id.mNot_Get_Comment_Edits)).setText("60");
        pay.findViewById(R.id.commdialog_tv_accpet).performClick();
        waitForToast("一卡通余额不足!");
    }

    @Test
    public void newerVersionOpensUpdateDialogOnceStorageIsAllowed() throws Exception {
        MainActivity activity = home();
        // MainActivity asks for both storage permissions by itself on startup.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(STORAGE), List.of(request.requestedPermissions));
        // Granting in the shadow application before calling onRequestPermissionsResult keeps later
        // permission checks in line with the reported result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateFragment") != null);
        UpdateFragment update = (UpdateFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateFragment");
        waitFor(() -> update.getDialog() != null && update.getDialog().isShowing());
        // Child 1 of UpdateFragment's view holds the release notes, and child 3 is the view
        // clicked next. The test depends on this child order.
        String shown = ((TextView) ((android.view.ViewGroup) update.getView()).getChildAt(1)).getText().toString();
        assertEquals("1. 订单配送可填写物流信息\n2. 修复已知问题", shown);

        // Cleared so that earlier starts cannot be mistaken for the install intent.
        shadowOf(activity).clearNextStartedActivities();
        click(((android.view.ViewGroup) update.getView()).getChildAt(3));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install goes through the app's FileProvider URI with read permission granted. The
        // downloaded apk must be 22 bytes long in external storage.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.alvinor.smart_canteen_sh.fileprovider", install.getData().getAuthority());
        assertEquals("/download/apk/downApk/smart_canteen_sh.apk", install.getData().getPath());
        assertEquals(22, new java.io.File(android.os.Environment.getExternalStorageDirectory(), "apk/downApk/smart_canteen_sh.apk").length());
    }

    @Test
    public void refusedStorageSendsToSettingsWithoutVersionCheck() throws Exception {
        MainActivity activity = home();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Denying both permissions shows a toast and opens the app's settings page. No
        // UpdateFragment is added.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("请允许权限，不然无法自动更新！");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));
    }

    @Test
    public void newestVersionOpensNothing() throws Exception {
        List<Subscription> calls = new CopyOnWriteArrayList<>();
        // Records every SafeSubscriber passed through the Observable hook, so the test can tell
        // when the home screen's requests have ended.
        RxJavaHooks.setOnObservableReturn(s -> {
            if (s instanceof SafeSubscriber) calls.add(s);
            return s;
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Sets the app's versionCode to 2, which this test takes as the newest, so the check finds
        // nothing to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        MainActivity activity = home();
        // At least three subscriptions must have run and all must be unsubscribed, which
        // SafeSubscriber does on completion or error. Only then is the missing update UI
        // meaningful.
        waitFor(() -> calls.size() >= 3 && calls.stream().allMatch(Subscription::isUnsubscribed));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
