/*
 * Wallet screen that shows three balance totals and a paged list of wallet records, filtered by a
 * start and end date. initView wires up the refresh layout and the list, then asks the presenter
 * for the totals and for page 1; results come back through the MyWalletView callbacks. pageNum,
 * TimeOne and TimeTwo form the query for every record request. isRefresh and isLoad record which
 * gesture started a request, so the callback can clear or append rows and the handler can end that
 * gesture. Date picking runs in a fixed order: the start picker opens the end picker, and only the
 * end choice triggers a reload.
 */
package com.alvinor.smart_canteen_sh.mine.mywallet;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerAdapter;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerHolder;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletBean;
import com.alvinor.smart_canteen_sh.mine.mywallet.bean.MyWalletRecordBean;
import com.alvinor.smart_canteen_sh.utils.CustomDatePicker;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.promptlibrary.PromptDialog;
import com.jiarui.base.smartrefres.SmartRefreshLayout;
import com.jiarui.base.smartrefres.api.RefreshLayout;
import com.jiarui.base.smartrefres.listener.OnRefreshLoadmoreListener;
import com.jiarui.base.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletView,OnRefreshLoadmoreListener {
    @BindView(R.id.totel_money)
    TextView totel_money;
    @BindView(R.id.totel_is_get)
    TextView totel_is_get;
    @BindView(R.id.totel_can_get)
    TextView totel_can_get;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.TimeSelect)
    TextView TimeSelect;

    /**
     * Rows shown by the adapter; a refresh replaces its contents and each load-more appends to it.
     */
    List<MyWalletRecordBean>list=new ArrayList<>();

    BaseRecyclerAdapter<MyWalletRecordBean> baseRecyclerAdapter;

    private CustomDatePicker customDatePicker1, customDatePicker2;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Mark which gesture the pending record request belongs to; isRefresh starts true, so the
     * first load from initView is treated as a refresh that clears the rows and ends the refresh
     * state.
     */
    private boolean isRefresh = true, isLoad = false;


    /**
     * Ends the running gesture on the looper of the thread that builds the activity: what 1
     * reports success and what 2 reports failure. Both flags are cleared after any message, so a
     * later callback does not finish a gesture that is no longer running.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(0,true);
                    }
                    if (isLoad) {
                        mRefreshLayout.finishLoadmore(0,true);
                    }
                    break;
                case 2:
                    if (isRefresh){
                        mRefreshLayout.finishRefresh(0,false);}
                    if (isLoad){
                        mRefreshLayout.finishLoadmore(0,false);
                    }
                    break;
            }
            isRefresh=false;
            isLoad=false;
        }

    };





    @Override
    public void initPresenter() {
        mPresenter = new MyWalletPresenter(this);

    }

    @Override
    public void initView() {
        setTitle("我的钱包");
        promptDialog = new PromptDialog(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        initRecyclerView();
        // Totals and the first record page are requested separately, and both show and dismiss the
        // same loading dialog.
        GetWalletInfo();
        GetData();

        // now is the initially selected time for both pickers; sdf is a field initializer, so it
        // is already set here even though it is declared further down.
        now = sdf.format(new Date()); // 当期日期

        initDatePicker();
        initDatePicker1();
    }

    @OnClick({R.id.TimeSelect})
    void Onclicks(View view) {
        switch (view.getId()) {
            case R.id.TimeSelect:
                // The start picker opens first and its callback opens the end picker, so one tap
                // leads through both choices.
                customDatePicker1.show("3000-01-01 00:00");
                customDatePicker1.setSelectedTime(now);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_waller;
    }

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    String now;


    /**
     * Chosen start and end dates in yyyy-MM-dd form; they stay empty strings until picked and are
     * sent as startDate and endDate.
     */
    String TimeOne="";
    String TimeTwo="";


    private void initDatePicker() {
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(String timestamp) {

                // The picker's timestamp is cut at the first space and only the date part is
                // parsed and formatted back, so the time of day never reaches TimeOne.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = formatter.parse(timestamp.split(" ")[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                TimeOne=formatter.format(date);


                // Opening the end picker only from here means an end choice always follows a start
                // choice.
                customDatePicker2.show("3000-01-01 00:00");
                customDatePicker2.setSelectedTime(now);
            }
        }, "1980-01-01 00:00", "3000-01-01 00:00", "开始时间");

        // 不显示时和分
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }
    private void initDatePicker1() {
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(String timestamp) {

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = formatter.parse(timestamp.split(" ")[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                TimeTwo=formatter.format(date);
                // The label joins both dates with the separator character shown between them.
                TimeSelect.setText(TimeOne+"至"+TimeTwo);

                // A new range restarts paging at page 1 with the refresh flag set, so the old rows
                // are replaced rather than appended.
                isRefresh=true;
                pageNum=1;
                GetData();

                Log.e("XXXXX",""+formatter.format(date));
            }
        }, "1980-01-01 00:00", "3000-01-01 00:00", "结束时间");

        // 不显示时和分
        customDatePicker2.showSpecificTime(false);
        customDatePicker2.setIsLoop(false);
    }
    private void initRecyclerView() {
        baseRecyclerAdapter=new BaseRecyclerAdapter<MyWalletRecordBean>(this,list,R.layout.activity_my_wallet_layout_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, MyWalletRecordBean item, int position, boolean isScrolling) {

                // Concatenating with an empty string turns each value into text, a null one
                // included, before StringUtils.isNull receives it.
                holder.setText(R.id.doWhat, StringUtils.isNull(""+item.getRemark()));
                holder.setText(R.id.DoTime, StringUtils.isNull(""+item.getCreateTimeStr()));



                TextView DoMoney=holder.getView(R.id.DoMoney);
                // Types 1 and 2 are shown as credits with a plus sign in one color; every other
                // type is shown as a debit with a minus sign in the second color.
                if ( item.getType() == 1 ){
                    holder.setText(R.id.DoMoney, "+"+StringUtils.isNull(""+item.getAmount()));
                    DoMoney.setTextColor(MyWalletActivity.this.getResources().getColor(R.color.view_color_FF802C));
                }else if ( item.getType() == 2 ){
                    holder.setText(R.id.DoMoney, "+"+ StringUtils.isNull(""+item.getAmount()));
                    DoMoney.setTextColor(MyWalletActivity.this.getResources().getColor(R.color.view_color_FF802C));
                }else{
                    holder.setText(R.id.DoMoney, "-"+StringUtils.isNull(""+item.getAmount()));
                    DoMoney.setTextColor(MyWalletActivity.this.getResources().getColor(R.color.view_color_5465F3));

                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    private void GetWalletInfo(){
        Map<String, String> map = new HashMap<>();
        // The totals request sends an empty parameter map.
        mPresenter.getWalletInfo(map);
    }

    private void GetData(){
        Map<String, String> map = new HashMap<>();
        // Every record request carries the current page, a fixed page size of 10 and the chosen
        // date range.
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("startDate", "" + TimeOne);
        map.put("endDate", "" + TimeTwo);
        mPresenter.requestGetRecord(map);
    }

    @Override
    public void GetWalletInfoSuc(MyWalletBean res) {
        totel_money.setText(StringUtils.isNull(""+res.getTotalAmount()));
        totel_is_get.setText(StringUtils.isNull(""+res.getCashAmount()));
        totel_can_get.setText(StringUtils.isNull(""+res.getAbleAmount()));

    }

    @Override
    public void GetWalletInfoFail(String err) {

    }

    @Override
    public void GetWalletRecordSuc(List<MyWalletRecordBean> res) {
        // Refresh results replace the list and load-more results are appended. The handler is
        // messaged only when a gesture flag is set, and the adapter is notified last so the rows
        // redraw.
        if (isRefresh)list.clear();
        list.addAll(res);
        Log.e("XXXXXXXXXXXX","MMMMMMMMMMM");
        if (isRefresh||isLoad)mHandler.sendEmptyMessage(1);
        baseRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void GetWalletRecordFail(String err) {
        Log.e("XXXXXXXXXXXX","WWWWWWWWWWWWWWWW");
        // A failed load-more undoes its page step. For example, if page 3 fails, pageNum falls
        // back to 2, so the next load-more asks for page 3 again.
        if (isLoad)pageNum=pageNum-1;
        if (isRefresh||isLoad)mHandler.sendEmptyMessage(2);
    }

    @Override
    public void showLoading(String msg) {
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void stopLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 and keeps the current date range.
        isRefresh=true;
        pageNum=1;
        GetData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        isLoad=true;
        // pageNum is advanced before the request; GetWalletRecordFail steps it back if that page
        // fails.
        pageNum=pageNum+1;
        GetData();
    }

}
