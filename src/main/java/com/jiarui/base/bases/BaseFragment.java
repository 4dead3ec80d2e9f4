/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout, binds it, records the
 * host activity, creates the presenter and loading dialog, and calls initView last. Everything is
 * tied to the view, not to the fragment: onDestroyView unbinds and destroys the presenter, and a
 * recreated view runs initPresenter again.
 */
package com.jiarui.base.bases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jiarui.base.promptlibrary.PromptDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public P mPresenter;
    public FragmentActivity mActivity;
    public PromptDialog promptDialog;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Set each time the view is created, so the startActivity helpers below work only after
        // onCreateView.
        mActivity = getActivity();
        initPresenter();
        if (mPresenter != null) {
            mPresenter.mContext = mActivity;
        }
        promptDialog = new PromptDialog(mActivity);
        initView();
        return rootView;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Subscriptions are cleared when the view goes, even though the fragment object may live
        // on.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
