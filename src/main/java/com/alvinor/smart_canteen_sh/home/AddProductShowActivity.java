/*
 * Read-only preview of one product. initView takes the product id from the launching intent's
 * extras, GetDataInfo asks the presenter for that product, and GetProductSuc fills the bound text
 * views and the cover image from the returned ProductDetailsBean. The activity implements the
 * whole AddProductView contract, but only product loading, saving and the loading dialog have
 * bodies; the image-upload and category callbacks do nothing here. A successful save shows a toast
 * and closes the screen.
 */
package com.alvinor.smart_canteen_sh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.home.bean.CategoryBean;
import com.alvinor.smart_canteen_sh.home.bean.ProductDetailsBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.bumptech.glide.request.RequestOptions;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.glide.GlideImageLoader;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预览信息
 */

public class AddProductShowActivity extends BaseActivity<AddProductPresenter> implements AddProductView {
    @BindView(R.id.product_Type)
    TextView product_Type;//商品类型
    @BindView(R.id.product_Name)
    TextView product_Name;//商品名字
    @BindView(R.id.product_Price)
    TextView product_Price;//商品价格
    @BindView(R.id.product_PriceBack)
    TextView product_PriceBack;//商品原价
    @BindView(R.id.product_have)
    TextView product_have;//商品存货
    @BindView(R.id.product_Discount)
    TextView product_Discount;//折扣
    @BindView(R.id.product_Desc)
    TextView product_Desc;//描述
    @BindView(R.id.shopHeadImage)
    ImageView shopHeadImage;//上传封面
    @BindView(R.id.shopHeadAdd)
    LinearLayout shopHeadAdd;
    @BindView(R.id.mLinearLayoutDiscount)
    LinearLayout mLinearLayoutDiscount;//折扣
    /**
     * Product id sent with the detail request; it starts as "0" and is overwritten in initView.
     */
    String ids="0";//产品id

    boolean changerHead=false;
    String HeadImageUrl="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_product_show;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddProductPresenter(this);
    }

    @Override
    public void initView() {
        setTitle("预览");

        // The launching intent must carry extras, because getExtras() is dereferenced directly; a
        // missing "ids" key leaves ids null.
        ids=getIntent().getExtras().getString("ids");
        GetDataInfo();
    }

    //请求数据
    private void GetDataInfo() {
        Map<String, String> options = new HashMap<>();
        // The empty-string prefix turns a null ids into the text "null" instead of putting a null
        // value in the map.
        options.put("id", "" + ids);//产品id
        mPresenter.getProduct(options);
    }


    @Override
    public void GetProductSuc(ProductDetailsBean bean) {
        product_Type.setText(StringUtils.isNull(bean.getCategoryName()));
        product_Name.setText(StringUtils.isNull(bean.getName()));
        // Numeric fields are joined with "" to make strings before StringUtils.isNull receives
        // them, so a price of 12.5 arrives as "12.5".
        product_Price.setText(StringUtils.isNull(""+bean.getPrice()));
        // Type 3 hides both the discount value and its row, and any other type shows them; both
        // branches set visibility explicitly, so the result never depends on the layout's
        // defaults.
        if (bean.getType()==3){
            product_Discount.setVisibility(View.GONE);
            mLinearLayoutDiscount.setVisibility(View.GONE);
        }else {
            product_Discount.setVisibility(View.VISIBLE);
            mLinearLayoutDiscount.setVisibility(View.VISIBLE);
        }
        product_Discount.setText(StringUtils.isNull(""+bean.getDiscount()));//折扣率
        product_Desc.setText(StringUtils.isNull(""+bean.getDescription()));//简介
        product_PriceBack.setText(StringUtils.isNull("" + bean.getOldPrice()));//原价
        product_have.setText(StringUtils.isNull("" + bean.getStore()));//商品库存
        // With no image, the add placeholder is shown and the image view hidden; otherwise it is
        // the reverse, and Glide loads the URL with hardware bitmaps disallowed and R.mipmap.bg as
        // the error image.
        if (StringUtils.isEmpty(bean.getImage())){
            shopHeadAdd.setVisibility(View.VISIBLE);
            shopHeadImage.setVisibility(View.GONE);
        }else {
            shopHeadImage.setVisibility(View.VISIBLE);
            shopHeadAdd.setVisibility(View.GONE);
            GlideImageLoader.create(shopHeadImage)
                    .load(bean.getImage(),
                            new RequestOptions()
                                    .disallowHardwareConfig()
                                    .error(R.mipmap.bg));
        }
    }

    @Override
    public void GetProductFail(String message) {

    }

    @Override
    public void GetSaveSuc(ProductDetailsBean bean) {
        ToastUitl.showLong(this,"保存成功！");
        // finish closes the preview once the save has succeeded, after the toast is queued.
        finish();
    }

    @Override
    public void GetSaveFail(String message) {
        ToastUitl.showLong(this,message+"！");
    }


    @Override
    public void showLoading(String message) {
        promptDialog.showLoading(message,false);
    }

    @Override
    public void stopLoading() {
        promptDialog.dismiss();
    }





    @Override
    public void GetSendImageSuc(List<NextImageSendBean> bean) {

    }

    @Override
    public void GetSendImageFail(String message) {

    }




    @Override
    public void GetProductTypeSuc(List<CategoryBean> bean) {

    }

    @Override
    public void GetProductTypeFail(String message) {

    }

}
