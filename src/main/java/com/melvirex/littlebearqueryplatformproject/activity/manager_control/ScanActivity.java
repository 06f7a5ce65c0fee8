/*
 * Screen that runs a camera QR scanner and, when a code is decoded, vibrates and replaces itself
 * with a screen chosen from the scanned text. The camera and spotting start in onStart and stop in
 * onStop, so the camera runs only while the screen is visible; the view is released in onDestroy.
 * A result that contains isGroup has its query split into key/value extras. It opens the group-add
 * screen for isGroup=1 and personal details for isGroup=0. Any other result goes to
 * WebViewActivity as its URL.
 */
package com.melvirex.littlebearqueryplatformproject.activity.manager_control;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatInfoGroupAddActivity;
import com.melvirex.littlebearqueryplatformproject.activity.chat.PersonalDetailsActivity;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getSimpleName();
    private QRCodeView qrCodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_qr_code_scan);
        qrCodeView = (ZXingView) findViewById(R.id.zxingview);
        // The delegate must be set before onStart starts spotting, so that results reach
        // onScanQRCodeSuccess.
        qrCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        qrCodeView.startCamera();
        qrCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms to signal a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.info(TAG, "result:" + result);
        vibrate2();
        Intent intent = null;
        // contains matches "isGroup" anywhere in the text, not only as a query key.
        if(result != null && result.contains("isGroup")) {
            String splitStr;
            String[] parts = result.split("\\?");
            // Only the text between the first "?" and any second "?" is parsed. With no "?" the
            // query is empty, which yields one pair ("", "") and no target, so the web view is
            // used.
            splitStr = parts.length > 1 ? parts[1] : "";
            LogUtils.info(TAG, "split=" + splitStr);
            String[] strings = splitStr.split("&");
            // isGroup may come after other keys: every pair is kept until the screen is known
            Bundle extras = new Bundle();
            for(String string : strings){
                // A limit of -1 keeps empty values: "id=" gives ["id", ""], and "id" alone gives
                // ["id"], so both store "". For "a=b=c", the value is "b".
                String[] pair = string.split("=", -1);
                String key = pair[0];
                String value = pair.length > 1 ? pair[1] : "";
                if ("isGroup".equals(key)) {
                    if ("1".equals(value)) {
                        intent = new Intent(this, ChatInfoGroupAddActivity.class);
                    } else if ("0".equals(value)) {
                        intent = new Intent(this, PersonalDetailsActivity.class);
                        intent.putExtra("marker", "3");
                    }
                }
                LogUtils.info(TAG, "key=" + key + ",value=" + value);
                // Every pair goes into extras, isGroup included. A repeated key keeps its last
                // value.
                extras.putString(key, value);
            }
            if (intent != null) {
                intent.putExtras(extras);
            }
        }
        // isGroup other than 0 and 1 is opened as a web page too
        if (intent == null) {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webUrl", result);
        }
        // Finishing first still lets this context start the next screen. Back from that screen
        // does not return to the scanner.
        finish();
        startActivity(intent);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showToast(this, "请检查是否开启照相机权限");
        LogUtils.error(TAG, "打开相机出错");
    }
}
