/*
 * Loads a promotion made of three pairs of amounts, a base amount and a subtract amount each,
 * shows them in six inputs and sends edited values back. initView requests the current values;
 * GetSalesSuc fills the inputs and keeps the record id in SalesId. The right title button checks
 * every pair, rounds each value down to two decimals into maps, and UpdataHttp adds the id and
 * submits; success closes the screen. One shared input filter keeps every field to at most two
 * decimal places while typing.
 */
package com.alvinor.smart_canteen_sh.home;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.home.bean.SalesBean;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SalesCardActivity extends BaseActivity<SalesCardPresenter> implements SalesCardView {

    @BindView(R.id.mySalesFullOne)
    EditText mySalesFullOne;
    @BindView(R.id.mySalesFullTwo)
    EditText mySalesFullTwo;
    @BindView(R.id.mySalesFullThree)
    EditText mySalesFullThree;
    @BindView(R.id.mySalesCutOne)
    EditText mySalesCutOne;
    @BindView(R.id.mySalesCutTwo)
    EditText mySalesCutTwo;
    @BindView(R.id.mySalesCutThree)
    EditText mySalesCutThree;

    /**
     * Record id from the last successful load; stays empty until GetSalesSuc runs and is sent as
     * it stands.
     */
    String SalesId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_card;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SalesCardPresenter(this);
    }


    @Override
    public void initView() {
        setTitle("促销活动");
        // Requests with an empty map; the answer arrives in GetSalesSuc or GetSalesFail.
        GetData();

        // One filter instance serves all six inputs, since it keeps no per-field data.
        mySalesFullOne.setFilters(new InputFilter[]{lengthFilter});
        mySalesFullTwo.setFilters(new InputFilter[]{lengthFilter});
        mySalesFullThree.setFilters(new InputFilter[]{lengthFilter});
        mySalesCutOne.setFilters(new InputFilter[]{lengthFilter});
        mySalesCutTwo.setFilters(new InputFilter[]{lengthFilter});
        mySalesCutThree.setFilters(new InputFilter[]{lengthFilter});
    }


    private void GetData() {
        Map<String, String> map = new HashMap<>();

        mPresenter.getFullInfo(map);
    }

    /**
     * Rebuilt on each submit click in Onclicks; UpdataHttp must run only after that, since it
     * writes the id into this map.
     */
    Map<String, String> maps;


    private void UpdataHttp() {
        maps.put("id", "" + SalesId);

        mPresenter.getUpdataInfo(maps);
    }


    private InputFilter lengthFilter = new InputFilter() {

        /**
         * 限制金额输入：首位输入点时补成 "0."，小数点后最多两位
         *
         * @param source 即将输入的字符串
         * @param dest   当前已有的内容
         * @param dstart 在dest中光标的位置
         * @return 替换后的内容，null 表示接受输入
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (dest.length() == 0 && source.equals(".")) {
                return "0" + ".";
            }
            String dValue = dest.toString();
            // Example: dest "12.34" with the cursor at index 3 gives 5 - 3 = 2, so the input is
            // dropped; with the cursor at index 2, before the dot, 5 - 2 = 3 and digits may still
            // go into the integer part. Deletions still work, since returning an empty string for
            // an empty source changes nothing.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // 已有两位小数且光标在小数部分时拒绝输入
                if (dotValue.length() == 2 && dest.length() - dstart < 3) {

                    return "";

                }
            }
            return null;
        }
    };


    @OnClick(R.id.tv_right)
    void Onclicks(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Fresh map per click, so values from an earlier, aborted attempt are not carried
                // over.
                maps = new HashMap<>();

                // Each pair needs both amounts; the first pair with an empty field stops the
                // submit with a toast and nothing is sent.
                if (StringUtils.isEmpty(mySalesFullOne.getText().toString() + "") || StringUtils.isEmpty(mySalesCutOne.getText().toString() + "")) {
                    ToastUitl.showLong(this, "满减不能为空！");
                    return;
                } else {
                    // ROUND_DOWN truncates to two decimals, e.g. "12.349" becomes "12.34" and "5"
                    // becomes "5.00".
                    maps.put("baseAmount1", StringUtils.isNull(new BigDecimal(mySalesFullOne.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN) + ""));
                    maps.put("subtractAmount1", StringUtils.isNull(new BigDecimal(mySalesCutOne.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN) + ""));
                }
                if (StringUtils.isEmpty(mySalesFullTwo.getText().toString() + "") || StringUtils.isEmpty(mySalesCutTwo.getText().toString() + "")) {
                    ToastUitl.showLong(this, "满减不能为空！");
                    return;
                } else {
                    maps.put("baseAmount2", StringUtils.isNull(new BigDecimal(mySalesFullTwo.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN) + ""));
                    maps.put("subtractAmount2", StringUtils.isNull(new BigDecimal(mySalesCutTwo.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN) + ""));
                }

                if (StringUtils.isEmpty(mySalesFullThree.getText().toString() + "") || StringUtils.isEmpty(mySalesCutThree.getText().toString() + "")) {
                    ToastUitl.showLong(this, "满减不能为空！");
                    return;
                } else {
                    maps.put("baseAmount3", StringUtils.isNull(new BigDecimal(mySalesFullThree.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN) + ""));
                    maps.put("subtractAmount3", StringUtils.isNull(new BigDecimal(mySalesCutThree.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN) + ""));
                }

                UpdataHttp();

                break;
            default:
                break;
        }
    }


    @Override
    public void GetSalesSuc(SalesBean bean) {
        mySalesFullOne.setText(StringUtils.isNull(bean.getBaseAmount1() + ""));
        mySalesFullTwo.setText(StringUtils.isNull(bean.getBaseAmount2() + ""));
        mySalesFullThree.setText(StringUtils.isNull(bean.getBaseAmount3() + ""));

        mySalesCutOne.setText(StringUtils.isNull(bean.getSubtractAmount1() + ""));
        mySalesCutTwo.setText(StringUtils.isNull(bean.getSubtractAmount2() + ""));
        mySalesCutThree.setText(StringUtils.isNull(bean.getSubtractAmount3() + ""));

        // Kept as text for UpdataHttp.
        SalesId = bean.getId() + "";

    }

    @Override
    public void GetSalesFail(String msg) {
        ToastUitl.showLong(SalesCardActivity.this, msg + "");
    }

    @Override
    public void promotionUpdateSuc(SalesBean bean) {
        ToastUitl.showLong(SalesCardActivity.this, "修改成功！");
        // Closes the screen after a successful save.
        finish();
    }

    @Override
    public void promotionUpdateFail(String msg) {
        ToastUitl.showLong(SalesCardActivity.this, msg + "");
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
