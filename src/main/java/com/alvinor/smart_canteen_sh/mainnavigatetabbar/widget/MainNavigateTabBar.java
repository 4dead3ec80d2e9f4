/*
 * Horizontal bar whose tabs each pair an icon, a title and a fragment. addTab builds an
 * equal-width tab view and stores its ViewHolder. A tap or setDefaultSelectedTab calls select,
 * which swaps fragments inside R.id.main_container of the hosting FragmentActivity by hiding the
 * others and showing or adding the chosen one. current marks the selected holder, and refresh
 * repaints a tab's icon and text color from it.
 */
package com.alvinor.smart_canteen_sh.mainnavigatetabbar.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinor.smart_canteen_sh.R;

import java.util.ArrayList;
import java.util.List;

public class MainNavigateTabBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    /**
     * Icon resources for the idle and selected states, plus the tab label.
     */
    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /**
     * Per-tab state: its index in add order, its fragment and params, and the views refresh
     * updates.
     */
    public static class ViewHolder {
        public int tabIndex;
        public Fragment fragment;
        public TabParam param;
        public ImageView icon;
        public TextView title;
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Null until the first successful select, so every tab draws unselected at first.
     */
    private ViewHolder current;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Fragment fragment, TabParam param) {
        ViewHolder holder = new ViewHolder();
        // The index equals the add order, 0 for the first tab, and it also builds the fragment
        // tag.
        holder.tabIndex = holders.size();
        holder.fragment = fragment;
        holder.param = param;

        // Sizes are in dp: at density 2.0 the padding is 10 px and the icon 48 by 48 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, (int) (5 * density), 0, (int) (5 * density));
        holder.icon = new ImageView(getContext());
        tab.addView(holder.icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
        holder.title = new TextView(getContext());
        holder.title.setText(param.title);
        holder.title.setTextSize(12);
        tab.addView(holder.title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(v -> select(holder));
        // Zero width with weight 1 splits the bar evenly, so four tabs each get a quarter.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        holders.add(holder);
        refresh(holder);
    }

    /**
     * Recolors all existing tabs; tabs added later also pick up the new color.
     */
    public void setTabTextColor(int color) {
        textColor = color;
        for (ViewHolder holder : holders) {
            refresh(holder);
        }
    }

    public void setSelectedTabTextColor(int color) {
        selectedTextColor = color;
        for (ViewHolder holder : holders) {
            refresh(holder);
        }
    }

    /**
     * index must be within the added tabs, or the list lookup throws.
     */
    public void setDefaultSelectedTab(int index) {
        select(holders.get(index));
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(ViewHolder holder) {
        // Tabs without a fragment, and repeat taps on the current tab, skip the fragment swap and
        // repaint, yet the listener below is still told.
        if (holder.fragment != null && holder != current) {
            // The cast needs the bar's context to be a FragmentActivity.
            FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            for (ViewHolder other : holders) {
                // Fragments are looked up by tag, so only those added earlier get hidden.
                Fragment shown = manager.findFragmentByTag(tag(other));
                if (shown != null && other != holder) {
                    transaction.hide(shown);
                }
            }
            Fragment fragment = manager.findFragmentByTag(tag(holder));
            // The first selection adds the fragment under its tag; later ones show the existing
            // instance and keep its state.
            if (fragment == null) {
                transaction.add(R.id.main_container, holder.fragment, tag(holder));
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
            // The previous tab is repainted after current moves, so it drops its selected look.
            ViewHolder previous = current;
            current = holder;
            if (previous != null) {
                refresh(previous);
            }
            refresh(holder);
        }
        if (listener != null) {
            listener.onTabSelected(holder);
        }
    }

    private void refresh(ViewHolder holder) {
        boolean selected = holder == current;
        holder.icon.setImageResource(selected ? holder.param.iconSelectedResId : holder.param.iconResId);
        holder.title.setTextColor(selected ? selectedTextColor : textColor);
    }

    private static String tag(ViewHolder holder) {
        // The tag for index 2 is "main_tab_2".
        return "main_tab_" + holder.tabIndex;
    }
}
