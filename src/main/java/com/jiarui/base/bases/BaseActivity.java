/*
 * Base activity for all screens. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, calls initPresenter and gives the presenter this activity as context. It then
 * creates the loading dialog and looks up the optional title bar views, and calls initView last so
 * subclasses can use all of them there. onDestroy unbinds the views and lets the presenter clear
 * its subscriptions.
 */
package com.jiarui.base.bases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jiarui.base.R;
import com.jiarui.base.promptlibrary.PromptDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    public P mPresenter;
    public PromptDialog promptDialog;
    public TextView tv_right;
    private TextView tv_title;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        // The presenter is optional; ScanActivity, for example, leaves it null.
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        promptDialog = new PromptDialog(this);
        // Null when the layout has no tv_title view, and setTitle then throws a
        // NullPointerException.
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            // The back view is optional; when present, it closes this screen.
            back.setOnClickListener(v -> finish());
        }
        initView();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 重建后 FragmentPagerAdapter 不再调用 getItem，而是用恢复的 Fragment：取 ViewPager pagerId 第 position 页恢复的那个，没有则用 fragment
     */
    public Fragment pagerFragment(int pagerId, int position, Fragment fragment) {
        // For example, pagerId 5 and position 0 give the tag "android:switcher:5:0".
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return restored == null ? fragment : restored;
    }

    public void disableSwipeBack() {
    }

    public void finishActivityAnim() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and the presenter's subscriptions are cleared only if a
        // presenter was set.
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
