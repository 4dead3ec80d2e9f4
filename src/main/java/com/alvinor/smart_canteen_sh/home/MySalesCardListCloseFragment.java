/*
 * Shows a paged list of coupon activities queried with status "0", and lets the user close an
 * activity from its row. initView binds the adapter to the list field and requests the first page
 * through the presenter. The presenter answers through GetCouponListSuc or GetCouponListFail,
 * which merge the page into the list and post to mHandler to end the refresh or load-more
 * animation. The isRefresh and isLoad flags are set by the gesture callbacks and stay set until
 * mHandler handles that message.
 */
package com.alvinor.smart_canteen_sh.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerAdapter;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerHolder;
import com.alvinor.smart_canteen_sh.home.bean.MySalesCardListBean;
import com.jiarui.base.bases.BaseFragment;
import com.jiarui.base.promptlibrary.PromptDialog;
import com.jiarui.base.smartrefres.SmartRefreshLayout;
import com.jiarui.base.smartrefres.api.RefreshLayout;
import com.jiarui.base.smartrefres.listener.OnRefreshLoadmoreListener;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySalesCardListCloseFragment extends BaseFragment<MySalesCardListFragmentPresenter> implements MySalesCardListFragmentView, OnRefreshLoadmoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Adapter over the list field itself, so a change to list shows only after a
     * notifyDataSetChanged call.
     */
    BaseRecyclerAdapter<MySalesCardListBean> baseRecyclerAdapter;
    List<MySalesCardListBean> list = new ArrayList<>();
    /**
     * One-based page index sent as pageNo. Load-more raises it before the request, and a failed
     * load lowers it again, so 1 becomes 2 and goes back to 1 if that page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Starts true, so the first request from initView clears the list and ends the refresh state
     * as a pull-to-refresh would.
     */
    private boolean isRefresh = true;
    private boolean isLoad = false;

    @Override
    public void initPresenter() {
        mPresenter = new MySalesCardListFragmentPresenter(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_sales_card;
    }

    @Override
    protected void initView() {
        promptDialog = new PromptDialog(mActivity);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        initRecyclerView();
        GetData();
    }

    /**
     * Builds the query for the current page of pageSize rows with status "0" and hands it to the
     * presenter.
     */
    private void GetData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("status", "0");
        mPresenter.getCouponList(map);
    }

    private void CloseData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        mPresenter.closeCoupon(map);
    }

    private void initRecyclerView() {
        baseRecyclerAdapter = new BaseRecyclerAdapter<MySalesCardListBean>(mActivity, list, R.layout.fragment_my_sales_card_item) {


            @Override
            public void convert(BaseRecyclerHolder holder, final MySalesCardListBean item, final int position, boolean isScrolling) {
                // With total 100 and store 40, seles_all_number shows "/100" and seles_is_get
                // shows 60, which is total minus store.
                holder.setText(R.id.seles_all_number, "/" + StringUtils.isNull("" + item.getTotal()));
                holder.setText(R.id.seles_fullmoney, "满" + StringUtils.isNull("" + item.getBaseAmount()) + "元可用");
                holder.setText(R.id.seles_money, "¥" + StringUtils.isNull("" + item.getSubtractAmount()));
                holder.setText(R.id.seles_is_get, StringUtils.isNull("" + (item.getTotal() - item.getStore())));
                holder.setText(R.id.seles_time, "发放日期：" + StringUtils.isNull("" + item.getCreateDateStr()) + "(" + StringUtils.isNull("" + item.getDay()) + "天有效期)");
                // Status 0 marks the activity as ended and hides the close button; any other
                // status shows it as running with the button visible.
                holder.setText(R.id.seles_status_str, item.getStatus() == 0 ? "已结束" : "进行中");
                holder.getView(R.id.close_seles).setVisibility(item.getStatus() == 0 ? View.GONE : View.VISIBLE);
                holder.getView(R.id.close_seles).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only one close can be tracked at a time; CloseCouponSuc updates the row
                        // stored here.
                        thePosition = position;
                        CloseData("" + item.getId());
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    int thePosition = 0;

    @Override
    public void CloseCouponSuc(String result) {
        ToastUitl.showLong(mActivity, "优惠活动已关闭！");
        // Marks the tapped row as ended locally instead of reloading the page; the rebind then
        // hides its close button.
        list.get(thePosition).setStatus(0);
        baseRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void CloseCouponFail(String fail) {
        ToastUitl.showLong(mActivity, fail + "！");
    }

    @Override
    public void GetCouponListSuc(List<MySalesCardListBean> salesCardListBean) {
        // A refresh replaces the list with this page, while any other response appends to it.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(salesCardListBean);
        Log.e("XXXXXXXXXXXX", "MMMMMMMMMMM");
        // The message is posted only while a refresh or load is pending, and handling it is the
        // only place both flags are cleared.
        if (isRefresh || isLoad) {
            mHandler.sendEmptyMessage(1);
        }
        baseRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void GetCouponListFail(String fail) {
        Log.e("XXXXXXXXXXXX", "WWWWWWWWWWWWWWWW");
        // Undoes the increment from onLoadmore, so the next load-more asks for the same page
        // again.
        if (isLoad) {
            pageNum--;
        }
        if (isRefresh || isLoad) {
            mHandler.sendEmptyMessage(2);
        }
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
        isRefresh = true;
        pageNum = 1;
        GetData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        isLoad = true;
        pageNum++;
        GetData();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1 ends the pending animation as successful and message 2 ends it as failed,
            // each with no delay.
            switch (msg.what) {
                case 1:
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    if (isLoad) {
                        mRefreshLayout.finishLoadmore(0, true);
                    }
                    break;
                case 2:
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh(0, false);
                    }

                    if (isLoad) {
                        mRefreshLayout.finishLoadmore(0, false);
                    }
                    break;
            }
            isRefresh = false;
            isLoad = false;
        }
    };
}
