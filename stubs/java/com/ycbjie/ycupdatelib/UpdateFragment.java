// Stand-in for the YCUpdateLib app-update library's update dialog: only the members this app calls.
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateFragment extends DialogFragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TextView progress;
    private Button update;

    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl,
                                    String apkName, String desc, String packageName) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putString("url", apkUrl);
        args.putString("name", apkName);
        args.putString("desc", desc);
        args.putString("packageName", packageName);
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, 0);
        fragment.setCancelable(!isForceUpdate);
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "UpdateFragment").commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("发现新版本");
        title.setTextSize(18);
        root.addView(title);
        TextView desc = new TextView(context);
        desc.setText(getArguments().getString("desc"));
        desc.setPadding(0, pad, 0, pad);
        root.addView(desc);
        progress = new TextView(context);
        root.addView(progress);
        update = new Button(context);
        update.setText("更新");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        root.addView(update);
        return root;
    }

    private void download() {
        update.setEnabled(false);
        progress.setText("开始下载");
        final String url = getArguments().getString("url");
        final File file = new File(UpdateUtils.downloadDir(), getArguments().getString("name"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode());
                        long total = conn.getContentLength();
                        long done = 0;
                        long shown = -1;
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                long step = total > 0 ? done * 100 / total : done / 1024;
                                if (step != shown) {
                                    shown = step;
                                    show(total > 0 ? "已下载 " + step + "%" : "已下载 " + step + " KB", false);
                                }
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                    show("下载完成：" + file.getAbsolutePath(), false);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    show("下载失败，请重试", true);
                }
            }
        }).start();
    }

    /** Hands the downloaded apk to the system installer through the app's FileProvider. */
    private void install(File file) {
        Context context = getActivity();
        if (context == null) return;
        Uri uri = FileProvider.getUriForFile(context, getArguments().getString("packageName") + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void show(final String text, final boolean retry) {
        main.post(new Runnable() {
            @Override
            public void run() {
                progress.setText(text);
                update.setEnabled(retry);
            }
        });
    }
}
