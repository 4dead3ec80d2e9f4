/*
 * Shows a merchant's products one page at a time, filtered by the status and type fields, and lets
 * each row toggle its product after a confirm dialog. Every reload (resume, pull-to-refresh, a new
 * type, a finished toggle) resets pageNum to 1 and sets isRefresh, while load-more raises pageNum
 * and sets isLoad. Requests go through the presenter, whose callbacks merge the rows into list and
 * post a message to mHandler. The handler ends the refresh or load-more animation and clears both
 * flags, so the flags describe the request in flight until its answer has been handled.
 */
package com.alvinor.smart_canteen_sh.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.alvinor.smart_canteen_sh.dialog.CommDialog;
import com.alvinor.smart_canteen_sh.home.bean.ProductManagerBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.bases.BaseFragment;
import com.jiarui.base.promptlibrary.PromptDialog;
import com.jiarui.base.smartrefres.SmartRefreshLayout;
import com.jiarui.base.smartrefres.api.RefreshLayout;
import com.jiarui.base.smartrefres.listener.OnRefreshLoadmoreListener;
import com.jiarui.base.utils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductManagerOnFragment extends BaseFragment<ProductManagerOnPresenter> implements ProductManagerOnView, OnRefreshLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    BaseRecyclerAdapter<ProductManagerBean> baseRecyclerAdapter;
    /**
     * Sent as the "status" query value; changed only by UpOn and read on the next request.
     */
    String status = "0";
    /**
     * Sent as "type"; the row binder also reads it and hides the discount label while it is "3".
     */
    String type = "1";
    /**
     * Backing list shared with the adapter; results are appended here, and it is cleared first
     * only for a refresh.
     */
    List<ProductManagerBean> list = new ArrayList<>();

    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Starts true so the first answer replaces the list; this flag and isLoad are cleared only in
     * mHandler.
     */
    private boolean isRefresh = true;
    private boolean isLoad = false;
    int thePosition = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_product_manager_on;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ProductManagerOnPresenter(this);
    }

    /**
     * Stores the filter without reloading; the new value takes effect on the next getProductList
     * call, for example from onResume or GetHttp.
     */
    public void UpOn(String status) {
        this.status = status;
    }

    /**
     * Switches the type filter and reloads from page 1, replacing the current rows.
     */
    public void GetHttp(String type) {
        this.type = type;
        isRefresh = true;
        pageNum = 1;
        getProductList();
    }

    @Override
    public void onResume() {
        // Reloads page 1 on every resume, so the list is rebuilt each time the fragment comes back
        // to the foreground.
        super.onResume();
        isRefresh = true;
        pageNum = 1;
        getProductList();
    }

    @Override
    protected void initView() {
        promptDialog = new PromptDialog(mActivity);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        initRecyclerView();
    }

    /**
     * Builds the paging query from the current fields; all values are sent as strings, e.g. page 2
     * of size 10 gives pageNo "2" and pageSize "10".
     */
    private void getProductList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        map.put("pageSize", "" + pageSize);
        map.put("status", "" + status);
        map.put("type", "" + type);

        mPresenter.getProductList(map);
    }

    /**
     * Asks the presenter to toggle the product with this id; success lands in GetproductFreezeSuc,
     * which reloads page 1.
     */
    private void getUpOn(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);

        mPresenter.getUpOn(map);
    }

    private void initRecyclerView() {
        baseRecyclerAdapter = new BaseRecyclerAdapter<ProductManagerBean>(mActivity, list, R.layout.fragment_product_manager_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final ProductManagerBean item, int position, boolean isScrolling) {
                holder.setImageByUrl(R.id.mProductItem_ShapeImg, item.getImage());
                holder.setText(R.id.mProductItem_Name, item.getName());
                holder.setText(R.id.mProductItem_Money, "¥" + item.getPrice());
                holder.setText(R.id.mProductItem_ZheKou, "折扣" + item.getDiscount());
                // Status 0 shows one button label and hides the preview button; any other status
                // shows the other label and the preview.
                if (item.getStatus() == 0) {
                    holder.setText(R.id.mProductItem_Down, "上架");
                    holder.getView(R.id.mProductItem_ShapeShow).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.mProductItem_Down, "下架");
                    holder.setText(R.id.mProductItem_ShapeShow, "预览");
                    holder.getView(R.id.mProductItem_ShapeShow).setVisibility(View.VISIBLE);
                }
                // Uses the fragment's current type filter, not the item's own type.
                if (type.equals("3")) {
                    holder.getView(R.id.mProductItem_ZheKou).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.mProductItem_ZheKou).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.mProductItem_ShapeShow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The next screen receives the item's id and type as strings under "ids"
                        // and "Type".
                        Bundle bundle = new Bundle();
                        bundle.putString("ids", "" + item.getId());
                        bundle.putString("Type", "" + item.getType());
                        if (item.getStatus() == 0) {
                            startActivity(AddProductActivity.class, bundle);
                        } else {
                            startActivity(AddProductShowActivity.class, bundle);
                        }
                    }
                });
                holder.getView(R.id.mProductItem_Down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle request is sent only from the accept callback, after the
                        // dialog is dismissed.
                        CommDialog dialog = new CommDialog(mActivity);
                        dialog.setCommTitle("提示");
                        if (item.getStatus() == 0) {
                            dialog.setCommContent("确定上架商品吗？");
                        } else {
                            dialog.setCommContent("确定下架商品吗？");
                        }

                        dialog.setCommAccptet("确定");
                        dialog.show();
                        dialog.setOnGotoListener(() -> {
                            dialog.dismiss();
                            getUpOn("" + item.getId());

                        });
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    @Override
    public void GetProductListSuc(List<ProductManagerBean> list) {
        // A refresh replaces the rows; a load-more appends, e.g. page 2 adds up to 10 rows after
        // the first 10.
        if (isRefresh) this.list.clear();
        this.list.addAll(list);
        Log.e("XXXXXXXXXXXX", "MMMMMMMMMMM");
        // Both flags stay set until mHandler runs, so the message ends whichever animation started
        // this request.
        if (isRefresh || isLoad) mHandler.sendEmptyMessage(1);
        baseRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void GetProductListFail(String msg) {
        Log.e("XXXXXXXXXXXX", "WWWWWWWWWWWWWWWW");
        // Rolls pageNum back so the next load-more asks for the same page again, e.g. a failed
        // page 3 leaves pageNum at 2.
        if (isLoad) pageNum--;
        if (isRefresh || isLoad) mHandler.sendEmptyMessage(2);
    }

    @Override
    public void GetproductFreezeSuc(String result) {
        // Reloads from page 1 so the toggled product shows its new status.
        isRefresh = true;
        pageNum = 1;
        getProductList();
    }

    @Override
    public void GetproductFreezeFail(String msg) {
        // Shows the server message with "!" appended; the list is not reloaded.
        ToastUitl.showLong(mActivity, msg + "!");
    }


    @Override
    public void SendSuc(OrderDetailsBean bean) {

    }

    @Override
    public void SendFail(String msg) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageNum = 1;
        getProductList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        isLoad = true;
        // Advances before the request; GetProductListFail undoes this if the page fails.
        pageNum++;
        getProductList();
    }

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
            }
            isRefresh = false;
            isLoad = false;
        }
    };


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
