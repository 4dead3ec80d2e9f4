/*
 * Home screen for the shop. On creation it loads the logged-in user and, once storage permission
 * is held, asks the server whether a newer app version exists; on every resume it reloads today's
 * income and order count. The payment button opens ScanActivity for a result. The scanned text is
 * stored in contents and sent to explainMsg, and the server's interpretation opens an input dialog
 * whose confirm button submits the payment through GetMoney with the same contents. A successful
 * payment shows a confirmation dialog and refreshes the home figures, with all requests going
 * through HomePresenter and returning through the HomeView callbacks.
 */
package com.alvinor.smart_canteen_sh.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.dialog.CommDialog;
import com.alvinor.smart_canteen_sh.dialog.InputMoneyDialog;
import com.alvinor.smart_canteen_sh.home.bean.IndexDataBean;
import com.alvinor.smart_canteen_sh.home.bean.ShowCodeMessageBean;
import com.alvinor.smart_canteen_sh.home.bean.UpDataBean;
import com.alvinor.smart_canteen_sh.login.LoginModel;
import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.alvinor.smart_canteen_sh.mine.mywallet.MyWalletActivity;
import com.alvinor.smart_canteen_sh.mine.order.OrderActivity;
import com.alvinor.smart_canteen_sh.scan.ScanActivity;
import com.alvinor.smart_canteen_sh.utils.SharedPreferencesUtil;
import com.jiarui.base.bases.BaseFragment;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;
import com.ycbjie.ycupdatelib.PermissionUtils;
import com.ycbjie.ycupdatelib.UpdateFragment;
import com.ycbjie.ycupdatelib.UpdateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {
    @BindView(R.id.mShopNameShowTextView)
    TextView mShopNameShowTextView;//店铺名字
    @BindView(R.id.nowMoney)
    TextView nowMoney;//今日收入
    @BindView(R.id.nowOrder)
    TextView nowOrder;//今日门店订单
    /**
     * Last scanned code text, set in onActivityResult and reused by ExData and GetMoney, so a
     * payment always refers to the most recent scan.
     */
    String contents = "";
    String type = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {
        mPresenter = new HomePresenter(this);
    }


    @Override
    protected void initView() {
        // The user-info request is sent whatever the permission outcome below turns out to be.
        GetData();//获取用户名

        PermissionUtils.init(mActivity);//获取版本更新权限
        // If either storage permission is missing, both are requested and the version check runs
        // only from onGranted; a denial opens the app settings page and shows a toast without
        // checking.
        if (!PermissionUtils.isGranted(mPermission)) {
            PermissionUtils utils = PermissionUtils.permission(mPermission);
            utils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    GetIsNewInterface(packageCode(mActivity));
                }

                @Override
                public void onDenied() {
                    PermissionUtils.openAppSettings();
                    Toast.makeText(mActivity, "请允许权限，不然无法自动更新！", Toast.LENGTH_SHORT).show();
                }
            });
            utils.request();
        } else {
            GetIsNewInterface(packageCode(mActivity));
        }
    }

    //判断是否需要版本更新
    private void GetIsNewInterface(int versions) {
        Map<String, String> options = new HashMap<>();
        options.put("type", "4");
        // versionCode comes from packageCode, which yields 0 if the package lookup fails.
        options.put("versionCode", versions + "");
        mPresenter.queryByVersionCode(options);
    }

    private static final String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the figures refresh after returning from any of the screens
        // opened below.
        indexGetData();//首页数据
    }

    @OnClick({R.id.MyWallet, R.id.GetMoney, R.id.mOrder_Manager, R.id.mySalesCardList, R.id.ProductManager, R.id.addSalesActivity})
    void Onclicks(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.mOrder_Manager://我的订单
                startActivity(OrderActivity.class);
                break;
            case R.id.mySalesCardList://我的卡券
                startActivity(MySalesCardListActivity.class);
                break;
            case R.id.MyWallet://我的钱包
                startActivity(MyWalletActivity.class);
                break;
            case R.id.ProductManager://我的产品
                startActivity(ProductManagerActivity.class);
                break;
            case R.id.addSalesActivity://添加卡卷
                startActivity(SalesCardActivity.class);
                break;
            case R.id.GetMoney://收款
                bundle = new Bundle();
                // The scanner is started with mId "0" and request code 10086, the code that
                // onActivityResult matches.
                bundle.putString("mId", "" + "0");
                startActivityForResult(ScanActivity.class, bundle, 10086);
                break;
        }
    }

    //二维码返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("XXXXXXXXXXXXX", "XXXXXXXXX");
        // Only a RESULT_OK result for request 10086 is handled, and data must then be non-null;
        // super.onActivityResult is called only inside this branch.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            // The scanned text comes back in the "data_return" extra.
            contents = data.getStringExtra("data_return");
            ExData();
            Log.e("XXXXXXXXXXXXX", "XXXXXXXXX" + contents);
        }
    }

    //获取识别数据
    private void ExData() {
        Map<String, String> options = new HashMap<>();
        options.put("content", "" + contents);
        Log.e("XXXXXXXX", "-----" + contents.toString()+"WWWWWWWWWWWW"+type);
        mPresenter.explainMsg(options);
    }

    //提示输入框架
    private void GetDialog(ShowCodeMessageBean DataBean) {
        InputMoneyDialog InputDialog = new InputMoneyDialog(mActivity);
        TextView Title = InputDialog.findViewById(R.id.Title);
        TextView commdialog_tv_cancle = InputDialog.findViewById(R.id.commdialog_tv_cancle);
        TextView commdialog_tv_accpet = InputDialog.findViewById(R.id.commdialog_tv_accpet);
        EditText mNot_Get_Comment_Edits = InputDialog.findViewById(R.id.mNot_Get_Comment_Edits);
        // Types 2 and 3 need an amount, so only they show the amount field; for other types the
        // field stays hidden, and its text is read on confirm but GetMoney does not send it.
        if (DataBean.getType()==2||DataBean.getType()==3){
            mNot_Get_Comment_Edits.setVisibility(View.VISIBLE);
        }else{
            mNot_Get_Comment_Edits.setVisibility(View.GONE);
        }
        Title.setText(""+DataBean.getMsg());
        InputDialog.show();


        commdialog_tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog.cancel();
            }
        });//取消操作
        commdialog_tv_accpet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataBean.getType()==2||DataBean.getType()==3){
                    // For the amount types, an empty field keeps the dialog open and shows a
                    // toast; the dialog is cancelled only once an amount is present.
                    if (!StringUtils.isEmpty(mNot_Get_Comment_Edits.getText().toString())) {
                        InputDialog.cancel();
                        GetMoney("" + mNot_Get_Comment_Edits.getText().toString(),DataBean.getType());
                    }else{
                        ToastUitl.showShort(mActivity,"请输入收款金额!");
                    }
                }else {
                    InputDialog.cancel();
                    GetMoney("" + mNot_Get_Comment_Edits.getText().toString(),DataBean.getType());
                }
            }
        });//确定操作
    }

    //提交收款消息
    private void GetMoney(String amount, int type) {
        Map<String, String> options = new HashMap<>();
        // The amount key is added only for types 2 and 3: type 2 with "15" sends amount "15" plus
        // the scanned content, while type 1 sends content alone.
        if (type==2||type==3){
            options.put("amount", "" + amount);
        }
        options.put("content", "" + contents.toString());
        Log.e("XXXXXXXX", "" + amount+"-----" + contents.toString()+"WWWWWWWWWWWW"+this.type);
        mPresenter.GetMoney(options);
    }


    //获取登录用户信息
    private void GetData() {
        HashMap<String, String> options = new HashMap<>();
        mPresenter.getUserInfo(options);
    }

    //获取首页信息
    private void indexGetData() {
        HashMap<String, String> options = new HashMap<>();
        mPresenter.indexGetData(options);
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void GetUserInfoSuc(UserInfoBean bean) {
        mShopNameShowTextView.setText(bean.getName());
        // Saves the guard id in shared preferences under LoginModel.GUARDID; a null id would be
        // stored as the text "null".
        SharedPreferencesUtil.put(mActivity, LoginModel.GUARDID,bean.getGuardId() + "");

    }

    @Override
    public void GetUserInfoFail(String message) {

    }

    @Override
    public void GetMoneySuc(String message) {
        CommDialog mCommDialog = new CommDialog(mActivity);
        mCommDialog.setCommTitle("操作");
        mCommDialog.setCommContent(""+message );
        mCommDialog.setCommAccptet("确定");
        mCommDialog.setCommCancleShow(false);
        mCommDialog.show();

        // The accept listener only dismisses the dialog; the home figures are refreshed right
        // away, not when the dialog closes.
        mCommDialog.setOnGotoListener(
                 () ->
                {
                    mCommDialog.dismiss();
                });
        indexGetData();//首页数据
    }

    @Override
    public void GetMoneyFail(String message) {
        ToastUitl.showShort(mActivity,message+"!");
    }

    @Override
    public void GetIndexDataSuc(IndexDataBean message) {
        nowMoney.setText("" + message.getTodayAmount());
        nowOrder.setText("" + message.getTodayOrder());
    }

    @Override
    public void GetIndexDataFail(String message) {

    }

    @Override
    public void GetExDataSuc(ShowCodeMessageBean DataBean) {
        GetDialog(DataBean);
    }

    @Override
    public void GetExDataFail(String message) {
        ToastUitl.showShort(mActivity,message+"!");
    }

    //返回版本号
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            code = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    public void GetUpDataSuc(UpDataBean bean) {
        // Sets the static download path and file name on UpdateUtils and clears earlier downloads
        // before the update dialog opens; the URL and remark come from the server response.
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";//路径
        UpdateUtils.mApkName = "smart_canteen_sh.apk";//名字
        UpdateUtils.clearDownload();
        getResources().getString(R.string.update_content_info);
        UpdateFragment.showFragment(getActivity(),
                false,
                bean.getUrl(),
                "smart_canteen_sh.apk",
                "" + bean.getRemark(),
                "com.alvinor.smart_canteen_sh"
        );
    }

    @Override
    public void GetUpDataFail(String message) {

    }
}
