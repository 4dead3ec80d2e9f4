/*
 * Robolectric tests of SalesCardActivity, which edits three full-reduction tiers, each made of a
 * threshold and a cut. open logs in, builds the screen, waits for the first field to fill, and
 * checks all six values in FIELDS order. Each test calls open again at the end to check what the
 * server kept.
 */
package com.alvinor.smart_canteen_sh.home;

import android.widget.EditText;

import com.alvinor.smart_canteen_sh.AppTestBase;
import com.alvinor.smart_canteen_sh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SalesCardTest extends AppTestBase {

    /**
     * Holds threshold then cut for each tier. The tier arrays given to open and fill follow this
     * order.
     */
    private static final int[] FIELDS = {R.id.mySalesFullOne, R.id.mySalesCutOne, R.id.mySalesFullTwo,
            R.id.mySalesCutTwo, R.id.mySalesFullThree, R.id.mySalesCutThree};

    private SalesCardActivity open(String... tiers) throws Exception {
        login();
        SalesCardActivity activity = Robolectric.buildActivity(SalesCardActivity.class).setup().get();
        waitFor(() -> !text(activity, R.id.mySalesFullOne).isEmpty());
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(tiers[i], text(activity, FIELDS[i]));
        }
        return activity;
    }

    private static void fill(SalesCardActivity activity, String... tiers) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(tiers[i]);
        }
    }

    @Test
    public void loadsTheThreeTiersAndSavesNewOnes() throws Exception {
        // Loaded values show with one decimal, such as "30.0", so the expected values are written
        // that way.
        SalesCardActivity activity = open("30.0", "3.0", "50.0", "6.0", "100.0", "15.0");
        fill(activity, "40", "4", "80", "10", "120.5", "20");
        click(activity.findViewById(R.id.tv_right));
        waitForToast("修改成功！");
        assertTrue(activity.isFinishing());

        open("40.0", "4.0", "80.0", "10.0", "120.5", "20.0");
    }

    @Test
    public void refusesAnEmptyTierAndAThresholdBelowItsCut() throws Exception {
        SalesCardActivity activity = open("30.0", "3.0", "50.0", "6.0", "100.0", "15.0");
        // An empty field in any tier gives the same toast. The form is refilled each time so that
        // only one field is empty.
        for (int empty : new int[]{R.id.mySalesCutOne, R.id.mySalesFullTwo, R.id.mySalesCutThree}) {
            fill(activity, "30", "3", "50", "6", "100", "15");
            ((EditText) activity.findViewById(empty)).setText("");
            ShadowToast.reset();
            click(activity.findViewById(R.id.tv_right));
            assertEquals("满减不能为空！", ShadowToast.getTextOfLatestToast());
        }
        // Tier two has threshold 5 against a cut of 6.
        fill(activity, "30", "3", "5", "6", "100", "15");
        click(activity.findViewById(R.id.tv_right));
        waitForToast("满减金额不能小于减免金额");
        assertFalse(activity.isFinishing());

        // Reopening shows the old values, so nothing was saved.
        open("30.0", "3.0", "50.0", "6.0", "100.0", "15.0");
    }
}
