/*
 * Shows the shop-detail form: it loads the current name, address, description and head image
 * through the presenter, lets the user tick business weekdays and build a list of opening/closing
 * time rows, and saves it all back. Picking a head image runs verifyStoragePermissions, then
 * selectImg, then onActivityResult, which collects the compressed paths, then GetData, which
 * uploads them, then GetSendImageSuc, which stores the returned URL that GetSave sends. All time
 * rows share one date picker: a row click sets Type, TimeView and positions before showing it, and
 * the picker callback reads those fields to decide which bean and view receive the time. The
 * presenter reports back through the Suc/Fail callbacks, which update views or show a toast.
 */
package com.alvinor.smart_canteen_sh.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.alvinor.smart_canteen_sh.mine.bean.AddShopDayTimeBean;
import com.alvinor.smart_canteen_sh.mine.bean.AddShopWeekBean;
import com.alvinor.smart_canteen_sh.mine.bean.UserInfoBean;
import com.alvinor.smart_canteen_sh.mine.order.orderbean.NextImageSendBean;
import com.alvinor.smart_canteen_sh.utils.CustomDatePicker;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddShopActivity extends BaseActivity<AddShopPresenter> implements AddShopView {

    @BindView(R.id.ShopName)
    EditText ShopName;
    @BindView(R.id.ShopWhereDetails)
    EditText ShopWhereDetails;
    @BindView(R.id.ShopDetailsTextView)
    EditText ShopDetailsTextView;
    @BindView(R.id.shopHeadImage)
    ImageView shopHeadImage;
    @BindView(R.id.mRecyclerViewWeek)
    RecyclerView mRecyclerViewWeek;
    @BindView(R.id.mRecyclerViewTime)
    RecyclerView mRecyclerViewTime;
    @BindView(R.id.shopHeadAdd)
    LinearLayout shopHeadAdd;

    /**
     * Backs the weekday grid; initView fills it with one bean per WeekDay label, and the beans'
     * select flags become the businessWeek JSON in GetSave.
     */
    List<AddShopWeekBean> addShopWeekBeans;
    BaseRecyclerAdapter<AddShopWeekBean> baseRecyclerAdapter;
    BaseRecyclerAdapter<AddShopDayTimeBean> beanBaseRecyclerAdapter;

    /**
     * Backs the time-row list; it starts with one empty row, mTextViewAddTime appends rows and
     * each row's delete button removes its own.
     */
    List<AddShopDayTimeBean> addShopDayTimeBeans;


    String[] WeekDay = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Rebuilt by initDatePicker before every show, so its title follows the current Type.
     */
    private CustomDatePicker customDatePicker1;
    /**
     * The TextView of the row last clicked; the picker callback writes the chosen time into it.
     */
    TextView TimeView;

    int num;
    /**
     * 1 makes the picker callback set a start time, any other value an end time; a row click sets
     * it before calling initDatePicker.
     */
    int Type = 1;
    /**
     * Current time as "yyyy-MM-dd HH:mm", set once in initView and used as the picker's
     * preselected value.
     */
    String now;
    String TimeOne;
    /**
     * Index of the time row whose bean receives the next picked time.
     */
    int positions;

    /**
     * Compressed file paths from the latest gallery pick, turned into upload files by GetData.
     */
    List<String> mPath = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    List<File> fileList = new ArrayList<>();

    String Name = "";
    /**
     * Set only by GetSendImageSuc; while false, GetSave sends no "image" key.
     */
    boolean changerHead = false;
    String HeadImageUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_shop;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AddShopPresenter(this);
    }

    @Override
    public void initView() {
        promptDialog = new PromptDialog(this);
        mRecyclerViewTime.setNestedScrollingEnabled(true);
        mRecyclerViewWeek.setNestedScrollingEnabled(true);

        setTitle("店铺详情");
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        addShopWeekBeans = new ArrayList<>();
        addShopDayTimeBeans = new ArrayList<>();

        // One empty row so the form opens with a single opening-hours row.
        AddShopDayTimeBean addShopDayTimeBean = new AddShopDayTimeBean();
        addShopDayTimeBeans.add(addShopDayTimeBean);

        initDatePicker();

        initRecyclerView();
        initRecyclerViewTime();

        // One bean per label; the bound 7 equals WeekDay's length.
        for (int i = 0; i < 7; i++) {
            AddShopWeekBean addShopWeekBean = new AddShopWeekBean();
            addShopWeekBean.setWeekDay("" + WeekDay[i]);
            addShopWeekBeans.add(addShopWeekBean);
        }

        // Asks for the current shop data with an empty map; the answer arrives in GetUserInfoSuc
        // or GetUserInfoFail.
        GetUserInfo();
    }

    private void initRecyclerView() {
        baseRecyclerAdapter = new BaseRecyclerAdapter<AddShopWeekBean>(this, addShopWeekBeans, R.layout.addshop_week_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, AddShopWeekBean item, int position, boolean isScrolling) {

                holder.setText(R.id.mCheckBox, item.getWeekDay());
                // The checkbox writes its state straight into the bean at this position, so
                // GetSave reads selection from the beans, not from the views.
                CheckBox mCheckBox = holder.getView(R.id.mCheckBox);
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        addShopWeekBeans.get(position).setSelect(isChecked);

                    }
                });


            }
        };

        // Four columns, so the seven weekdays fill two rows of 4 and 3.
        mRecyclerViewWeek.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewWeek.setAdapter(baseRecyclerAdapter);
    }

    private void initRecyclerViewTime() {
        beanBaseRecyclerAdapter = new BaseRecyclerAdapter<AddShopDayTimeBean>(this, addShopDayTimeBeans, R.layout.add_shop_layout) {
            @Override
            public void convert(BaseRecyclerHolder holder, AddShopDayTimeBean item, int position, boolean isScrolling) {
                TextView TimeSelectOpen = holder.getView(R.id.TimeSelectOpen);
                TextView TimeSelectClose = holder.getView(R.id.TimeSelectClose);
                // Both labels show the bean's times, which stay empty until a time is picked.
                TimeSelectOpen.setText(item.getStartTime());
                TimeSelectClose.setText(item.getEndTime());
                TimeSelectOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type is set before initDatePicker because the picker's title is chosen
                        // from Type when it is built; TimeView and positions tell the callback
                        // where to write.
                        Type = 1;
                        initDatePicker();
                        TimeView = TimeSelectOpen;
                        positions = position;
                        customDatePicker1.show("3000-01-01 00:00");
                        customDatePicker1.setSelectedTime(now);

                    }
                });
                TimeSelectClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Type = 2;
                        initDatePicker();
                        TimeView = TimeSelectClose;
                        positions = position;
                        customDatePicker1.show("3000-01-01 00:00");
                        customDatePicker1.setSelectedTime(now);
                    }
                });
                // Removes the row at the position captured when this row was bound, then redraws
                // the whole list.
                holder.getView(R.id.DetelePosition).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addShopDayTimeBeans.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };

        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewTime.setAdapter(beanBaseRecyclerAdapter);
    }


    private void initDatePicker() {

        // The callback keeps the text after the first space, reparses it as HH:mm and appends
        // ":00"; a timestamp whose time part is "09:30" becomes "09:30:00".
        customDatePicker1 = new CustomDatePicker(this, timestamp -> {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            Date d = null;
            try {
                d = sdf.parse(timestamp.split(" ")[1]);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            TimeOne = sdf.format(d) + ":00";
            TimeView.setText(TimeOne);
            // Type 1 fills startTime of the bean at positions, any other value fills endTime.
            if (Type == 1) {
                addShopDayTimeBeans.get(positions).setStartTime(TimeOne);
            } else {
                addShopDayTimeBeans.get(positions).setEndTime(TimeOne);
            }
        },
                "1980-01-01 00:00",

                "3000-01-01 00:00", Type == 1 ? "开始营业时间" : "结束营业时间");
        // Only hour and minute wheels are shown, and the callback discards the date part.
        customDatePicker1.showSpecificOnlyTime();// 只显示时间
        customDatePicker1.setIsLoop(false);// 不允许循环滚动
    }

    /**
     * tv_right validates and saves, both head-image views start the image pick, and
     * mTextViewAddTime appends an empty time row.
     */
    @OnClick({R.id.shopHeadAdd, R.id.shopHeadImage, R.id.mTextViewAddTime, R.id.tv_right})
    void Onclicks(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Address is checked before name, so with both empty only the address message
                // shows.
                if (StringUtils.isEmpty(ShopWhereDetails.getText().toString())) {
                    ToastUitl.showLong(this, "地址不能为空！");

                    return;
                }
                if (StringUtils.isEmpty(ShopName.getText().toString())) {
                    ToastUitl.showLong(this, "店名不能为空！");

                    return;
                }
                GetSave();

                break;
            case R.id.shopHeadAdd:
                verifyStoragePermissions();
                break;
            case R.id.shopHeadImage:
                verifyStoragePermissions();
                break;

            case R.id.mTextViewAddTime:
                // New rows are empty; GetSave leaves them out until a time is set.
                AddShopDayTimeBean addShopDayTimeBean = new AddShopDayTimeBean();
                addShopDayTimeBeans.add(addShopDayTimeBean);

                beanBaseRecyclerAdapter.notifyDataSetChanged();
                break;

        }
    }

    private void GetUserInfo() {
        Map<String, String> map = new HashMap<>();
        mPresenter.getUserInfo(map);
    }

    private void GetSaveData() {
    }


    /**
     * Builds the save map: address, description and name as text passed through
     * StringUtils.isNull, businessTime as a JSON array string, businessWeek as a JSON object
     * string, and image only after an upload succeeded.
     */
    private void GetSave() {

        Map<String, String> map = new HashMap<>();
        map.put("address", StringUtils.isNull(ShopWhereDetails.getText().toString()));
        map.put("description", StringUtils.isNull(ShopDetailsTextView.getText().toString()));

        JSONArray businessTime = new JSONArray();

        for (int i = 0; i < addShopDayTimeBeans.size(); i++) {

            // A row is sent when either time is set, so rows with both times empty are dropped;
            // with rows [09:00:00 to 18:00:00, empty], businessTime holds one object.
            if (!StringUtils.isEmpty(addShopDayTimeBeans.get(i).getStartTime()) || !StringUtils.isEmpty(addShopDayTimeBeans.get(i).getEndTime())) {
                JSONObject jsonObject2 = new JSONObject();

                try {
                    jsonObject2.put("startTime", addShopDayTimeBeans.get(i).getStartTime());
                    jsonObject2.put("endTime", addShopDayTimeBeans.get(i).getEndTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                businessTime.put(jsonObject2);
            }
        }

        JSONObject businessWeek = new JSONObject();

        // Every weekday label becomes a key, "1" if ticked and "0" if not; with only the first box
        // ticked, the first label maps to "1" and the other six to "0".
        for (int i = 0; i < addShopWeekBeans.size(); i++) {

            try {
                businessWeek.put("" + addShopWeekBeans.get(i).getWeekDay(), addShopWeekBeans.get(i).isSelect() ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        map.put("businessTime", businessTime.toString());
        map.put("businessWeek", businessWeek.toString());
        if (changerHead) {
            map.put("image", HeadImageUrl);
        }
        map.put("name", StringUtils.isNull(ShopName.getText().toString()));

        // The result comes back in GetSaveSuc or GetSaveFail.
        mPresenter.getUpdata(map);

    }


    /**
     * From API 23 on, only the write permission is checked; if it is missing, both storage
     * permissions are requested with code 100 and the gallery opens later from
     * onRequestPermissionsResult. Below API 23 the gallery opens at once.
     */
    public void verifyStoragePermissions() {

        // Check if we have write permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = ActivityCompat.checkSelfPermission(MyApp.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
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
     * Requested together; the request code 100 is matched in onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void selectImg() {
        // Opens the gallery for exactly one image (min and max 1), with a camera button and
        // compression into getPath(); the result returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) //是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .compressSavePath(getPath())//压缩图片保存地址
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the write permission instead of reading grantResults, so the gallery opens only
        // if that permission is now granted.
        if (requestCode == 100 && ActivityCompat.checkSelfPermission(MyApp.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            selectImg();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored and leaves mPath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // 上传压缩后的图片
                    mPath.clear();
                    for (LocalMedia media : selectList) {
                        Log.e("图片-----》", media.getCompressPath());

                        // Takes the compressed path, which compress(true) in selectImg provides.
                        mPath.add(media.getCompressPath());
                    }
                    GetData();

                    break;
            }
        }
    }

    /**
     * Turns mPath into files, skipping entries equal to the marker string; if none remain, nothing
     * is sent, otherwise the files go up with an empty map and the result arrives in
     * GetSendImageSuc or GetSendImageFail.
     */
    private void GetData() {
        fileList.clear();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mPath.size(); i++) {
            if (!mPath.get(i).equals("无")) {
                File file = new File(mPath.get(i));
                fileList.add(file);
            }
        }
        if (fileList.size() == 0) {
            return;
        }
        mPresenter.getNextImageSend(map, fileList);
    }

    private String getPath() {
        // The same path is returned whether or not mkdirs created the directory just now.
        String path = Environment.getExternalStorageDirectory() + "/smart_canteen/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void GetSendImageSuc(List<NextImageSendBean> data) {

        // Only the first returned item is used; its URL is sent by the next GetSave, and the add
        // placeholder is swapped for the loaded image.
        changerHead = true;
        HeadImageUrl = data.get(0).getUrl();


        shopHeadImage.setVisibility(View.VISIBLE);
        shopHeadAdd.setVisibility(View.GONE);

        GlideImageLoader.create(shopHeadImage).load(data.get(0).getUrl(), new RequestOptions().disallowHardwareConfig().error(R.mipmap.bg));
    }

    @Override
    public void GetSendImageFail(String message) {

        ToastUitl.showLong(this, message);

    }

    @Override
    public void GetUserInfoSuc(UserInfoBean bean) {

        // An empty image keeps the add placeholder visible; otherwise the image is loaded, falling
        // back to R.mipmap.bg on error.
        if (StringUtils.isEmpty(bean.getImage())) {
            shopHeadAdd.setVisibility(View.VISIBLE);
            shopHeadImage.setVisibility(View.GONE);

        } else {
            shopHeadImage.setVisibility(View.VISIBLE);
            shopHeadAdd.setVisibility(View.GONE);

            GlideImageLoader.create(shopHeadImage).load(bean.getImage(), new RequestOptions().disallowHardwareConfig().error(R.mipmap.bg));
        }

        // Text fields are filled through StringUtils.isNull.
        ShopName.setText(StringUtils.isNull(bean.getName()));
        ShopDetailsTextView.setText(StringUtils.isNull(bean.getDescription()));
        ShopWhereDetails.setText(StringUtils.isNull(bean.getAddress()));

    }

    @Override
    public void GetUserInfoFail(String message) {

        ToastUitl.showLong(this, message);

    }

    @Override
    public void GetSaveSuc(UserInfoBean bean) {

        ToastUitl.showLong(this, "保存成功！");

        // After a successful save the screen closes.
        finish();

    }

    @Override
    public void GetSaveFail(String message) {

        ToastUitl.showLong(this, message);

    }


    @Override
    public void showLoading(String title) {
        promptDialog.showLoading(title, true);
    }

    @Override
    public void stopLoading() {
        promptDialog.dismiss();
    }
}
