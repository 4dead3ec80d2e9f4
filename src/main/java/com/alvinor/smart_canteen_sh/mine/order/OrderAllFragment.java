/*
 * Shows a paged list of orders, each with a nested list of its products, and lets the user accept
 * or ship an order from its row. getOrderList builds the query from the shared pageNum, pageSize,
 * status and type fields and hands it to the presenter, which answers through GetOrderSuc or
 * GetOrderFail. The isRefresh and isLoad flags record which gesture started the request: the
 * success callback uses them to replace or append rows, and mHandler uses them to end the matching
 * refresh animation and then clears both. A successful accept or ship reloads the list from page
 * one.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerAdapter;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerHolder;
import com.alvinor.smart_canteen_sh.dialog.AddressDialog;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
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

public class OrderAllFragment extends BaseFragment<OrderAllPresenter> implements OrderAllView, OnRefreshLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Outer adapter over list, built once in initRecyclerView; GetOrderSuc changes list and then
     * calls notifyDataSetChanged on it.
     */
    BaseRecyclerAdapter<OrderBean> baseRecyclerAdapter;

    @Override
    public void initPresenter() {
        mPresenter = new OrderAllPresenter(this);
    }

    /**
     * Sent as the status parameter; empty by default and changed only by GetType.
     */
    String status = "";
    /**
     * Sent as the type parameter; GetHttp changes it and reloads at once.
     */
    String type = "1";
    List<OrderBean> list = new ArrayList<>();

    /**
     * Only stores the filter and sends no request, so it takes effect on the next getOrderList,
     * for example the one made in initView if it is called before that.
     */
    public void GetType(String types) {
        status = types;
    }

    /**
     * Resets to page 1 with isRefresh set, so the response replaces the current rows instead of
     * being appended to them.
     */
    public void GetHttp(String types) {
        type = types;
        isRefresh = true;
        pageNum = 1;
        getOrderList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        promptDialog = new PromptDialog(mActivity);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        initRecyclerView();
        // The first load runs with pageNum 1 and isRefresh true, so its rows replace the empty
        // list.
        getOrderList();
    }

    /**
     * Every value is stringified with "" +, so a null status would be sent as the text null.
     */
    private void getOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("status", "" + status);
        map.put("type", "" + type);
        mPresenter.getOrderInfo(map);
    }

    private void getSendInfo(String id, String logisticsCompany, String logisticsNo) {
        Map<String, String> map = new HashMap<>();
        map.put("logisticsCompany", "" + logisticsCompany);
        map.put("logisticsNo", "" + logisticsNo);
        map.put("id", "" + id);
        mPresenter.getSendInfo(map);
    }

    /**
     * Used for orders whose sendType is "1": the same endpoint as getSendInfo, but with blank
     * logistics fields because no shipment is involved.
     */
    private void getSendInfos(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("logisticsCompany", "");
        map.put("logisticsNo", "");
        map.put("id", "" + id);
        mPresenter.getSendInfo(map);
    }

    int thePosition = 0;

    private void initRecyclerView() {
        baseRecyclerAdapter = new BaseRecyclerAdapter<OrderBean>(mActivity, list, R.layout.activity_order_all_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, OrderBean item, int position, boolean isScrolling) {
                holder.setText(R.id.Order_Number, "订单号" + StringUtils.isNull("" + item.getIdentifier()));
                holder.setText(R.id.Order_Numbers, StringUtils.isNull("" + item.getTotalNum()) + "件商品   合计:");
                TextView mTextStatus = holder.getView(R.id.Order_Str);
                holder.setText(R.id.Order_Str, StringUtils.isNull("" + item.getStatusStr()));
                // Red is set as the default on every bind because holders are reused; without this
                // line a recycled row would keep the colour of a previous status. Only statuses 3,
                // 4 and 99 override it, so a status 4 row ends up orange.
                mTextStatus.setTextColor(getResources().getColor(R.color.view_color_FF4A37));
                switch (item.getStatus()) {
                    case 3:
                        mTextStatus.setTextColor(getResources().getColor(R.color.view_color_4870F2));
                        if (item.getSendType().equals("1")) {

                        } else {

                        }
                        break;
                    case 4:
                        mTextStatus.setTextColor(getResources().getColor(R.color.view_color_FF802C));
                        break;
                    case 99:
                        mTextStatus.setTextColor(getResources().getColor(R.color.view_color_888888));
                        break;
                }
                holder.setText(R.id.Order_Str, StringUtils.isNull("" + item.getStatusStr()));
                holder.setText(R.id.Order_Money, "¥" + StringUtils.isNull("" + item.getPayAmount()));
                holder.setText(R.id.Order_Time, StringUtils.isNull("" + item.getCreateTimeStr()));
                RecyclerView mitemRecyclerView = holder.getView(R.id.mRecyclerView_item);

                // A new inner adapter is attached on every bind, so the nested list always shows
                // the products of the order now bound.
                itemRecyclerView(mitemRecyclerView, item.getOrderProductVOS());
                // The status is compared as text, so only status 2 shows the action bar. Its label
                // depends on sendType, which must be non-null here because equals is called on it.
                if (StringUtils.isNull("" + item.getStatus()).equals("2")) {
                    holder.getView(R.id.Order_Send_LinearLayout).setVisibility(View.VISIBLE);
                    if (item.getSendType().equals("1")) {
                        holder.setText(R.id.Order_Send, "确认接单");
                    } else {
                        holder.setText(R.id.Order_Send, "配送");
                    }
                } else {
                    holder.getView(R.id.Order_Send_LinearLayout).setVisibility(View.GONE);
                }
                holder.getView(R.id.OnclicksLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the order id under the key "key".
                        bundle.putString("key", "" + item.getId());
                        startActivity(OrderDetailsActivity.class, bundle);
                    }
                });
                holder.getView(R.id.Order_Send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        thePosition = position;
                        // sendType "1" sends the request right away with blank logistics; any
                        // other value opens the dialog to collect a company and a tracking number
                        // first.
                        if (item.getSendType().equals("1")) {
                            getSendInfos("" + item.getId());
                        } else {
                            GetDialog("" + item.getId());
                        }

                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    /**
     * Both fields are required: while either is empty, confirm returns early and the dialog stays
     * open. Only a complete entry sends the request and closes the dialog.
     */
    private void GetDialog(String Id) {
        final AddressDialog addressDialog = new AddressDialog(mActivity);
        TextView mTextLeft = addressDialog.findViewById(R.id.commdialog_tv_cancle);
        TextView mTextRight = addressDialog.findViewById(R.id.commdialog_tv_accpet);
        final EditText mNot_Get_Addlocation_Edits = addressDialog.findViewById(R.id.mNot_Get_Addlocation_Edits);
        final EditText mNot_Get_number_Edits = addressDialog.findViewById(R.id.mNot_Get_number_Edits);
        addressDialog.show();
        mTextLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressDialog.cancel();
            }
        });
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(mNot_Get_Addlocation_Edits.getText().toString())) {
                    return;
                }
                if (StringUtils.isEmpty(mNot_Get_number_Edits.getText().toString())) {
                    return;
                }
                // Id is the one captured from the row whose button was tapped, not a value read at
                // confirm time.
                getSendInfo("" + Id, mNot_Get_Addlocation_Edits.getText().toString(), mNot_Get_number_Edits.getText().toString());
                addressDialog.cancel();

            }
        });
    }

    /**
     * 内部嵌套的Recycler
     */
    private void itemRecyclerView(RecyclerView mRecyclerView, List<OrderBean.OrderProductVOSBean> lists) {
        // Each product row shows name, price and quantity, and loads its image from the item's
        // URL.
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<OrderBean.OrderProductVOSBean>(mActivity, lists, R.layout.activity_order_all_item_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, OrderBean.OrderProductVOSBean item, int position, boolean isScrolling) {
                holder.setText(R.id.Order_item_name, StringUtils.isNull("" + item.getName()));
                holder.setText(R.id.Order_item_money, "¥" + StringUtils.isNull("" + item.getPrice()));
                holder.setText(R.id.Order_item_number, "X" + StringUtils.isNull("" + item.getNum()));
                holder.setImageByUrl(R.id.Order_item_img, StringUtils.isNull("" + item.getImage()));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    /**
     * Message 1 means the list loaded and 2 means it failed. Each one ends whichever of the
     * refresh or load-more animations is active, passing a success flag.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
                default:
                    break;
            }
            // The flags are cleared only after the message is handled, so the next gesture starts
            // with both false. If a callback arrives with neither flag set, no message is sent and
            // they simply stay false.
            isRefresh = false;
            isLoad = false;
        }
    };

    /**
     * Pages are 1-based, with 10 rows each; isRefresh starts true so the first load from initView
     * counts as a refresh.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean isRefresh = true;
    private boolean isLoad = false;

    @Override
    public void GetOrderSuc(List<OrderBean> lists) {
        // A refresh replaces the rows and a load-more appends them. For example, 10 rows plus a
        // second page of 10 gives 20.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(lists);
        Log.e("XXXXXXXXXXXX", "MMMMMMMMMMM");
        if (isRefresh || isLoad) {
            mHandler.sendEmptyMessage(1);
        }
        baseRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void GetOrderFail(String str) {
        Log.e("XXXXXXXXXXXX", "WWWWWWWWWWWWWWWW");
        // A failed load-more undoes the increment made in onLoadmore, so a retry asks for the same
        // page again. For example, a failed page 3 sets pageNum back to 2, and the next load-more
        // requests page 3 again.
        if (isLoad) {
            pageNum = pageNum - 1;
        }
        if (isRefresh || isLoad) {
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void SendSuc(OrderDetailsBean orderDetailsBean) {
        ToastUitl.showLong(mActivity, "操作成功！");
        // After an accept or ship succeeds, the list reloads from page 1 so the changed order
        // shows its new status.
        isRefresh = true;
        pageNum = 1;
        getOrderList();
    }

    @Override
    public void SendFail(String str) {
        // On failure the server message is shown and the list is not reloaded.
        ToastUitl.showLong(mActivity, str + "！");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageNum = 1;
        getOrderList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        isLoad = true;
        // pageNum is raised before the request; GetOrderFail lowers it again if the request fails.
        pageNum = pageNum + 1;
        getOrderList();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

}
