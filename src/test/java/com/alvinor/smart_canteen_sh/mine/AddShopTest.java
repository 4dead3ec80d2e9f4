/*
 * Robolectric tests for the shop editing screen. Each test logs in, grants the storage
 * permissions, builds AddShopActivity and waits in openShop until the shop name loaded from the
 * server is shown. The tests then drive the screen with clicks and read the shop back through the
 * member-info request to see what was saved. The first test covers the full edit path: picking an
 * image, business days, time rows and saving. The second shows that a missing address or name
 * blocks saving. pickTime, turn and collect together find the wheels in the latest dialog and
 * confirm a time, and image supplies the file returned to the image picker.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddShopTest extends AppTestBase {
    /**
     * Built anew before each test by openShop; the tests read its public fields (ShopName,
     * HeadImageUrl, the two RecyclerViews) directly instead of looking them up by id.
     */
    private AddShopActivity activity;

    @Before
    public void openShop() throws Exception {
        // Runs before the activity is built, because the wait at the end of this method expects
        // shop data fetched from the server.
        login();
        // Both storage permissions are granted before setup, so the screen starts with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(AddShopActivity.class).setup().get();
        // Seeing the server's shop name shows that the load has finished; both tests start from
        // this loaded state.
        waitFor(() -> "湘味小厨（一食堂店）".equals(text(activity, R.id.ShopName)));
    }

    /** Loads the shop, uploads a new image, sets business days and time ranges, saves them to the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopLoadsEditsAndSaves() throws Exception {
        assertEquals("学府路88号第一食堂二楼12号窗口", text(activity, R.id.ShopWhereDetails));
        assertEquals("家常湘菜、面食与素食套餐，支持自提与校内配送。", text(activity, R.id.ShopDetailsTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopHeadImage).getVisibility());

        // Clicking the head image starts an activity for result; the test answers it with
        // RESULT_OK and a file Uri, as a gallery would.
        click(activity.findViewById(R.id.shopHeadImage));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        // The upload counts as done only when HeadImageUrl changes to a URL under base() +
        // "files/", which is the value the save must send later.
        waitFor(() -> activity.HeadImageUrl.startsWith(base() + "files/"));

        RecyclerView week = activity.mRecyclerViewWeek, times = activity.mRecyclerViewTime;
        // Seven weekday rows, with 周六 at index 5; clicking rows 0 and 5 must leave 周一 and 周六 saved
        // as "1", while untouched 周二 stays "0".
        assertEquals(7, week.getChildCount());
        assertEquals("周六", text(item(week, 5), R.id.mCheckBox));
        item(week, 0).performClick();
        item(week, 5).performClick();

        // The screen starts with one time row and the add button appends a second; the times are
        // set on both before row 0 is deleted.
        assertEquals(1, times.getAdapter().getItemCount());
        click(activity.findViewById(R.id.mTextViewAddTime));
        assertEquals(2, times.getAdapter().getItemCount());
        pickTime(item(times, 0).findViewById(R.id.TimeSelectOpen), 7, 0);
        pickTime(item(times, 1).findViewById(R.id.TimeSelectOpen), 17, 0);
        pickTime(item(times, 1).findViewById(R.id.TimeSelectClose), 21, 30);
        // After the delete, the single remaining row must still hold row 1's 17:00–21:30, so the
        // delete removes the clicked position and not the last one.
        item(times, 0).findViewById(R.id.DetelePosition).performClick();
        assertEquals(1, times.getAdapter().getItemCount());
        assertEquals("17:00:00", text(item(times, 0), R.id.TimeSelectOpen));
        assertEquals("21:30:00", text(item(times, 0), R.id.TimeSelectClose));

        activity.ShopName.setText("湘味小厨（二食堂店）");
        // tv_right is the save action; success shows the toast and then finishes the activity.
        click(activity.findViewById(R.id.tv_right));
        waitForToast("保存成功！");
        assertTrue(activity.isFinishing());

        JSONObject shop = new JSONObject(post("front/member/getMemberInfo")).getJSONObject("data");
        assertEquals("湘味小厨（二食堂店）", shop.getString("name"));
        assertEquals(activity.HeadImageUrl, shop.getString("image"));
        // Only the remaining range is sent, so the deleted 07:00 row must not reach the server.
        assertEquals("[{\"startTime\":\"17:00:00\",\"endTime\":\"21:30:00\"}]", shop.getJSONArray("businessTime").toString());
        JSONObject days = shop.getJSONObject("businessWeek");
        assertEquals("1", days.getString("周一"));
        assertEquals("0", days.getString("周二"));
        assertEquals("1", days.getString("周六"));
    }

    /** Address and name are each required, with their toasts; nothing is saved. */
    @Test
    public void shopRequiresAddressAndName() throws Exception {
        EditText name = activity.ShopName, address = activity.ShopWhereDetails;
        // The first click has only the address empty and the second has only the name empty, so
        // each toast is tested on its own.
        address.setText("");
        click(activity.findViewById(R.id.tv_right));
        assertEquals("地址不能为空！", ShadowToast.getTextOfLatestToast());
        address.setText("学府路99号");
        name.setText("");
        click(activity.findViewById(R.id.tv_right));
        assertEquals("店名不能为空！", ShadowToast.getTextOfLatestToast());
        // The activity still running and the server keeping the original address show that neither
        // click saved anything.
        assertFalse(activity.isFinishing());
        JSONObject shop = new JSONObject(post("front/member/getMemberInfo")).getJSONObject("data");
        assertEquals("学府路88号第一食堂二楼12号窗口", shop.getString("address"));
    }

    /** Opens the time picker of a row's field, turns the hour and minute wheels, confirms. */
    private static void pickTime(View field, int hour, int minute) {
        // Clicking the field opens the picker dialog, which is then read as the latest dialog.
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) if (view instanceof NumberPicker) wheels.add((NumberPicker) view);
        // Wheels 3 and 4 are the hour and minute wheels, the only ones left visible in the shop's
        // time-only picker.
        turn(wheels.get(3), hour);
        turn(wheels.get(4), minute);
        // Every TextView whose text is 确定 is clicked, not only the first one found.
        for (View view : views) if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) view.performClick();
        assertFalse(dialog.isShowing());
        // The field must show the chosen time padded with zero seconds, for example hour 7 and
        // minute 0 giving "07:00:00".
        assertEquals(String.format("%02d:%02d:00", hour, minute), ((TextView) field).getText().toString());
    }

    /**
     * NumberPicker.setValue does not notify the OnValueChangeListener, so the listener kept by the
     * shadow is called by hand with the old and new values, as a fling would call it.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * Depth-first walk that adds every view, containers included, and also descends into the
     * NumberPickers' own children.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private File image() throws Exception {
        // Writes the decoded bytes to shop.png in the activity's cache dir, overwriting any
        // earlier copy, so the picker result can point at a real file.
        File file = new File(activity.getCacheDir(), "shop.png");
        Files.write(file.toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=", Base64.DEFAULT));
        return file;
    }
}
