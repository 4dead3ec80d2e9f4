/*
 * Robolectric tests for the wallet screen. open logs in, builds MyWalletActivity and waits until
 * the first page of records and the totals are filled in. The first test checks the three totals
 * and that pulling up loads a second page. The second test picks a start and an end date through
 * two picker dialogs and checks that every listed record falls within that range. pick, turn and
 * collect find the date wheels in the latest dialog, set them and press 确定.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    private RecyclerView open() throws Exception {
        login();
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        // Waits until the list holds 10 rows and the total no longer reads "0", so both the
        // records and the totals are in place before any assert.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !text(activity, R.id.totel_money).equals("0"));
        return list;
    }

    @Test
    public void showsTotalsAndPagesTheRecords() throws Exception {
        RecyclerView list = open();
        View screen = list.getRootView();
        // The totals are consistent with each other: 587.50 total is 50.00 withdrawn plus 537.50
        // still withdrawable.
        assertEquals("587.50", text(screen, R.id.totel_money));
        assertEquals("50.00", text(screen, R.id.totel_is_get));
        assertEquals("537.50", text(screen, R.id.totel_can_get));

        item(list, 9);
        pull(screen.findViewById(R.id.refreshLayout), -400);
        // The pull must append a second page of 10 to the first, taking the count from 10 to 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void dateRangeShowsOnlyTheRecordsOfThoseDays() throws Exception {
        RecyclerView list = open();
        // Both ends are relative to today; on the 10th of a month, for example, the range runs
        // from the 6th to the 9th.
        LocalDate from = LocalDate.now().minusDays(4), to = LocalDate.now().minusDays(1);
        // One click opens the start picker; confirming it leads to the end picker, so the two pick
        // calls must come in this order.
        click(list.getRootView().findViewById(R.id.TimeSelect));
        pick(from);
        pick(to);
        // The label joins both ISO dates with 至.
        assertEquals(from + "至" + to, text(list.getRootView(), R.id.TimeSelect));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        int withdrawals = 0;
        for (int i = 0; i < 7; i++) {
            View row = item(list, i);
            // The first 10 characters of DoTime are yyyy-MM-dd, so comparing them as strings with
            // LocalDate.toString orders the days correctly.
            String day = text(row, R.id.DoTime).substring(0, 10);
            assertTrue(day, day.compareTo(from.toString()) >= 0 && day.compareTo(to.toString()) <= 0);
            // Amounts starting with "-" are withdrawals; exactly one is expected in the range, for
            // -50.00.
            if (text(row, R.id.DoMoney).startsWith("-")) {
                withdrawals++;
                assertEquals("-50.00", text(row, R.id.DoMoney));
            }
        }
        assertEquals(1, withdrawals);
    }

    /** Turns the wheels of the date picker on screen (hours and minutes hidden) to the day and presses 确定. */
    private static void pick(LocalDate day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each call expects a picker to be open, so the second call relies on the first confirm
        // having opened the end-date dialog.
        assertTrue(dialog.isShowing());
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View confirm = null;
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) confirm = v;
        }
        // Wheel 3, the hour wheel, must be GONE, which shows the picker is in date-only mode
        // before wheels 0 to 2 are set to year, month and day.
        assertEquals(View.GONE, wheels.get(3).getVisibility());
        turn(wheels.get(0), day.getYear());
        turn(wheels.get(1), day.getMonthValue());
        turn(wheels.get(2), day.getDayOfMonth());
        // confirm is the last TextView reading 确定 that the walk found.
        click(confirm);
    }

    /** Sets a wheel as a fling does and tells its listener. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        // The walk keeps each NumberPicker itself but not its inner views, so the wheel indexes
        // count only the pickers.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
