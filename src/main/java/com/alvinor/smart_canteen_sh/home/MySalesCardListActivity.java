/*
 * Shows a three-page sales-card list. A ViewPager holds one fragment per page, and three header
 * blocks act as its tabs. Tapping a header block moves the pager, and each page change restyles
 * the headers so the selected label is larger and darker with its underline shown. A right-side
 * title button opens AddSalesCardActivity. reflex and the dp/px helpers are separate utilities
 * that size a TabLayout's tabs to their text.
 */
package com.alvinor.smart_canteen_sh.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinor.smart_canteen_sh.R;
import com.alvinor.smart_canteen_sh.mine.AddSalesCardActivity;
import com.jiarui.base.bases.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MySalesCardListActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * The three RelativeLayouts are the header tabs for pages 0, 1 and 2 in that order.
     * TextView_Show, TextView_ShowNot and TextView_ShowNotClose are their labels, and IsUpLine,
     * NotUpLine and NotUpLineClose are their underlines.
     */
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
    @BindView(R.id.NotUpLineClose)
    View NotUpLineClose;
    @BindView(R.id.RelativeLayoutClose)
    RelativeLayout RelativeLayoutClose;
    @BindView(R.id.RelativeLayoutNot)
    RelativeLayout RelativeLayoutNot;
    @BindView(R.id.TextView_ShowNotClose)
    TextView TextView_ShowNotClose;
    /**
     * tabIndicators and tabFragments are parallel lists where entry i of each belongs to page i.
     * The adapter takes its page count from tabIndicators, so both lists must have the same
     * length.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    private ContentPagerAdapter contentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_card_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle("优惠券");
        // tv_right is the right-hand title bar text, which is not declared here; on this screen it
        // acts as the add button.
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddSalesCardActivity.class);
            }
        });

        initContent();

    }

    private void initContent() {
        tabIndicators = new ArrayList<String>();
        tabFragments = new ArrayList<Fragment>();

        // The order of these labels sets the page order and must match the order of the fragments
        // added below.
        tabIndicators.add("全部");
        tabIndicators.add("进行中");
        tabIndicators.add("已结束");


        tabFragments.add(new MySalesCardListFragment());
        tabFragments.add(new MySalesCardListOpenFragment());
        tabFragments.add(new MySalesCardListCloseFragment());

        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // A limit of 3 is more than the two other pages there are, so the pager keeps every page's
        // view in place instead of destroying the pages off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(contentAdapter);

        // Header styling follows the pager, not the clicks, so both swiping and tapping a header
        // restyle through this one place.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Each branch sets the two unselected labels to 14sp with color view_color_555555
                // and hides their underlines, then gives the selected label 17sp with color
                // black_three and shows its underline. For example, at position 1 TextView_ShowNot
                // grows and NotUpLine appears.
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


    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of a new one; FragmentPagerAdapter asks for it
            // only when the fragment manager holds no fragment for that position.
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


    @OnClick({R.id.RelativeLayout, R.id.RelativeLayoutNot, R.id.RelativeLayoutClose})
    void Onclicks(View view) {
        // This only changes the page; the header restyling then happens in onPageSelected.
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

            // Clicks are bound only for the three header ids, so those never reach this branch.
            default:
                break;
        }
    }


    /**
     * Runs after the next layout pass through post, so the tab views exist. For each tab it reads
     * the tab view's mTextView field by reflection, clears the tab's padding, sets the tab width
     * to the text width and adds equal side margins.
     */
    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // dp10 is 10dp in pixels. At density 2.0 that is 20, so each side margin below
                    // becomes 20 + 25 = 45 pixels.
                    int dp10 = dip2px(tabLayout.getContext(),10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //通过反射拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // setAccessible lets a non-public field be read. If the field does not
                        // exist, getDeclaredField throws NoSuchFieldException, which is caught
                        // below.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the view reports the width its text wants.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //tab宽度与文字一致，并设置左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10 + 25;
                        params.rightMargin = dp10 + 25;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // The catch is outside the loop, so a failure on one tab leaves that tab and
                    // all later tabs unchanged, while earlier tabs keep their new size.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value for positive input. For example,
        // 10dp at density 1.5 gives 15.0 + 0.5, which becomes 15, and 3dp at density 1.5 gives 4.5
        // + 0.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }



    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // This reverses dip2px with the same rounding; for example, 45 pixels at density 2.0 gives
        // 22.5 + 0.5, which becomes 23dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
