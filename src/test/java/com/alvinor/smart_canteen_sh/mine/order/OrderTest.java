/*
 * Robolectric tests for the order list and order details screens, checked against the server's own
 * data. orders() logs in, builds OrderActivity and waits until the first two tabs match the
 * server. shown reads a tab's order identifiers and held asks the server's pageQuery for the same
 * statuses and type, so the two lists can be compared in order. The tests cover type radios, tab
 * switching, pull-down refresh, load-more with a retry after failure, screen recreation, and
 * accepting and shipping orders from the list and from the details screen, including server
 * refusals. row, drag, logisticsDialog and ship drive list rows, touch gestures and the logistics
 * dialog.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.dialog.AddressDialog;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTestBase {
    /**
     * Comma-separated status list used by the first tab, which shows every status; the second and
     * third tabs use "2" and "3".
     */
    private static final String ALL = "1,2,3,4,5";

    private OrderActivity orders() throws Exception {
        login();
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Only tabs 1 and 2 are waited on, both for type "1"; tab 3 is checked by the tests that
        // need it.
        waitFor(() -> shown(activity.OrderAllFragment1).equals(held(ALL, "1")) && shown(activity.OrderAllFragment2).equals(held("2", "1")));
        return activity;
    }

    private static List<String> shown(OrderAllFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);
        // Also asserts that the adapter count equals tab.list, so the identifiers returned are the
        // rows actually shown; a list equality in a wait then checks their order as well.
        assertEquals(tab.list.size(), list.getAdapter().getItemCount());
        return tab.list.stream().map(OrderBean::getIdentifier).collect(Collectors.toList());
    }

    /** Identifiers of the orders on the server's first page (of the app's 10) for a status list and a type. */
    private static List<String> held(String status, String type) {
        return held(status, type, 10);
    }

    private static List<String> held(String status, String type, int pageSize) {
        // Checked failures are rethrown as AssertionError, so the method needs no throws clause
        // and can be called from the lambdas given to waitFor.
        try {
            JSONArray data = new JSONObject(post("front/order/pageQuery?pageSize=" + pageSize + "&status=" + status + "&type=" + type)).getJSONArray("data");
            List<String> out = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) out.add(data.getJSONObject(i).getString("identifier"));
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject order(int id) throws Exception {
        // Reads one order's current state from the server, used to check what an action changed.
        return new JSONObject(post("front/order/get?id=" + id)).getJSONObject("data");
    }

    /** The row of an order in a tab's list. */
    private static View row(OrderAllFragment tab, int id) {
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);
        for (int i = 0; i < tab.list.size(); i++) {
            // Matches on the numeric order id, not on the identifier shown to users.
            if (tab.list.get(i).getId() != id) continue;
            list.scrollToPosition(i);
            // Scrolling only requests the position; idling the main looper lets the list lay out
            // so the view holder exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            return list.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("order " + id + " not listed");
    }

    private static void drag(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Four events 10 ms apart: down, halfway, end, then up at the end; 500 to 100 gives y
        // values 500, 300, 100, 100, an upward drag.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Each event is recycled right after dispatch, once the layout has handled it.
            e.recycle();
        }
    }

    private static AddressDialog logisticsDialog() {
        // Waits for the dialog to be both an AddressDialog and showing, since the click may open
        // it after a delay.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddressDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AddressDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the 配送 dialog and presses 确定. */
    private static void ship(Dialog dialog, String company, String number) {
        ((EditText) dialog.findViewById(R.id.mNot_Get_Addlocation_Edits)).setText(company);
        ((EditText) dialog.findViewById(R.id.mNot_Get_number_Edits)).setText(number);
        // The dialog stays open when the input is refused, which the callers check through
        // isShowing.
        dialog.findViewById(R.id.commdialog_tv_accpet).performClick();
    }

    @Test
    public void tabsAndTypesListTheServersOrders() throws Exception {
        OrderActivity activity = orders();
        int[] radios = {R.id.SelectRadioButtom_G, R.id.SelectRadioButtom_S, R.id.SelectRadioButtom_P};
        String[] types = {"2", "3", "1"}; // 国学, 素食, 普通
        // For each radio, all three tabs must reload with that type: tab 1 with every status, tabs
        // 2 and 3 with statuses "2" and "3".
        for (int i = 0; i < 3; i++) {
            click(activity.findViewById(radios[i]));
            String type = types[i];
            waitFor(() -> shown(activity.OrderAllFragment1).equals(held(ALL, type))
                    && shown(activity.OrderAllFragment2).equals(held("2", type)) && shown(activity.OrderAllFragment3).equals(held("3", type)));
        }
        // RelativeLayoutClose selects page 2 and shows the NotUpLineClose underline;
        // RelativeLayoutNot selects page 1 and hides it.
        click(activity.findViewById(R.id.RelativeLayoutClose));
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.NotUpLineClose).getVisibility());
        click(activity.findViewById(R.id.RelativeLayoutNot));
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.NotUpLineClose).getVisibility());
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsTheNextPage() throws Exception {
        OrderActivity activity = orders();
        OrderAllFragment all = activity.OrderAllFragment1;
        ViewGroup allLayout = all.getView().findViewById(R.id.refreshLayout);
        assertEquals(10, all.list.size());
        // Scrolls the inner list to its end, confirmed by canScrollVertically(1) being false, so
        // the upward drag below triggers load-more instead of scrolling.
        allLayout.getChildAt(0).scrollBy(0, 10000);
        assertFalse(allLayout.getChildAt(0).canScrollVertically(1));
        drag(allLayout, 500, 100);
        // Footer child 2 must read 加载完成 and the layout must spring back to scroll 0 before the
        // contents are compared.
        waitFor(() -> "加载完成".equals(((TextView) allLayout.getChildAt(2)).getText().toString()) && allLayout.getScrollY() == 0);
        // After load-more the tab must equal the server's first 20, in other words two pages of 10
        // in order with no duplicates.
        assertEquals(held(ALL, "1", 20), shown(all));
        assertTrue(all.list.size() > 10);

        click(activity.findViewById(R.id.RelativeLayoutNot));
        OrderAllFragment waiting = activity.OrderAllFragment2;
        ViewGroup layout = waiting.getView().findViewById(R.id.refreshLayout);
        // Order 2 is changed on the server before the pull, so only a real refresh can drop it
        // from the waiting tab, leaving one order.
        post("front/order/send?id=2");
        drag(layout, 100, 500);
        waitFor(() -> shown(waiting).equals(held("2", "1")) && layout.getScrollY() == 0);
        assertEquals(1, waiting.list.size());
        // Header child 1's first child must read 刷新完成.
        assertEquals("刷新完成", ((TextView) ((ViewGroup) layout.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void failedLoadMoreIsRetriedAndRecreatedScreenKeepsItsTabs() throws Exception {
        login();
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();
        OrderAllFragment all = controller.get().OrderAllFragment1;
        waitFor(() -> shown(all).equals(held(ALL, "1")));
        loadMoreAfterFailure(all.getView().findViewById(R.id.refreshLayout));
        // After the helper, the tab must hold the server's first 20, so the load that followed the
        // failure succeeded.
        waitFor(() -> shown(all).equals(held(ALL, "1", 20)));

        OrderActivity activity = controller.recreate().get();
        // The recreated screen reloads tabs 2 and 3 for type "1"; switching to the G radio must
        // then update the new fragments, not the old ones.
        waitFor(() -> shown(activity.OrderAllFragment2).equals(held("2", "1")) && shown(activity.OrderAllFragment3).equals(held("3", "1")));
        click(activity.findViewById(R.id.SelectRadioButtom_G));
        waitFor(() -> shown(activity.OrderAllFragment1).equals(held(ALL, "2")) && shown(activity.OrderAllFragment2).equals(held("2", "2")));
    }

    @Test
    public void acceptSelfPickupOrder() throws Exception {
        OrderActivity activity = orders();
        OrderAllFragment waiting = activity.OrderAllFragment2;
        TextView accept = row(waiting, 2).findViewById(R.id.Order_Send);
        // Order 2 is a self-pickup order still waiting, so its row offers 确认接单.
        assertEquals("确认接单", accept.getText().toString());
        click(accept);
        waitForToast("操作成功！");
        assertEquals("待自提", order(2).getString("statusStr"));
        // Once accepted, order 2 leaves the waiting tab, which reloads to match the server and
        // holds one row.
        waitFor(() -> shown(waiting).equals(held("2", "1")) && waiting.list.size() == 1);
    }

    @Test
    public void deliveryNeedsLogisticsCompanyAndNumber() throws Exception {
        OrderActivity activity = orders();
        // Order 3 is a delivery order, so its row offers 配送, which opens the logistics dialog.
        TextView deliver = row(activity.OrderAllFragment2, 3).findViewById(R.id.Order_Send);
        assertEquals("配送", deliver.getText().toString());
        click(deliver);
        AddressDialog dialog = logisticsDialog();
        // Each pair lacks the company, the number or both, and each must leave the dialog open.
        for (String[] refused : new String[][]{{"", ""}, {"顺丰速运", ""}, {"", "SF1234567"}}) {
            ship(dialog, refused[0], refused[1]);
            assertTrue(dialog.isShowing());
        }
        ship(dialog, "顺丰速运", "SF1234567");
        assertFalse(dialog.isShowing());
        waitForToast("操作成功！");
        JSONObject shipped = order(3);
        assertEquals("配送中", shipped.getString("statusStr"));
        assertEquals("顺丰速运", shipped.getString("logisticsCompany"));
        // Both logistics values must be stored exactly as typed.
        assertEquals("SF1234567", shipped.getString("logisticsNo"));
    }

    @Test
    public void detailsShowTheOrderAndAcceptIt() throws Exception {
        OrderActivity list = orders();
        click(row(list.OrderAllFragment2, 2).findViewById(R.id.OnclicksLayout));
        // Robolectric records the started intent without launching it, so the details activity is
        // built from that intent to follow the real hand-off.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), started.getComponent().getClassName());
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, started).setup().get();
        JSONObject o = order(2);
        waitFor(() -> text(activity, R.id.Order_Details_Title).equals("订单待接单"));
        assertEquals("订单号" + o.getString("identifier"), text(activity, R.id.Order_Details_number));
        // The first character of the shown amount is dropped and the rest compared with compareTo,
        // so "25.0" and "25.00" count as equal where BigDecimal.equals would not.
        assertEquals(0, new BigDecimal(o.getString("payAmount")).compareTo(new BigDecimal(text(activity, R.id.Order_Details_Money).substring(1))));
        // The label has three spaces between 件商品 and 合计.
        assertEquals(o.getInt("totalNum") + "件商品   合计", text(activity, R.id.Order_Details_Numbers));
        assertEquals("自提地址", text(activity, R.id.AddressShow));
        assertEquals(o.getString("selfPickAddress"), text(activity, R.id.Order_Details_pay_where));
        assertEquals("确认接单", text(activity, R.id.Order_Details_Send));
        click(activity.findViewById(R.id.Order_Details_Send));
        waitForToast("操作成功！");
        waitFor(() -> text(activity, R.id.Order_Details_Title).equals("订单待自提"));
        assertEquals(View.GONE, activity.findViewById(R.id.Order_Details_Send).getVisibility());
        // The accept button disappears and the server's numeric status becomes 3, which matches
        // 待自提.
        assertEquals(3, order(2).getInt("status"));
    }

    @Test
    public void detailsDeliverAfterLogisticsAndReportServerRefusals() throws Exception {
        login();
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("key", "3")).setup().get();
        waitFor(() -> text(activity, R.id.Order_Details_Send).equals("配送"));
        assertEquals(order(3).getString("receiveAddress"), text(activity, R.id.Order_Details_pay_where));
        click(activity.findViewById(R.id.Order_Details_Send));
        AddressDialog dialog = logisticsDialog();
        ship(dialog, "", "");
        assertTrue(dialog.isShowing());
        ship(dialog, "校园跑腿", "PS001");
        waitFor(() -> text(activity, R.id.Order_Details_Title).equals("订单配送中"));
        // After shipping, the details show the server's sendTime and make its row visible.
        assertEquals(order(3).getString("sendTime"), text(activity, R.id.Order_Details_Send_Time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.SendTimeLayout).getVisibility());

        OrderDetailsActivity stale = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("key", "9")).setup().get();
        // Order 9 loads as still waiting; the server then changes it before the click, so the
        // accept hits an order whose status has moved on.
        waitFor(() -> text(stale, R.id.Order_Details_Send).equals("确认接单"));
        post("front/order/send?id=9");
        click(stale.findViewById(R.id.Order_Details_Send));
        waitForToast("订单状态已变更，请刷新！");

        // No activity is kept for order 999; only the toast is checked.
        Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("key", "999")).setup();
        waitForToast("订单不存在!");
    }
}
