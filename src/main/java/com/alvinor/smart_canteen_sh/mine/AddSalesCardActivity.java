/*
 * Screen for creating a coupon from four inputs: a spend threshold, a discount amount, an issue
 * quantity and a number of valid days. The two amount fields get an input filter. A confirm click
 * validates all four fields, packs them as strings into a map and hands it to the presenter. The
 * presenter then calls back through the loading hooks and GetCreateSuc or GetCreateFail. initView
 * must run before any loading call, because it creates the promptDialog those hooks use.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.mine.bean.AddSalesCardBean;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.promptlibrary.PromptDialog;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

/**
 *描述:新增优惠卷
 */

public class AddSalesCardActivity extends BaseActivity<AddSalesCardPresenter> implements AddSalesCardView {
    @BindView(R.id.addSalesCanUse)
    EditText addSalesCanUse;
    @BindView(R.id.addSalesCanUseMoney)
    EditText addSalesCanUseMoney;
    @BindView(R.id.addSalesNumber)
    EditText addSalesNumber;
    @BindView(R.id.addSalesDay)
    EditText addSalesDay;

    // Limits amounts to two decimal places and turns a leading "." into "0."
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Typing "." into an empty field yields "0.", so the text never starts with a bare
            // dot.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String[] str = dest.toString().split("\\.");
            // Once two fractional digits exist, an edit is rejected when it lands in the last
            // three positions. For "12.34" (length 5), typing at dstart 5 gives 5-5=0<3 and is
            // dropped. Typing at dstart 0 gives 5<3 false, so the integer part can still grow.
            if (str.length > 1 && str[1].length() == 2) {
                if (dest.length() - dstart < 3) {
                    return "";
                }
            }
            // Returning null keeps the typed text unchanged.
            return null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sales_card;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddSalesCardPresenter(this);
    }

    @Override
    public void initView() {
        setTitle("新增优惠券");
        promptDialog = new PromptDialog(this);
        // Only the two amount fields are filtered; quantity and days keep their layout input
        // settings.
        addSalesCanUse.setFilters(new InputFilter[]{lengthFilter});
        addSalesCanUseMoney.setFilters(new InputFilter[]{lengthFilter});
    }


    @OnClick(R.id.addSalesTrue)
    void Onclicks() {
        // Emptiness is checked before any parseDouble, since parsing an empty string throws
        // NumberFormatException.
        if (StringUtils.isEmpty(addSalesCanUse.getText().toString())) {
            ToastUitl.showLong(this, "满减金额不能为空！");
        } else if (StringUtils.isEmpty(addSalesCanUseMoney.getText().toString())) {
            ToastUitl.showLong(this, "优惠金额不能为空！");
        } else if (StringUtils.isEmpty(addSalesNumber.getText().toString())) {
            ToastUitl.showLong(this, "发行数量不能为空！");
        } else if (StringUtils.isEmpty(addSalesDay.getText().toString())) {
            ToastUitl.showLong(this, "有效天数不能为空！");
        } else if (Double.parseDouble(addSalesCanUse.getText().toString()) < Double.parseDouble(addSalesCanUseMoney.getText().toString())) {
            ToastUitl.showLong(this, "满减金额不能小于优惠金额！");
        }else if (Double.parseDouble(addSalesCanUse.getText().toString()) == 0||Double.parseDouble(addSalesCanUseMoney.getText().toString()) == 0
                ||Double.parseDouble(addSalesNumber.getText().toString()) == 0||Double.parseDouble(addSalesDay.getText().toString()) == 0){
            ToastUitl.showLong(this, "数量金额不能为0！");
        }else {
            // Reached only when all four fields are non-empty, nonzero and threshold >= discount.
            CreatData();
        }
    }

    private void CreatData() {
        Map<String, String> map = new HashMap<>();
        // A fixed id of "0" is sent with every create request.
        map.put("id", "0");
        // The typed text is sent as-is; addSalesCanUse maps to baseAmount and addSalesCanUseMoney
        // to subtractAmount.
        map.put("baseAmount", "" + addSalesCanUse.getText().toString());
        map.put("day", "" + addSalesDay.getText().toString());
        map.put("subtractAmount", "" + addSalesCanUseMoney.getText().toString());
        map.put("total", "" + addSalesNumber.getText().toString());
        mPresenter.getCreatInfo(map);
    }

    @Override
    public void GetCreateSuc(AddSalesCardBean result) {
        ToastUitl.showLong(this, "新增优惠券成功！");
        // Closes the screen after a successful create.
        finish();
    }

    @Override
    public void GetCreateFail(String msg) {
        // The screen stays open on failure, so the user can edit and retry.
        ToastUitl.showLong(this, msg + "！");
    }

    @Override
    public void showLoading(String title) {
        promptDialog.showLoading(title, false);
    }

    @Override
    public void stopLoading() {
        promptDialog.dismiss();
    }
}
