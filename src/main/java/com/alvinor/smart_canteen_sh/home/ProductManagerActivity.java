/*
 * Hosts two product-list fragments in a ViewPager and keeps a custom header in step with the
 * selected page. The fragment at index 0 gets UpOn("1") and the one at index 1 gets UpOn("0").
 * Tapping either header area switches pages, and each page change restyles the header text and
 * underline. The radio group picks a product type, forwards it to both fragments through GetHttp
 * and stores it in Type. The add-product button then passes Type on to AddProductActivity.
 */
package com.alvinor.smart_canteen_sh.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.bases.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProductManagerActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;//ViewPager

    private List<Fragment> tabFragments;
    private ContentPagerAdapter contentAdapter;

    private List<String> tabIndicators;

    @BindView(R.id.SelectRadioGroup)
    RadioGroup SelectRadioGroup;

    @BindView(R.id.RelativeLayoutNot)
    RelativeLayout RelativeLayoutNot;

    @BindView(R.id.RelativeLayout)
    RelativeLayout RelativeLayout;

    @BindView(R.id.TextView_Show)
    TextView TextView_Show;

    @BindView(R.id.TextView_ShowNot)
    TextView TextView_ShowNot;

    @BindView(R.id.IsUpLine)
    View IsUpLine;

    @BindView(R.id.NotUpLine)
    View NotUpLine;

    /**
     * Product type last chosen in the radio group; it stays 1 until the user checks another
     * button.
     */
    int Type = 1;

    @OnClick({R.id.RelativeLayoutNot, R.id.RelativeLayout})
    void Onclicks(View view){
        switch (view.getId()) {
            case R.id.RelativeLayout:
                mViewPager.setCurrentItem(0);//转向
                break;
            case R.id.RelativeLayoutNot:
                mViewPager.setCurrentItem(1);//转向
                break;
        }

    }


    @OnClick(R.id.mTextViewAddProduct)
    void Onclicks(){
        Bundle bundle = new Bundle();
        bundle.putString("ids","0");
        bundle.putString("Type",Type+"");
        startActivity(AddProductActivity.class,bundle);
    }

    ProductManagerOnFragment productManagerOnFragment1 = new ProductManagerOnFragment();
    ProductManagerOnFragment productManagerOnFragment2 = new ProductManagerOnFragment();

    @Override
    public void initView() {
        setTitle("商品管理");
        // The fields are replaced by whatever pagerFragment returns for each pager index. Later
        // calls such as UpOn and GetHttp reach those instances.
        productManagerOnFragment1 = (ProductManagerOnFragment) pagerFragment(R.id.mViewPager, 0, productManagerOnFragment1);
        productManagerOnFragment2 = (ProductManagerOnFragment) pagerFragment(R.id.mViewPager, 1, productManagerOnFragment2);
        productManagerOnFragment1.UpOn("1");
        productManagerOnFragment2.UpOn("0");
        initContent();
        SelectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each known button reloads both fragments with its type code and stores that code
                // in Type; an unknown id does neither.
                switch (checkedId){
                    case R.id.SelectRadioButtom_G:
                        GetHttp("2");
                        Type = 2;
                        break;
                    case R.id.SelectRadioButtom_P:
                        GetHttp("1");
                        Type = 1;
                        break;
                    case R.id.SelectRadioButtom_S:
                        GetHttp("3");
                        Type = 3;
                        break;
                }
            }
        });

    }

    private void GetHttp(String type) { //  type  1普通  2  国学  3  素食
        // Both pages get the same type, so the two pages stay filtered alike.
        productManagerOnFragment1.GetHttp(type);
        productManagerOnFragment2.GetHttp(type);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_manager;
    }

    private void initContent() {
        // The adapter reads tabFragments and tabIndicators by index, so both lists are filled here
        // in the same order and to the same length.
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();

        // 初始化tab中的标题
        tabIndicators.add("已上架");
        tabIndicators.add("已下架");

        tabFragments.add(productManagerOnFragment1);
        tabFragments.add(productManagerOnFragment2);

        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // The limit of 3 exceeds the two pages, so neither fragment is torn down while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(contentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected header gets size 17 text, the black_three color and its underline.
                // The other header drops to size 14, the 555555 color and no underline.
                if (position == 0){
                    TextView_Show.setTextSize(17);
                    TextView_Show.setTextColor(getResources().getColor(R.color.black_three));
                    IsUpLine.setVisibility(View.VISIBLE);
                    TextView_ShowNot.setTextSize(14);
                    TextView_ShowNot.setTextColor(getResources().getColor(R.color.view_color_555555));
                    NotUpLine.setVisibility(View.GONE);
                }else{
                    TextView_ShowNot.setTextSize(17);
                    TextView_ShowNot.setTextColor(getResources().getColor(R.color.black_three));
                    NotUpLine.setVisibility(View.VISIBLE);
                    TextView_Show.setTextSize(14);
                    TextView_Show.setTextColor(getResources().getColor(R.color.view_color_555555));
                    IsUpLine.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    //修改间距
    public void reflex(final TabLayout tabLayout) {
        // Posted so it runs after layout, when the tab views may already have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Text that is not yet laid out (width 0) is measured with unspecified
                        // constraints to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //tab宽度取文字宽度，并设置左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // Margins mix units: 10dp converted to pixels plus 25 raw pixels, for
                        // example 20 + 25 = 45 px at density 2.
                        params.leftMargin = dp10 + 25;
                        params.rightMargin = dp10 + 25;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 45 px at density 2 gives 22.5 + 0.5, truncated to 23 dp.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * The page count comes from the title list, while the pages themselves come from the fragment
     * list.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }

    }

}
