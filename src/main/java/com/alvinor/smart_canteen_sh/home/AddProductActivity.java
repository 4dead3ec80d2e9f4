/*
 * Builds a form for a product's category, name, price, original price, discount, stock,
 * description and image, and submits it through the presenter as a create or an update. The "ids"
 * extra chooses the mode: "0" starts with an empty form, and any other value first asks the
 * presenter for that product and fills the form in GetProductSuc. Tapping the type field fetches
 * categories and opens a picker dialog whose choice sets ProductTypeId. Tapping the image area
 * checks storage permission, opens the gallery, uploads the compressed file and keeps the returned
 * URL in HeadImageUrl. The save button checks the fields in order and sends a map, and the
 * presenter reports back through the AddProductView callbacks.
 */
package com.alvinor.smart_canteen_sh.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerAdapter;
import com.alvinor.smart_canteen_sh.adapter.BaseRecyclerHolder;
import com.alvinor.smart_canteen_sh.application.MyApp;
import com.alvinor.smart_canteen_sh.dialog.SelectProductTypeDialog;
import com.alvinor.smart_canteen_sh.home.bean.CategoryBean;
import com.alvinor.smart_canteen_sh.home.bean.ProductDetailsBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.bumptech.glide.request.RequestOptions;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.glide.GlideImageLoader;
import com.jiarui.base.promptlibrary.PromptDialog;
import com.jiarui.base.utils.StringUtils;
import com.jiarui.base.utils.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductActivity extends BaseActivity<AddProductPresenter> implements AddProductView {
    /**
     * Product id from the launching intent, replaced in initView; "0" marks a new product, and any
     * other value marks an existing product to load and then update.
     */
    String ids = "0";
    /**
     * Sent unchanged as the "type" field of both create and update requests; replaced by the
     * intent's "Type" extra in initView.
     */
    String Type = "1";

    @Override
    public void initPresenter() {
        mPresenter = new AddProductPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    public void initView() {
        setTitle("添加商品");
        this.promptDialog = new PromptDialog(this);
        // Both extras are read with no defaults, so the launching intent must carry a Bundle
        // holding "ids" and "Type".
        ids = getIntent().getExtras().getString("ids");
        Type = getIntent().getExtras().getString("Type");
        // Only existing products are fetched; a new product keeps every field empty and
        // ProductTypeId blank, so the save check forces a category pick.
        if (!ids.equals("0")) {
            GetDataInfo();
        }
        // The three money-like fields share one two-decimal filter; name and stock are left
        // unfiltered.
        product_Price.setFilters(new InputFilter[]{lengthFilter});

        product_PriceBack.setFilters(new InputFilter[]{lengthFilter});
        product_Discount.setFilters(new InputFilter[]{lengthFilter});
    }

    @BindView(R.id.product_Type)
    TextView product_Type;
    @BindView(R.id.product_Name)
    EditText product_Name;
    @BindView(R.id.product_Price)
    EditText product_Price;
    @BindView(R.id.product_PriceBack)
    EditText product_PriceBack;
    @BindView(R.id.product_Discount)
    EditText product_Discount;
    @BindView(R.id.product_Desc)
    EditText product_Desc;
    SelectProductTypeDialog selectProductTypeDialog;
    BaseRecyclerAdapter<CategoryBean> baseRecyclerAdapter;

    // Limits decimal input to two places after the dot
    private InputFilter lengthFilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Typing a lone dot into an empty field produces "0." instead of ".".
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String dval = dest.toString();
            String[] valArray = dval.split("\\.");
            // Blocks input once two digits follow the dot and the cursor is after the dot. With
            // dest "12.34" (length 5), inserting at dstart 5 gives 5-5=0, which is under 3, so it
            // returns "". Inserting at dstart 1 gives 4 and is allowed, so the whole-number part
            // can still grow.
            if (valArray.length > 1 && valArray[1].length() == 2 && dest.length() - dstart < 3) {
                return "";
            }
            // Returning null keeps the typed text as it is.
            return null;
        }
    };
    int num;

    /**
     * Builds a new dialog on each call and shows it before filling its list. The cancel text
     * closes it without changing the current selection.
     */
    private void GetDialog(List<CategoryBean> categoryBeans) {
        selectProductTypeDialog = new SelectProductTypeDialog(this);
        TextView dialog_cancel = selectProductTypeDialog.findViewById(R.id.commdialog_tv_cancle);
        RecyclerView mRecyclerViewProductType = selectProductTypeDialog.findViewById(R.id.mRecyclerViewProductType);
        selectProductTypeDialog.show();
        initRecyclerView(mRecyclerViewProductType, categoryBeans);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectProductTypeDialog.cancel();
            }
        });
    }

    int thePosition = 0;
    /**
     * Category id picked in the dialog or loaded with an existing product; it stays empty until
     * then, and the save check requires it.
     */
    String ProductTypeId = "";

    /**
     * Each row shows a category name. Tapping a row stores the id as a string in ProductTypeId,
     * copies the name into the type field and dismisses the dialog in selectProductTypeDialog, so
     * GetDialog must set that field first.
     */
    private void initRecyclerView(RecyclerView mRecyclerView, final List<CategoryBean> categoryBeans) {
        baseRecyclerAdapter = new BaseRecyclerAdapter<CategoryBean>(this, categoryBeans, R.layout.dialog_product_type_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final CategoryBean categoryBean, final int position, boolean isScrolling) {
                holder.setText(R.id.doWhat, StringUtils.isNull("" + categoryBean.getName()));
                holder.getView(R.id.doWhat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductTypeId = categoryBean.getId() + "";
                        product_Type.setText(categoryBean.getName() + "");
                        selectProductTypeDialog.dismiss();
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(baseRecyclerAdapter);
    }

    /**
     * Both image views lead to the same permission check and gallery flow.
     */
    @OnClick({R.id.product_Type, R.id.shopHeadImage, R.id.shopHeadAdd, R.id.tv_right,})
    void Onclicks(View view) {
        switch (view.getId()) {
            case R.id.product_Type:
                GetcategoryQuery();
                break;
            case R.id.shopHeadAdd:
                verifyStoragePermissions();
                break;
            case R.id.shopHeadImage:
                verifyStoragePermissions();
                break;
            // Checks run in the order below and stop at the first failure with a toast. The image
            // is checked last, and only for a new product.
            case R.id.tv_right:
                if (StringUtils.isEmpty(ProductTypeId)) {
                    ToastUitl.showLong(this, "商品类型不能为空！");
                    return;
                }
                if (StringUtils.isEmpty(product_Name.getText().toString())) {
                    ToastUitl.showLong(this, "商品名不能为空！");
                    return;
                }
                // Counts Java chars, so a 15-character name passes and a 16-character name fails.
                if (product_Name.getText().toString().length() > 15) {
                    ToastUitl.showLong(this, "商品名不能超过十五个字！");
                    return;
                }
                if (StringUtils.isEmpty(product_Price.getText().toString())) {
                    ToastUitl.showLong(this, "商品价格不能为空！");
                    return;
                }
                if (StringUtils.isEmpty(product_PriceBack.getText().toString())) {
                    ToastUitl.showLong(this, "商品原价不能为空！");
                    return;
                }
                if (StringUtils.isEmpty(product_Discount.getText().toString())) {
                    ToastUitl.showLong(this, "商品折扣不能为空！");
                    return;
                }
                // Only the upper bound is checked: "0.85" passes and "1.2" is rejected.
                if (Double.parseDouble(product_Discount.getText().toString()) > 1) {
                    ToastUitl.showLong(this, "商品折扣不能大于1！");
                    return;
                }
                if (StringUtils.isEmpty(product_have.getText().toString())) {
                    ToastUitl.showLong(this, "商品库存不能为空！");
                    return;
                }
                // Rejects exactly zero; "05" parses to 5 and passes.
                if (Integer.parseInt(product_have.getText().toString()) == 0) {
                    ToastUitl.showLong(this, "商品库存不能为0！");
                    return;
                }
                // An image is required only for a new product. An update leaves out the image
                // field unless a new upload has set changerHead.
                if (ids.equals("0") && StringUtils.isEmpty(HeadImageUrl)) {
                    ToastUitl.showLong(this, "商品图片不能为空！");
                } else {

                    // ids decides whether a create or an update is sent.
                    if (ids.equals("0")) {
                        GetSave();
                    } else {
                        GetSaveTrue();
                    }
                }

                break;
        }
    }

    @BindView(R.id.shopHeadImage)
    ImageView shopHeadImage;
    @BindView(R.id.shopHeadAdd)
    LinearLayout shopHeadAdd;
    @BindView(R.id.product_have)
    EditText product_have;

    /**
     * Create request: id is fixed to "0" and the image URL is always included. Money fields are
     * cut to two places by setScale(2, ROUND_DOWN), not rounded, so "12.345" becomes "12.34" and
     * "5" becomes "5.00".
     */
    private void GetSave() {
        Map<String, String> mapData = new HashMap();
        mapData.put("id", "0");
        mapData.put("name", StringUtils.isNull(product_Name.getText().toString()));
        mapData.put("categoryId", ProductTypeId + "");
        mapData.put("type", "" + Type);
        mapData.put("discount", StringUtils.isNull("" + new BigDecimal(product_Discount.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN))
        );
        mapData.put("image", StringUtils.isNull(HeadImageUrl));
        mapData.put("description", StringUtils.isNull(product_Desc.getText().toString()));
        mapData.put("price", StringUtils.isNull("" + new BigDecimal(product_Price.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN)));
        mapData.put("oldPrice", StringUtils.isNull("" + new BigDecimal(product_PriceBack.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN)));
        // Stock is sent as typed, with no number formatting.
        mapData.put("store", StringUtils.isNull(product_have.getText().toString()));
        mPresenter.getCreate(mapData);
    }

    /**
     * Update request: same fields and scaling as GetSave, but keyed by the loaded id.
     */
    private void GetSaveTrue() {
        Map<String, String> mapData = new HashMap();
        mapData.put("id", ids + "");
        mapData.put("name", StringUtils.isNull(product_Name.getText().toString()));
        mapData.put("categoryId", ProductTypeId + "");
        mapData.put("type", "" + Type);
        mapData.put("discount", StringUtils.isNull("" + new BigDecimal(product_Discount.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN))
        );
        mapData.put("description", StringUtils.isNull(product_Desc.getText().toString()));
        mapData.put("price", StringUtils.isNull("" + new BigDecimal(product_Price.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN)));
        mapData.put("oldPrice", StringUtils.isNull("" + new BigDecimal(product_PriceBack.getText().toString()).setScale(2, BigDecimal.ROUND_DOWN)));
        mapData.put("store", StringUtils.isNull(product_have.getText().toString()));
        // The image key is added only after a successful upload on this screen, so an image that
        // was not changed is not resent.
        if (changerHead) {
            mapData.put("image", HeadImageUrl);
        }

        mPresenter.getUpdate(mapData);
    }

    private void GetSaveData() {

    }

    /**
     * Asks for the product by id; the answer arrives in GetProductSuc or GetProductFail.
     */
    private void GetDataInfo() {
        Map<String, String> mapData = new HashMap();
        mapData.put("id", "" + ids);
        mPresenter.getProduct(mapData);
    }

    /**
     * Sends the current product id with the category query. The list comes back in
     * GetProductTypeSuc, which opens the picker.
     */
    private void GetcategoryQuery() {
        Map<String, String> mapData = new HashMap();
        mapData.put("id", "" + ids);
        mPresenter.getGetcategoryQuery(mapData);
    }

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Below API 23 the gallery opens at once. From API 23 up, only write permission is checked; if
     * it is missing, read and write are both requested with code 100, and
     * onRequestPermissionsResult opens the gallery.
     */
    public void verifyStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
// Check if we have write permission
            int permission = ActivityCompat.checkSelfPermission(MyApp.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
// We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        100
                );
            } else {
                selectImg();
            }
        } else {
            selectImg();
        }
    }

    /**
     * Opens the picker for exactly one image, with a camera entry and compression into getPath().
     * The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImg() {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .compressSavePath(getPath())//压缩图片保存地址
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private List<LocalMedia> selectList = new ArrayList<>();
    List<String> mPath = new ArrayList<>();
    List<File> fileList = new ArrayList<>();
    String Name = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the current permission instead of reading grantResults, so the gallery opens
        // only if write access is now granted. A denial does nothing.
        if (requestCode == 100 && ActivityCompat.checkSelfPermission(MyApp.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            selectImg();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    // Cleared first so that only the latest pick is uploaded.
                    mPath.clear();
                    // 例如 LocalMedia 里面返回四种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        Log.e("图片-----》", media.getCompressPath());
                        // The compressed path is used because selectImg sets compress(true).
                        mPath.add(media.getCompressPath());
                    }
                    GetData();
                    break;
            }
        }
    }


    /**
     * Turns the picked paths into files, skipping any path equal to "无", and returns without a
     * request when none remain. Otherwise it uploads them with an empty form map, and the answer
     * arrives in GetSendImageSuc or GetSendImageFail.
     */
    private void GetData() {
        fileList.clear();
        HashMap<String, String> mapData = new HashMap();
        for (int i = 0; i < mPath.size(); i++) {

            if (!mPath.get(i).equals("无")) {
                fileList.add(new File(mPath.get(i)));
            }
        }
        if (fileList.size() == 0) {
            return;
        }
        mPresenter.getNextImageSend(mapData, fileList);
    }

    /**
     * Builds the compression folder path under external storage and tries to create the folder; it
     * returns the same path whatever mkdirs reports.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/smart_canteen/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Only the first returned URL is kept. Setting changerHead here makes an update include the
     * image, and the preview takes the place of the add button.
     */
    @Override
    public void GetSendImageSuc(List<NextImageSendBean> data) {
        changerHead = true;
        HeadImageUrl = data.get(0).getUrl();
        shopHeadImage.setVisibility(View.VISIBLE);
        shopHeadAdd.setVisibility(View.GONE);
        GlideImageLoader.create(shopHeadImage).load(data.get(0).getUrl(), new RequestOptions().disallowHardwareConfig().error(R.mipmap.bg));


    }

    @Override
    public void GetSendImageFail(String msg) {
        ToastUitl.showLong(this, msg);
    }

    @Override
    public void GetProductSuc(ProductDetailsBean data) {
        product_Name.setText(StringUtils.isNull(data.getName()));
        product_Price.setText(StringUtils.isNull(data.getPrice() + ""));
        product_Discount.setText(StringUtils.isNull(data.getDiscount() + ""));
        product_Desc.setText(StringUtils.isNull(data.getDescription() + ""));
        product_Type.setText(StringUtils.isNull(data.getCategoryName() + ""));
        product_PriceBack.setText(StringUtils.isNull(data.getOldPrice() + ""));
        product_have.setText(StringUtils.isNull(data.getStore() + ""));
        ProductTypeId = data.getCategoryId() + "";
        if(StringUtils.isEmpty(data.getImage())){
            shopHeadAdd.setVisibility(View.VISIBLE);
            shopHeadImage.setVisibility(View.GONE);
        }else {
            shopHeadImage.setVisibility(View.VISIBLE);
            shopHeadAdd.setVisibility(View.GONE);
            GlideImageLoader.create(shopHeadImage).load(data.getImage(), new RequestOptions().disallowHardwareConfig().error(R.mipmap.bg));

        }

    }

    @Override
    public void GetProductFail(String msg) {
        ToastUitl.showLong(this, msg + "！");
    }

    /**
     * Closes the screen after either a create or an update succeeds.
     */
    @Override
    public void GetSaveSuc(ProductDetailsBean data) {
        ToastUitl.showLong(this, "保存成功！");
        finish();
    }

    @Override
    public void GetSaveFail(String msg) {
        ToastUitl.showLong(this, msg + "！");
    }

    /**
     * Each category load opens a new picker dialog.
     */
    @Override
    public void GetProductTypeSuc(List<CategoryBean> bean) {
        GetDialog(bean);
    }

    @Override
    public void GetProductTypeFail(String msg) {

    }

    /**
     * URL of the last uploaded image; empty until an upload succeeds.
     */
    String HeadImageUrl = "";

    @Override
    public void showLoading(String loading) {
        this.promptDialog.showLoading(loading, false);
    }

    @Override
    public void stopLoading() {
        this.promptDialog.dismiss();
    }

    /**
     * Set to true only in GetSendImageSuc and never reset here; it decides whether GetSaveTrue
     * sends the image.
     */
    boolean changerHead = false;
}
