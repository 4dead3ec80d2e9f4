/*
 * Robolectric tests of the coupon screens, run against the server that AppTestBase talks to:
 * MySalesCardListActivity lists coupons in three tabs, and AddSalesCardActivity creates one. Each
 * test logs in, builds the activity with setup(), and reads each tab's RecyclerView through the
 * ViewPager's FragmentPagerAdapter. Expected counts start from four coupons in 全部, two open and
 * two ended; one test adds more coupons by posting straight to the coupon endpoints. Form fields
 * are typed one character at a time so the field's input filter takes part.
 */
package com.alvinor.smart_canteen_sh.home;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.mine.AddSalesCardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppTestBase {

    /** The list of tab 0 全部, 1 进行中 or 2 已结束. */
    private static RecyclerView tab(MySalesCardListActivity activity, int tab) {
        // Reaches the tab's fragment through the pager's adapter and finds its list. The fragment
        // must already have a view, so the activity has to be built with setup() first.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.mRecyclerView);
    }

    private static int count(RecyclerView list) {
        // Counts adapter items rather than laid-out child views, so rows that are off screen still
        // count.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void tabsListCouponsAndClosingOneMovesItToEnded() throws Exception {
        login();
        MySalesCardListActivity activity = Robolectric.buildActivity(MySalesCardListActivity.class).setup().get();
        // Both list references are taken once and reused after tab switches and refreshes, so the
        // test relies on these RecyclerView instances staying in place.
        RecyclerView open = tab(activity, 1), ended = tab(activity, 2);
        // Starting counts are 4 in 全部, 2 in 进行中 and 2 in 已结束. Every later count is relative to
        // these.
        waitFor(() -> count(tab(activity, 0)) == 4 && count(open) == 2 && count(ended) == 2);

        // RelativeLayoutNot switches the pager to tab 1, 进行中, as the next line checks.
        click(activity.findViewById(R.id.RelativeLayoutNot));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
        View first = item(open, 0);
        assertEquals("满50.00元可用", text(first, R.id.seles_fullmoney));
        assertEquals("进行中", text(first, R.id.seles_status_str));
        // Closing the first open coupon drops the open list from 2 to 1 without a pull to refresh.
        click(first.findViewById(R.id.close_seles));
        waitForToast("优惠活动已关闭！");
        assertEquals(1, count(open));

        click(activity.findViewById(R.id.RelativeLayoutClose));
        // The ended list does not update on its own. Pulling its parent by 400 refreshes it, and
        // the closed coupon then heads the list, so the count goes from 2 to 3.
        pull((View) ended.getParent(), 400);
        waitFor(() -> count(ended) == 3);
        assertEquals("满50.00元可用", text(item(ended, 0), R.id.seles_fullmoney));
        assertEquals("已结束", text(item(ended, 0), R.id.seles_status_str));
        // Ended rows hide the close button.
        assertEquals(View.GONE, item(ended, 0).findViewById(R.id.close_seles).getVisibility());
    }

    @Test
    public void endedTabRetriesAFailedLoadMore() throws Exception {
        login();
        // Creates ten coupons and closes each one at once, so the ended tab holds 2 + 10 = 12.
        for (int i = 0; i < 10; i++) {
            int id = new JSONObject(post("front/coupon/activity/create?baseAmount=20&subtractAmount=5&total=10&day=7")).getJSONObject("data").getInt("id");
            post("front/coupon/activity/close?id=" + id);
        }
        MySalesCardListActivity activity = Robolectric.buildActivity(MySalesCardListActivity.class).setup().get();
        RecyclerView ended = tab(activity, 2);
        // Only 10 of the 12 show on the first load, so reaching 12 needs one more load.
        waitFor(() -> count(ended) == 10);
        // The javadoc in ProductTest states the rule this checks: a load-more that fails is asked
        // for again by the next one. The last 2 items arrive only if that happens.
        loadMoreAfterFailure((View) ended.getParent());
        waitFor(() -> count(ended) == 12);
    }

    @Test
    public void newCouponIsCreatedAndListed() throws Exception {
        login();
        MySalesCardListActivity list = Robolectric.buildActivity(MySalesCardListActivity.class).setup().get();
        RecyclerView all = tab(list, 0);
        waitFor(() -> count(all) == 4);
        // tv_right starts the add screen. Robolectric records the Intent without launching it, so
        // the test builds the activity from that Intent itself.
        click(list.findViewById(R.id.tv_right));
        AddSalesCardActivity add = Robolectric.buildActivity(AddSalesCardActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Threshold 88, amount 8, count 20, valid for 7 days.
        fill(add, "88", "8", "20", "7");
        click(add.findViewById(R.id.addSalesTrue));
        waitForToast("新增优惠券成功！");
        assertTrue(add.isFinishing());

        // After a refresh the list holds 4 + 1 = 5, and the new coupon comes first.
        pull((View) all.getParent(), 400);
        waitFor(() -> count(all) == 5);
        View first = item(all, 0);
        assertEquals("满88.00元可用", text(first, R.id.seles_fullmoney));
        // The amount shows with a ¥ sign and two decimals, and the count as "/20".
        assertEquals("¥8.00", text(first, R.id.seles_money));
        assertEquals("/20", text(first, R.id.seles_all_number));
    }

    @Test
    public void newCouponFormRefusesEachBadInput() throws Exception {
        login();
        AddSalesCardActivity add = Robolectric.buildActivity(AddSalesCardActivity.class).setup().get();
        // Each row holds threshold, amount, count, days and the expected toast. The earlier fields
        // in each row are filled so that only the next check fails. The last three rows test
        // amount greater than threshold, a zero amount and zero days.
        String[][] cases = {
                {"", "", "", "", "满减金额不能为空！"},
                {"10", "", "", "", "优惠金额不能为空！"},
                {"10", "2", "", "", "发行数量不能为空！"},
                {"10", "2", "5", "", "有效天数不能为空！"},
                {"10", "20", "5", "3", "满减金额不能小于优惠金额！"},
                {"10", "0", "5", "3", "数量金额不能为0！"},
                {"10", "2", "5", "0", "数量金额不能为0！"}};
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2], c[3]);
            // The reset keeps a toast from the previous row from passing the assert. The toast is
            // read right after the click without waiting, so these checks give their toast
            // straight away.
            ShadowToast.reset();
            click(add.findViewById(R.id.addSalesTrue));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused inputs closes the screen.
        assertFalse(add.isFinishing());

        EditText base = (EditText) add.findViewById(R.id.addSalesCanUse);
        // Typed ".5" reads back as "0.5", and typed "1.234" reads back as "1.23".
        type(base, ".5");
        assertEquals("0.5", base.getText().toString());
        type(base, "1.234");
        assertEquals("1.23", base.getText().toString());
    }

    private static void fill(AddSalesCardActivity add, String base, String money, String number, String day) {
        type(add.findViewById(R.id.addSalesCanUse), base);
        type(add.findViewById(R.id.addSalesCanUseMoney), money);
        type(add.findViewById(R.id.addSalesNumber), number);
        type(add.findViewById(R.id.addSalesDay), day);
    }

    /** Types key by key, so the field's input filter sees each character as the keyboard gives it. */
    private static void type(View field, String text) {
        ((EditText) field).setText("");
        // Appending to the Editable, instead of calling setText with the whole string, makes the
        // filter see each character in turn. setText("") first clears the value from the previous
        // row.
        for (char c : text.toCharArray()) {
            ((EditText) field).getText().append(c);
        }
    }
}
