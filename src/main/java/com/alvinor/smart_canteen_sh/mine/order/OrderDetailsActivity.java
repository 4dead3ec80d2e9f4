/*
 * Shows one order's details and lets the operator move an order that is waiting for delivery to
 * the next step. initView reads the order id from the intent extra "key" and asks the presenter
 * for the details. GetOrderDetailsSuc keeps the returned bean in DataBeans, fills the labels,
 * picks self-pickup or delivery wording and rebuilds the product list. When the send button is
 * clicked, a self-pickup order (sendType "1") is confirmed at once with blank logistics fields;
 * any other order first opens a dialog that asks for a logistics company and number. A successful
 * send reloads the details, so the screen shows the order's new status.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerAdapter;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerHolder;
import com.alvinor.smart_canteen_sh.dialog.AddressDialog;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.OrderDetailsBean;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.promptlibrary.PromptDialog;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsView {

    @BindView(R.id.Order_Details_Title)
    TextView Order_Details_Title;
    @BindView(R.id.Order_Details_Creat)
    TextView Order_Details_Creat;
    @BindView(R.id.Order_Details_Full)
    TextView Order_Details_Full;
    @BindView(R.id.Order_Details_Money)
    TextView Order_Details_Money;
    @BindView(R.id.Order_Details_number)
    TextView Order_Details_number;
    @BindView(R.id.Order_Details_Numbers)
    TextView Order_Details_Numbers;
    @BindView(R.id.Order_Details_pay)
    TextView Order_Details_pay;
    @BindView(R.id.Order_Details_pay_where)
    TextView Order_Details_pay_where;
    @BindView(R.id.Order_Details_Sales)
    TextView Order_Details_Sales;
    @BindView(R.id.Order_Details_Send)
    TextView Order_Details_Send;
    @BindView(R.id.Order_Details_Send_Time)
    TextView Order_Details_Send_Time;
    @BindView(R.id.AddressShow)
    TextView AddressShow;
    @BindView(R.id.Order_Details_Status_Str)
    TextView Order_Details_Status_Str;
    @BindView(R.id.SendTimeLayout)
    LinearLayout SendTimeLayout;
    @BindView(R.id.isShowPayType)
    LinearLayout isShowPayType;

    @BindView(R.id.Order_Details_RecycleView)
    RecyclerView Order_Details_RecycleView;
    /**
     * Replaced with a new adapter on every details load by itemRecyclerView.
     */
    BaseRecyclerAdapter<OrderDetailsBean.OrderProductVOSBean> baseRecyclerAdapter;


    @Override
    public void initPresenter() {
        mPresenter = new OrderDetailsPresenter(this);
    }

    /**
     * Order id from the intent. Every request from this screen (load, confirm, deliver) sends it
     * as the "id" parameter.
     */
    String Id = "";
    @Override
    public void initView() {
        promptDialog = new PromptDialog(this);
        // The caller must put the order id under "key"; the value is stored unchanged and used as
        // the request id.
        Id = getIntent().getExtras().getString("key");
        setTitle("订单详情");
        GetData();
    }


    /**
     * Starts as an empty placeholder and is replaced in GetOrderDetailsSuc. Onclicks reads
     * getSendType from it, so a click depends on a completed load.
     */
    OrderDetailsBean DataBeans = new OrderDetailsBean();

    private void GetData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id",  ""+Id);
        mPresenter.getOrderDetails(map);
    }


    /**
     * Routes the button by the loaded order's sendType: "1" confirms directly, and any other value
     * opens the logistics dialog.
     */
    @OnClick({R.id.Order_Details_Send})
    void Onclicks() {
        if (DataBeans.getSendType().equals("1")) {
            getSendInfo(Id);
        } else {
            GetDialog(Id);
        }
    }

    /**
     * Confirm-only variant: it still sends the logisticsCompany and logisticsNo keys, but with
     * empty values.
     */
    private void getSendInfo(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("logisticsCompany", "" );
        map.put("logisticsNo", "");
        map.put("id", "" + id);
        mPresenter.getSendInfo(map);
    }

    /**
     * The parameter Id hides the field of the same name and carries the value passed by Onclicks.
     * The input fields are looked up before show(), and the listeners are attached right after it.
     */
    private void GetDialog(String Id) {

        final AddressDialog addressDialog = new AddressDialog(OrderDetailsActivity.this);

        final TextView cancelView = addressDialog.findViewById(R.id.commdialog_tv_cancle);
        final TextView acceptView = addressDialog.findViewById(R.id.commdialog_tv_accpet);
        final EditText mNot_Get_Addlocation_Edits = addressDialog.findViewById(R.id.mNot_Get_Addlocation_Edits);
        final EditText mNot_Get_number_Edits = addressDialog.findViewById(R.id.mNot_Get_number_Edits);
        addressDialog.show();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.cancel();
            }
        });
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either field is blank, the handler returns with no message and the dialog
                // stays open, so nothing is sent until both are filled.
                if (StringUtils.isEmpty(mNot_Get_Addlocation_Edits.getText().toString())) {
                    return;
                }
                if (StringUtils.isEmpty(mNot_Get_number_Edits.getText().toString())) {
                    return;
                }
                getSendInfo("" + Id, mNot_Get_Addlocation_Edits.getText().toString(), mNot_Get_number_Edits.getText().toString());
                // The dialog closes only after the request has been started, and never after a
                // blank-field return.
                addressDialog.cancel();
            }
        });
    }

    /**
     * Delivery variant: it sends the entered logistics company and number together with the order
     * id to the same presenter call as the confirm-only variant.
     */
    private void getSendInfo(String id, String logisticsCompany, String logisticsNo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("logisticsCompany", "" + logisticsCompany);
        map.put("logisticsNo", "" +  logisticsNo);
        map.put("id", "" + id);
        mPresenter.getSendInfo(map);

    }


    /**
     * Caches the bean for Onclicks and then fills the screen. The order of steps matters because
     * later visibility and label changes override earlier ones.
     */
    @Override
    public void GetOrderDetailsSuc(OrderDetailsBean dataBeans) {
        DataBeans = dataBeans;
        // For type 3 orders the pay-type row is hidden and the address caption becomes the
        // self-pickup label, whatever the sendType is.
        if (dataBeans.getType()==3){
            isShowPayType.setVisibility(View.GONE);
            AddressShow.setText("自提地址");
        }

        Order_Details_Creat.setText(StringUtils.isNull(dataBeans.getCreateTimeStr()));
        Order_Details_Status_Str.setText(StringUtils.isNull(dataBeans.getStatusStr()));

        switch (dataBeans.getStatus()) {

            case 3:
                if (dataBeans.getSendType().equals("1")) {//自提

                } else {//商家配送

                }
                break;

        }

        Order_Details_Title.setText("订单" + dataBeans.getStatusStr());
        Order_Details_Full.setText(StringUtils.isNumberNull("" + dataBeans.getPromotionSubtractAmount()));//满减
        Order_Details_Money.setText("¥" + StringUtils.isNull("" + dataBeans.getPayAmount()));//实付款
        Order_Details_number.setText("订单号" + StringUtils.isNull(dataBeans.getIdentifier()));
        Order_Details_Numbers.setText(StringUtils.isNull(""+dataBeans.getTotalNum()) + "件商品   合计");
        Log.e("okhttpokhttp", "WWWWWWWWWW" + StringUtils.isNull("" + dataBeans.getSendType()));
        Log.e("okhttpokhttp", "WWWWWWWWWW" + StringUtils.isNull("" + dataBeans.getSelfPickAddress()));

        // Status 3 and above shows the send-time row. The self-pickup check below runs later and
        // hides the row again, so a self-pickup order at status 3 ends up with it hidden.
        if (dataBeans.getStatus()>2){
            Order_Details_Send_Time.setText(StringUtils.isNull("" + dataBeans.getSendTime()));//送达时间
            SendTimeLayout.setVisibility(View.VISIBLE);

        }

        // Self-pickup orders show the pickup address under the pickup caption; all other orders
        // show the receiving address.
        if (StringUtils.isNull("" + dataBeans.getSendType()).equals("1")) {

            SendTimeLayout.setVisibility(View.GONE);
            AddressShow.setText("自提地址");
            Order_Details_pay_where.setText(StringUtils.isNull("" + dataBeans.getSelfPickAddress()));//自提地址
        } else {
            Order_Details_pay_where.setText(StringUtils.isNull(dataBeans.getReceiveAddress()));//收货地址
        }

        Order_Details_Sales.setText(StringUtils.isNumberNull("" + dataBeans.getCouponSubtractAmount()));//优惠券
        // The action button appears only at status 2. Self-pickup orders get the confirm-order
        // label and others get the deliver label; the click routing in Onclicks uses the same
        // sendType test.
        if (dataBeans.getStatus() == 2) {//待配送
            Order_Details_Send.setVisibility(View.VISIBLE);
            if (dataBeans.getSendType().equals("1")) {
                Order_Details_Send.setText("确认接单");
            } else {
                Order_Details_Send.setText("配送");
            }
        } else {
            Order_Details_Send.setVisibility(View.GONE);
        }
        // Status 1 shows "unpaid". For any other status, payType "1" shows one payment label and
        // every other value shows the card payment label.
        if (dataBeans.getStatus() == 1) {
            Order_Details_pay.setText("未支付");
        } else {
            Order_Details_pay.setText(StringUtils.isNull("" + dataBeans.getPayType()).equals("1") ? "云闪付" : "一卡通支付");//支付方式
        }

        itemRecyclerView(dataBeans.getOrderProductVOS());

    }


    /**
     * Builds a new adapter over the given list each time and sets a vertical layout manager. Each
     * row shows the product's name, price with a ¥ prefix, quantity with an X prefix and image
     * URL.
     */
    private void itemRecyclerView(List<OrderDetailsBean.OrderProductVOSBean> list) {

        baseRecyclerAdapter = new BaseRecyclerAdapter<OrderDetailsBean.OrderProductVOSBean>(OrderDetailsActivity.this, list, R.layout.activity_order_all_item_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, OrderDetailsBean.OrderProductVOSBean item, int position, boolean isScrolling) {
                holder.setText(R.id.Order_item_name, StringUtils.isNull("" + item.getName()));//商品名称
                holder.setText(R.id.Order_item_money, "¥" + StringUtils.isNull("" + item.getPrice()));//价格

                holder.setText(R.id.Order_item_number, "X" + StringUtils.isNull("" + item.getNum()));//商品数量
                holder.setImageByUrl(R.id.Order_item_img, StringUtils.isNull("" + item.getImage()));
            }
        };
        Order_Details_RecycleView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
        Order_Details_RecycleView.setAdapter(baseRecyclerAdapter);

    }


    /**
     * Shows the presenter's error message in a long toast; the screen keeps whatever it last
     * displayed.
     */
    @Override
    public void GetOrderDetailsFail(String msg) {
        ToastUitl.showLong(OrderDetailsActivity.this, msg + "!");
    }

    /**
     * The returned bean is ignored. The success toast is followed by a fresh details request, so
     * the status, button and labels are rebuilt from the server.
     */
    @Override
    public void SendSuc(OrderDetailsBean dataBeans) {
        ToastUitl.showLong(OrderDetailsActivity.this, "操作成功！");
        GetData();
    }

    @Override
    public void SendFail(String msg) {
        ToastUitl.showLong(OrderDetailsActivity.this, msg + "！");
    }

    /**
     * The second argument false is passed with every loading call the presenter makes, at the
     * start of each request.
     */
    @Override
    public void showLoading(String title) {
        promptDialog.showLoading(title, false);
    }


    @Override
    public void stopLoading() {
        // Called by the presenter on both success and error, so the loading dialog closes either
        // way.
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

}
