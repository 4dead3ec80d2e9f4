/*
 * Screen that decodes one barcode from the camera and returns its text to the caller under the
 * extra "data_return" with RESULT_OK, then closes. initView, which BaseActivity.onCreate calls,
 * arms a single decode and asks for the camera permission if it is missing. The barcode view is
 * resumed in onResume or after the permission answer, and paused in onPause. If the permission is
 * refused, the screen shows a toast and finishes without calling setResult, so the caller receives
 * RESULT_CANCELED.
 */
package com.alvinor.smart_canteen_sh.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alvinor.smart_canteen_sh.R;
import com.google.zxing.ResultPoint;
import com.jiarui.base.bases.BaseActivity;
import com.jiarui.base.utils.ToastUitl;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

/**
 *描述:扫描二维码,结果以 data_return 返回
 */

public class ScanActivity extends BaseActivity {
    DecoratedBarcodeView mBarcodeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle("扫一扫");
        // Looked up by hand here rather than through ButterKnife binding.
        mBarcodeView = (DecoratedBarcodeView) findViewById(R.id.mBarcodeView);
        mBarcodeView.setStatusText("将二维码放入框内,即可自动扫描");
        // decodeSingle delivers only the first decoded result, and the callback finishes the
        // screen right after setting it.
        mBarcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent intent = new Intent();
                intent.putExtra("data_return", result.getText());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
        if (!hasCamera()) {
            // The request code 100 is never compared when the answer arrives;
            // onRequestPermissionsResult only checks the permission again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    private boolean hasCamera() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // onResume skips resuming while the permission is missing, so the preview starts here once
        // the permission is granted.
        if (hasCamera()) {
            mBarcodeView.resume();
        } else {
            ToastUitl.showLong(this, "请允许相机权限,不然无法扫码!");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCamera()) {
            mBarcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused on every onPause, even when the view was never resumed because the permission was
        // missing.
        mBarcodeView.pause();
    }
}
