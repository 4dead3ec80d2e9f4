package com.alvinor.smart_canteen_sh;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.dialog.AddressDialog;
import com.alvinor.smart_canteen_sh.dialog.CommDialog;
import com.alvinor.smart_canteen_sh.dialog.DeteleDialog;
import com.alvinor.smart_canteen_sh.dialog.InputMoneyDialog;
import com.alvinor.smart_canteen_sh.dialog.SelectProductTypeDialog;
import com.alvinor.smart_canteen_sh.login.ChangerBindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DialogsTest extends AppTestBase {

    /**
     * Fails if the dialog is not showing or if any listed view is not visible. An id missing from
     * the layout makes findViewById return null, so the test stops with a NullPointerException
     * rather than an assertion failure.
     */
    private static void assertShows(Dialog dialog, int... ids) {
        dialog.show();
        assertTrue(dialog.isShowing());
        for (int id : ids) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
    }

    @Test
    public void dialogsAndChangerBindPhoneOpenWithTheirLayouts() {
        ChangerBindPhoneActivity activity = Robolectric.buildActivity(ChangerBindPhoneActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // This assumes the title text view is the first child of the content root's first layout.
        // Reordering that layout breaks the lookup.
        assertEquals("换绑手机号", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());

        assertShows(new InputMoneyDialog(activity), R.id.Title, R.id.mNot_Get_Comment_Edits, R.id.commdialog_tv_accpet);
        assertShows(new AddressDialog(activity), R.id.mNot_Get_Addlocation_Edits, R.id.mNot_Get_number_Edits);
        assertShows(new SelectProductTypeDialog(activity), R.id.mRecyclerViewProductType, R.id.commdialog_tv_cancle);
        assertShows(new DeteleDialog(activity), R.id.commdialog_tv_content, R.id.commdialog_tv_accpet);

        CommDialog comm = new CommDialog(activity);
        comm.setCommTitle("操作");
        comm.setCommContent("内容");
        // Hiding cancel must also hide the divider line, which is checked below.
        comm.setCommCancleShow(false);
        boolean[] accepted = new boolean[1];
        // The flag lives in an array because a lambda can only capture effectively final locals.
        comm.setOnGotoListener(() -> accepted[0] = true);
        assertShows(comm, R.id.commdialog_tv_title, R.id.commdialog_tv_content, R.id.commdialog_tv_accpet);
        assertEquals("操作", text(comm.getWindow().getDecorView(), R.id.commdialog_tv_title));
        assertEquals(View.GONE, comm.findViewById(R.id.commdialog_tv_cancle).getVisibility());
        assertEquals(View.GONE, comm.findViewById(R.id.mCommdialog_line).getVisibility());
        // Accept must both fire the listener and dismiss the dialog.
        comm.findViewById(R.id.commdialog_tv_accpet).performClick();
        assertTrue(accepted[0]);
        assertFalse(comm.isShowing());
    }
}
