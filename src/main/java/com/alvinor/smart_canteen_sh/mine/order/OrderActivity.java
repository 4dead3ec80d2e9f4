/*
 * Hosts a three-page order list: a ViewPager shows three OrderAllFragment instances, and a header
 * of three clickable areas both selects pages and is restyled whenever a page is selected.
 * initView resolves the three fragments, builds the adapter through initContent, gives each
 * fragment its fixed filter string via GetType, and wires a radio group whose choice is sent to
 * all three fragments through GetHttp. The fragment fields and the two parallel lists are shared
 * state read by the adapter and by GetHttp, so initView must run before any of them is used.
 */
package com.alvinor.smart_canteen_sh.mine.order;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

/**
 * Its view fields are filled by OrderActivity_ViewBinding from the layout named in getLayoutId.
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.SelectRadioGroup)
    RadioGroup SelectRadioGroup;
    @BindView(R.id.SelectRadioButtom_P)
    RadioButton SelectRadioButtom_P;
    @BindView(R.id.SelectRadioButtom_G)
    RadioButton SelectRadioButtom_G;
    @BindView(R.id.SelectRadioButtom_S)
    RadioButton SelectRadioButtom_S;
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
    @BindView(R.id.RelativeLayoutClose)
    RelativeLayout RelativeLayoutClose;
    @BindView(R.id.TextView_ShowNotClose)
    TextView TextView_ShowNotClose;
    @BindView(R.id.NotUpLineClose)
    View NotUpLineClose;
    /**
     * tabIndicators and tabFragments are parallel: index i gives the title and the fragment of
     * page i, and the adapter takes its count from tabIndicators, so both must hold the same
     * number of entries in the same order.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    private ContentPagerAdapter contentAdapter;
    /**
     * These instances are only the defaults handed to pagerFragment in initView; the fields are
     * then overwritten with whatever it returns, so later calls go to the returned objects.
     */
    OrderAllFragment OrderAllFragment1 = new OrderAllFragment();
    OrderAllFragment OrderAllFragment2 = new OrderAllFragment();
    OrderAllFragment OrderAllFragment3 = new OrderAllFragment();


    /**
     * Maps each header area to a page index: RelativeLayout to 0, RelativeLayoutNot to 1,
     * RelativeLayoutClose to 2. Changing the page fires onPageSelected, which restyles the header,
     * so the click itself touches no styling.
     */
    @OnClick({R.id.RelativeLayout, R.id.RelativeLayoutNot, R.id.RelativeLayoutClose})
    void Onclicks(View view) {
        switch (view.getId()) {

            case R.id.RelativeLayout:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.RelativeLayoutNot:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.RelativeLayoutClose:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle("我的订单");
        // The fragments must be resolved before initContent, because initContent copies the
        // current field values into tabFragments; in the other order the adapter would get the
        // default instances. The casts require pagerFragment to return an OrderAllFragment.
        OrderAllFragment1 = (OrderAllFragment) pagerFragment(R.id.mViewPager, 0, OrderAllFragment1);
        OrderAllFragment2 = (OrderAllFragment) pagerFragment(R.id.mViewPager, 1, OrderAllFragment2);
        OrderAllFragment3 = (OrderAllFragment) pagerFragment(R.id.mViewPager, 2, OrderAllFragment3);
        initContent();
        // Each page gets a fixed filter string: page 0 the list "1,2,3,4,5", page 1 "2", page 2
        // "3".
        OrderAllFragment1.GetType("1,2,3,4,5");
        OrderAllFragment2.GetType("2");
        OrderAllFragment3.GetType("3");
        // Whichever radio button becomes checked sends one code to every page: P gives "1", G
        // gives "2", S gives "3"; any other id does nothing.
        SelectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.SelectRadioButtom_G:
                        GetHttp("2");
                        break;
                    case R.id.SelectRadioButtom_P:
                        GetHttp("1");
                        break;
                    case R.id.SelectRadioButtom_S:
                        GetHttp("3");
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Sends the same type to all three fragments, so every page follows the current radio choice,
     * not only the visible one.
     */
    private void GetHttp(String type) {
        OrderAllFragment1.GetHttp(type);
        OrderAllFragment2.GetHttp(type);
        OrderAllFragment3.GetHttp(type);
    }

    private void initContent() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabIndicators.add("全部");
        tabIndicators.add("待发货");
        tabIndicators.add("配送中/自提");
        tabFragments.add(OrderAllFragment1);
        tabFragments.add(OrderAllFragment2);
        tabFragments.add(OrderAllFragment3);
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // A limit of 3 covers every page of this three-page pager, so swiping away does not tear
        // down any page's fragment view.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(contentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected header gets size 17 and black_three with its underline shown; the
                // other two get size 14 and view_color_555555 with underlines hidden. Position 2
                // and anything above it fall into the last branch. Styling changes only on
                // selection, so the look before the first page change is whatever the layout sets.
                if (position == 0) {
                    TextView_ShowNotClose.setTextSize(14);
                    TextView_ShowNot.setTextSize(14);
                    TextView_ShowNotClose.setTextColor(getResources().getColor(R.color.view_color_555555));
                    TextView_ShowNot.setTextColor(getResources().getColor(R.color.view_color_555555));
                    NotUpLineClose.setVisibility(View.GONE);
                    NotUpLine.setVisibility(View.GONE);
                    IsUpLine.setVisibility(View.VISIBLE);
                    TextView_Show.setTextSize(17);
                    TextView_Show.setTextColor(getResources().getColor(R.color.black_three));
                } else if (position == 1) {
                    TextView_ShowNotClose.setTextSize(14);
                    TextView_Show.setTextSize(14);
                    TextView_ShowNotClose.setTextColor(getResources().getColor(R.color.view_color_555555));
                    TextView_Show.setTextColor(getResources().getColor(R.color.view_color_555555));
                    NotUpLineClose.setVisibility(View.GONE);
                    IsUpLine.setVisibility(View.GONE);
                    NotUpLine.setVisibility(View.VISIBLE);
                    TextView_ShowNot.setTextSize(17);
                    TextView_ShowNot.setTextColor(getResources().getColor(R.color.black_three));
                } else {
                    TextView_Show.setTextSize(14);
                    TextView_ShowNot.setTextSize(14);
                    TextView_Show.setTextColor(getResources().getColor(R.color.view_color_555555));
                    TextView_ShowNot.setTextColor(getResources().getColor(R.color.view_color_555555));
                    IsUpLine.setVisibility(View.GONE);
                    NotUpLine.setVisibility(View.GONE);
                    NotUpLineClose.setVisibility(View.VISIBLE);
                    TextView_ShowNotClose.setTextSize(17);
                    TextView_ShowNotClose.setTextColor(getResources().getColor(R.color.black_three));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resizes each tab of a TabLayout so its indicator matches its label: it posts the work so it
     * runs after the tabs are attached, treats child 0 as the tab strip, reads each tab view's
     * private mTextView by reflection, sets the tab width to the label width and spaces tabs with
     * margins. A missing field or denied access is printed and ends the loop, leaving the
     * remaining tabs unchanged.
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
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

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        // Before layout the width is 0; measure(0, 0) passes UNSPECIFIED specs, so
                        // the view reports the natural width of its text.
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距  这里不用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        // dp10 is density-scaled but 25 is raw pixels, so at density 3.0 each
                        // margin is 30 + 25 = 55 px and at density 1.0 it is 35 px.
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

    /**
     * Converts dp to pixels, rounding to nearest for non-negative input: 10 dp at density 1.5
     * gives 15 + 0.5 = 15.5, truncated to 15; at density 2.75 it gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 45 px at density 3.0 gives 15 + 0.5 = 15.5,
     * truncated to 15.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((pxValue / scale) + 0.5f);
    }

    /**
     * 指示器+内容
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * 内容
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prepared instances rather than creating new ones; positions stay below
            // getCount, which is tabIndicators.size().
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
