/*
 * Hosts a three-tab bottom bar and runs a scan-then-collect flow. Tapping the scan layout starts
 * ScanActivity with request code 10085, and the returned text is stored in contents and sent to
 * the presenter's explainMsg. The parsed ShowCodeMessageBean opens an amount dialog, and
 * confirming it sends contents, plus an amount for types 2 and 3, to the presenter's GetMoney.
 * Results come back through the MainView callbacks as a dialog or a toast. Back presses depend on
 * the static isExit flag, which a delayed MyHandler message clears.
 */
package com.alvinor.smart_canteen_sh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.dialog.CommDialog;
import com.alvinor.smart_canteen_sh.dialog.InputMoneyDialog;
import com.alvinor.smart_canteen_sh.home.HomeFragment;
import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.alvinor.smart_canteen_sh.mainnavigatetabbar.widget.MainNavigateTabBar;
import com.alvinor.smart_canteen_sh.mine.MineFragment;
import com.alvinor.smart_canteen_sh.scan.ScanActivity;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.status.FlymeOSStatusBarFontUtils;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.mLinearLayout_Onclicks)
    LinearLayout mLinearLayout_Onclicks;
    @BindView(R.id.mainTabBar)
    MainNavigateTabBar mMainTabBar;
    /**
     * Static, so it belongs to the class rather than one screen instance. The first back press
     * sets it to true, and while it stays true the next press finishes the activity.
     */
    private static boolean isExit = false;

    protected MyHandler mMyHandler;
    public Activity mActivity;
    String type = "";
    /**
     * Holds the last scan text from onActivityResult. GetMoney reads this field instead of taking
     * a parameter, so the collect request refers to the most recent scan.
     */
    String contents = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initPresenter() {
        mPresenter = new MainPresenter(this);

    }

    private void GetComment(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("content", "" + type);
        mPresenter.GetMoney(map);
    }



    @OnClick(R.id.mLinearLayout_Onclicks)
    void Onclicks() {
        Bundle bundle = new Bundle();
        bundle.putString("mId", "" + "0");
        // 10085 is the request code that onActivityResult checks. The scanner receives mId set to
        // "0".
        startActivityForResult(ScanActivity.class, bundle, 10085);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("XXXXXXXXXXXXX", "!!!!!!!!!!!!!!!!!");
        // Only a successful return from this scan request is handled. A cancelled scan or any
        // other request code leaves contents unchanged and sends nothing.
        if (requestCode == 10085 && resultCode == Activity.RESULT_OK) {
            contents = data.getStringExtra("data_return");
            Log.e("XXXXXXXXXXXXX", "XXXXXXXXX" + contents);
            ExData();
        }
    }

    /**
     * Sends the stored scan text as the content parameter. The reply arrives in GetExDataSuc,
     * which opens the amount dialog, or in GetExDataFail, which shows a toast.
     */
    private void ExData() {
        Map<String, String> map = new HashMap<>();
        map.put("content", "" + contents);
        Log.e("XXXXXXXX", "-----" + contents.toString() + "WWWWWWWWWWWW" + type);
        mPresenter.explainMsg(map);
    }

    @Override
    public void initView() {
        FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(this, false);
        mActivity = this;

        disableSwipeBack();
        // The order of addTab calls fixes the indices the listener switches on: 0 is home, 1 is
        // the middle entry with no fragment and white icons, and 2 is mine.
        mMainTabBar.addTab(new HomeFragment(), new MainNavigateTabBar.TabParam(R.mipmap.home_not_select,
                R.mipmap.home_select, "首页"));
        mMainTabBar.addTab(null, new MainNavigateTabBar.TabParam(R.color.white,
                R.color.white, "扫码验证"));
        mMainTabBar.addTab(new MineFragment(), new MainNavigateTabBar.TabParam(R.mipmap.mine_not_select,
                R.mipmap.mine_select, "我的"));
        mMainTabBar.setSelectedTabTextColor(ContextCompat.getColor(this, R.color.view_color_5465F3));
        mMainTabBar.setTabTextColor(ContextCompat.getColor(this, R.color.view_color_7A8292));
        mMainTabBar.setDefaultSelectedTab(0);
        // Indices 0 to 2 all apply the same non-dark status bar icons that initView sets at start.
        mMainTabBar.setTabSelectListener(tabIndex -> {
            switch (tabIndex.tabIndex) {
                case 0:
                    FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(this, false);
                    break;
                case 1:
                    FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(this, false);
                    break;
                case 2:
                    FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(this, false);
                    break;
            }
        });


    }

    @Override
    public void onBackPressed() {//返回物理键
        exit();
    }

    /**
     * The first press shows a toast and posts message 0 with a 2000 ms delay. When that message
     * arrives, MyHandler resets isExit, so only a second press within those 2 seconds reaches
     * finish().
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUitl.showShort(this, "再按一次退出程序");
            mMyHandler = new MyHandler();
            mMyHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            finishActivityAnim();

        }
    }


    @Override
    public void GetMoneySuc(String message) {
        CommDialog mCommDialog = new CommDialog(mActivity);
        mCommDialog.setCommTitle("操作");
        mCommDialog.setCommContent("" + message);
        mCommDialog.setCommAccptet("确定");
        mCommDialog.setCommCancleShow(false);
        mCommDialog.show();
        mCommDialog.setOnGotoListener(() -> {
            mCommDialog.dismiss();

        });

    }

    /**
     * Builds the collect dialog from the explained scan. For type 2 or 3, the amount field is
     * shown and must be non-empty before confirming. For other types it is hidden, and confirming
     * sends the request at once. Example: with type 2 and an empty field, confirming shows a toast
     * and the dialog stays open.
     */
    private void GetDialog(ShowCodeMessageBean data) {
        InputMoneyDialog mInputMoneyDialog = new InputMoneyDialog(mActivity);
        TextView mTitle = mInputMoneyDialog.findViewById(R.id.Title);

        TextView mTV_Cancle = mInputMoneyDialog.findViewById(R.id.commdialog_tv_cancle);
        TextView mTV_GetMoney = mInputMoneyDialog.findViewById(R.id.commdialog_tv_accpet);
        EditText mNot_Get_Comment_Edits = mInputMoneyDialog.findViewById(R.id.mNot_Get_Comment_Edits);

        if (data.getType() == 2 || data.getType() == 3) {
            mNot_Get_Comment_Edits.setVisibility(View.VISIBLE);
        } else {
            mNot_Get_Comment_Edits.setVisibility(View.GONE);
        }
        mTitle.setText("" + data.getMsg());
        mInputMoneyDialog.show();

        mTV_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputMoneyDialog.cancel();

            }
        });
        mTV_GetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getType() == 2 || data.getType() == 3) {
                    if (!StringUtils.isEmpty(mNot_Get_Comment_Edits.getText().toString())) {
                        mInputMoneyDialog.cancel();
                        GetMoney("" + mNot_Get_Comment_Edits.getText().toString(), data.getType());
                    } else {
                        ToastUitl.showShort(mActivity, "请输入收款金额!");
                    }
                } else {
                    mInputMoneyDialog.cancel();

                    // The hidden field's text is passed here too, but GetMoney adds the amount key
                    // only for types 2 and 3, so for these types it is not sent.
                    GetMoney("" + mNot_Get_Comment_Edits.getText().toString(), data.getType());
                }

            }
        });

    }

    /**
     * The request map always carries content, the last scan text. Amount is added only for types 2
     * and 3. For example, GetMoney("12", 2) sends both amount and content, while GetMoney("", 1)
     * sends content alone.
     */
    private void GetMoney(String amount, int toType) {
        Map<String, String> map = new HashMap<>();
        if (toType == 2 || toType == 3) {
            map.put("amount", "" + amount);
        }

        map.put("content", "" + contents.toString());
        Log.e("XXXXXXXX", "" + amount + "-----" + contents.toString() + "WWWWWWWWWWWW" + type);
        mPresenter.GetMoney(map);
    }

    @Override
    public void GetMoneyFail(String error) {
        ToastUitl.showLong(this, "" + error);
    }

    @Override
    public void GetExDataSuc(ShowCodeMessageBean data) {
        GetDialog(data);
    }

    @Override
    public void GetExDataFail(String error) {
        ToastUitl.showShort(mActivity, "" + error + "!");

    }

    /**
     * Left empty. The presenter calls showLoading and stopLoading around each request, but this
     * screen shows no progress indicator.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Created in exit() from onBackPressed, so it runs on the main thread. Any message it receives
     * clears isExit, which closes the double-press window.
     */
    @SuppressLint("HandlerLeak")
    protected class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            isExit = false;
        }
    }
}
