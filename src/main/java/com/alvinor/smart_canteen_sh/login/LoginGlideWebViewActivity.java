/*
 * Shows the user privacy agreement in a WebView with JavaScript on, caching off and file access
 * off. A custom client takes over link handling: it reloads https links in the same view and drops
 * every other link.
 */
package com.alvinor.smart_canteen_sh.login;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alvinor.smart_canteen_sh.R;
import com.jiarui.base.bases.BaseActivity;

public class LoginGlideWebViewActivity extends BaseActivity {
    @BindView(R.id.myShowWebView)
    WebView myShowWebView;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle("用户隐私协议");
        WebView("https://h5.canteen.example/secret/index.html");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quest_webview;
    }

    /**
     * Settings and the client are applied before loadUrl, so the first page already uses them.
     */
    private void WebView(String mUrl) {
        WebSettings settings = myShowWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(false);////是否可放大缩小

        // 支持js
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false); // 保持布局
        settings.supportMultipleWindows();
        //不使用缓存：
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 不允许访问文件
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(false);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        myShowWebView.setWebViewClient(new WebViewClient() {
            // 重写此方法表明点击网页里面的 https 链接还是在当前的webview里跳转，不跳到浏览器那边；其他链接不打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // 加载需要显示的网页
        myShowWebView.loadUrl(mUrl);
    }
}
