package com.alvinor.smart_canteen_sh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvinor.smart_canteen_sh.home.HomeFragment;
import com.alvinor.smart_canteen_sh.login.BindPhoneActivity;
import com.alvinor.smart_canteen_sh.login.ResetActivity;
import com.alvinor.smart_canteen_sh.mine.AddShopActivity;
import com.alvinor.smart_canteen_sh.mine.MineFragment;
import com.alvinor.smart_canteen_sh.scan.ScanActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Tabs are found by the tag "main_tab_" plus their bar index, so the activity must keep adding
     * them under that tag.
     */
    private Fragment tab(int index) {
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_" + index);
    }

    /** Scans {@code code}: the middle button starts ScanActivity, which answers with data_return. */
    private void scan(String code) {
        click(main.findViewById(R.id.mLinearLayout_Onclicks));
        // The scan must be started for a result. A plain start leaves nothing here, and the test
        // fails.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), started.intent.getComponent().getClassName());
        // receiveResult delivers the code to the activity's result handler under the data_return
        // extra, the same way ScanActivity would.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data_return", code));
    }

    /** Waits for the showing dialog that holds {@code id} and shows {@code text} there. */
    private static Dialog dialog(int id, String text) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A dialog with the id but other text is skipped, so an older dialog of the same
                // layout that is still open does not end the wait.
                if (d.isShowing() && d.findViewById(id) != null && text(d.getWindow().getDecorView(), id).contains(text)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String get(String path, String field) throws Exception {
        // Reads data.field from the server's answer. getString throws if either key is missing.
        return new JSONObject(post(path)).getJSONObject("data").getString(field);
    }

    @Test
    public void tabBarSwitchesFragmentsAndBackTwiceExits() {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.mainTabBar);
        ViewGroup home = (ViewGroup) bar.getChildAt(0);
        View label = home.getChildAt(1);
        // The label must be narrower than its tab and centred within one pixel.
        assertTrue(label.getWidth() > 0 && label.getWidth() < home.getWidth());
        assertEquals(home.getWidth() / 2f, label.getLeft() + label.getWidth() / 2f, 1f);
        assertTrue(tab(0) instanceof HomeFragment);
        assertTrue(tab(0).isVisible());
        click(bar.getChildAt(2));
        // Fragment transactions run on the main looper, so it is idled before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(2) instanceof MineFragment);
        assertTrue(tab(2).isVisible());
        assertTrue(tab(0).isHidden());
        click(bar.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(0).isVisible());
        assertTrue(tab(2).isHidden());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 2100 ms lets the first press expire, so the next press warns again instead of
        // exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Clearing the toast record makes the next assertion prove a new toast, not the earlier
        // one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A second press inside the window finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void scannedPickupCodeCompletesTheOrder() throws Exception {
        scan("PICKUP-4");
        Dialog ask = dialog(R.id.Title, "取餐凭证");
        // A pickup code opens the same dialog as a payment, but with its amount field hidden.
        assertEquals(View.GONE, ask.findViewById(R.id.mNot_Get_Comment_Edits).getVisibility());
        click(ask.findViewById(R.id.commdialog_tv_accpet));
        dialog(R.id.commdialog_tv_content, "取餐成功");
        assertFalse(ask.isShowing());
        // The order's state after pickup is read back from the server, not from the screen.
        assertEquals("4", get("front/order/get?id=4", "status"));

        // Scanning a completed pickup code again gives a toast instead of a second dialog.
        scan("PICKUP-4");
        waitForToast("该订单已完成!");
        scan("NOT-A-CODE");
        waitForToast("无法识别的二维码!");
    }

    @Test
    public void scannedPaymentCodeAsksForTheAmountAndBooksThePayment() throws Exception {
        double total = Double.parseDouble(get("front/wallet/getByMemberId", "totalAmount"));
        scan("PAY-1001");
        Dialog ask = dialog(R.id.Title, "云闪付");
        EditText amount = (EditText) ask.findViewById(R.id.mNot_Get_Comment_Edits);
        assertEquals(View.VISIBLE, amount.getVisibility());
        click(ask.findViewById(R.id.commdialog_tv_accpet));
        // An empty amount gives a toast and keeps the dialog open.
        assertEquals("请输入收款金额!", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
        amount.setText("12.5");
        click(ask.findViewById(R.id.commdialog_tv_accpet));
        // The amount is shown with two decimals, so 12.5 becomes ¥12.50.
        dialog(R.id.commdialog_tv_content, "收款成功：¥12.50");
        // Wallet totals are doubles, so they are compared with a 0.001 tolerance.
        assertEquals(total + 12.5, Double.parseDouble(get("front/wallet/getByMemberId", "totalAmount")), 0.001);

        scan("PAY-1002");
        ask = dialog(R.id.Title, "一卡通");
        amount = (EditText) ask.findViewById(R.id.mNot_Get_Comment_Edits);
        assertEquals(View.VISIBLE, amount.getVisibility());
        amount.setText("80");
        click(ask.findViewById(R.id.commdialog_tv_accpet));
        waitForToast("一卡通余额不足");
    }

    @Test
    public void scanScreenClosesWithoutCameraPermission() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals("扫一扫", text(scan, R.id.tv_title));
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        // A denial is delivered by hand. It must show a toast and finish the scan screen.
        scan.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许相机权限,不然无法扫码!", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void mineTabOpensItsScreens() {
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        View mine = tab(2).getView();
        click(mine.findViewById(R.id.mMine_Shop));
        // getNextStartedActivity consumes the intent, so each click must be checked before the
        // next one.
        assertEquals(AddShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine.findViewById(R.id.mMine_Bind_Phone));
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine.findViewById(R.id.mMine_Reset_Password));
        Intent reset = shadowOf(main).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen takes its title from the "title" extra.
        assertEquals("修改密码", reset.getStringExtra("title"));
    }
}
