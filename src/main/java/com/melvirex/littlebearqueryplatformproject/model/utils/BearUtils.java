/*
 * Static helpers shared across the app: runtime permission requests, pinyin ordering of UserBean
 * lists, soft keyboard control, network checks, URL normalization, lenient number parsing and
 * content sharing. The share path runs shareContent → saveBitmapForShare, which checks
 * isSdCardMounted, writes the image into the directory from getShareCacheDir, and passes that
 * local path to an OnekeyShare dialog. toAbsoluteUrl prefixes relative URLs with the scheme from
 * CustomConfig or with server bases held by RequestFactory. Methods keep no state between calls,
 * and diagnostics go through LogUtils.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.greenBean.UserBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.onekeyshare.OnekeyShare;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义的 工具类
 */

public class BearUtils {
    public static Display display = null;
    public BearUtils() {
    }

    /**
     * On API 23 and above, each permission not yet granted is collected, and only those are
     * requested in one batch. requestCode is 1 when at least one is missing and 0 otherwise, so
     * the request fires only when needed and the answer reaches the activity's
     * onRequestPermissionsResult with code 1. Below API 23 nothing is requested, because
     * permissions are granted at install time.
     */
    public static void checkAndRequestPermissions(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int requestCode = 0;
            ArrayList<String> permissionsInfo = new ArrayList<>();
            for (String item : permissions) {
                int check = activity.checkSelfPermission(item);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    requestCode |= 0x01;
                    permissionsInfo.add(item);
                }
            }
            if (requestCode > 0) {
                String[] permission = new String[permissionsInfo.size()];
                activity.requestPermissions(permissionsInfo.toArray(permission), requestCode);
            }
        }
        LogUtils.logDebugWithTag("BearUtils","BearUtils---申请权限");
    }

    /**
     * 对friends进行排序拼音排序
     * @param friendsList
     */
    public static void sortFriendsByPinyin(List<UserBean> friendsList) {
        if (friendsList != null && friendsList.size() > 0) {
            // Raw comparator that orders UserBeans by the pinyin of NickName. For example, "张三"
            // compares as its pinyin string, so Chinese and Latin names sort in one alphabetical
            // sequence; any non-UserBean pair compares as equal.
            Comparator comparator = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    int res=0;
                    if (o1 instanceof UserBean && o2 instanceof UserBean) {
                        UserBean s1 = (UserBean) o1;
                        UserBean s2 = (UserBean) o2;
                        res = PinyinUtil.getPinyin(s1.NickName).compareTo(PinyinUtil.getPinyin(s2.NickName));
                    }
                    return res;
                }
            };
            // Sorts the caller's list in place, and Collections.sort is stable, so users with
            // equal pinyin keep their order. A null or empty list is left untouched.
            Collections.sort(friendsList, comparator);
        }
    }

    /**
     * With select-all-on-focus set before requestFocus, the existing text is highlighted so typing
     * replaces it. Any failure here, such as a missing service, is printed rather than thrown.
     */
    public static void showSoftInput(EditText editText, Context context) {
        try {
            editText.setSelectAllOnFocus(true);
            editText.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) context.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding needs the window token of a view that is attached to the window currently holding the
     * keyboard.
     */
    public static void hideSoftInput(View view, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     *  判断一个字符串是否都为数字
     *  true  该字符串只有数字
     *  false 该字符串有数字以及其他字符
     */
    public static boolean isNumeric(String str){
        // The star quantifier also accepts zero digits: "123" is true, "12a" is false and "" is
        // true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWiFiNetworkInfo.isConnected();
    }

    public static boolean isNetworkAvailable()
    {
        boolean result = false;
        ConnectivityManager mConnectivityManager = (ConnectivityManager)BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses the application context from BaseApplication, so it can be called without an
        // activity. When there is no active network the info is null and the result is false.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null)
        {
            return mNetworkInfo.isAvailable();
        }

        return result;
    }

    /**
     * Never returns null: a null input becomes an empty string. Any value starting with "http"
     * (which includes "https") passes through unchanged.
     */
    @NonNull
    public static String toAbsoluteUrl(String strUrl) {
        if (strUrl == null) {
            strUrl = "";
        } else if (!strUrl.startsWith("http")) {
            if (strUrl.startsWith("//")) {
                strUrl = (CustomConfig.isHttps ? "https:" : "http:") + strUrl;
            } else if (strUrl.startsWith("fileUpload/")) {
                strUrl = RequestFactory.getRequestFactory().socketServerImg + strUrl;
            } else if (strUrl.startsWith("/mall")) {
                strUrl = RequestFactory.getRequestFactory().socketServerH5 + strUrl;
            } else {
                strUrl = (CustomConfig.isHttps ? "https://" : "http://") + strUrl;
            }
        }
        return strUrl;
    }

    /**
     * Skips null elements and returns an empty string for a null array, so ("a", null, 3) gives
     * "a3".
     */
    public static String concatToString(Object... objects) {
        String result = new String();
        if (objects != null) {
            for (Object object : objects) {
                if (object != null)
                    try {
                        result = result.concat(object.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
        return result;
    }

    /**
     * Parsing goes through a double and then a cast, so "3.9" gives 3, "1e3" gives 1000, and "abc"
     * or an empty string gives the default. Out-of-range values saturate at Integer.MAX_VALUE or
     * MIN_VALUE.
     */
    public static int parseIntOrDefault(String object, int defalult) {
        return (int)parseDoubleOrDefault(object, defalult);
    }

    public static long parseLongOrDefault(String object, long defalult) {
        return (long)parseDoubleOrDefault(object, defalult);
    }

    public static double parseDoubleOrDefault(String object, double defalult) {
        double result = defalult;
        if (object != null && object.length()>0)
            try {
                result = Double.parseDouble(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return result;
    }

    /**
     * Creates the share cache directory under external storage on first use, so callers can write
     * into it directly.
     */
    private static String getShareCacheDir() {
        File cacheDir = new File(concatToString(getExternalStoragePath(), "/", ".cache/dayima/concept/"));
        if (!cacheDir.exists()) cacheDir.mkdirs();
        return cacheDir.getAbsolutePath();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void shareContent(Context context, String title, String contentString, String shareUrl, String imageUrl) {
        // If the bitmap cannot be saved, imagePath is null and the dialog is shown without a local
        // image.
        final String imagePath = saveBitmapForShare(BitmapUtils.getBitmapFromUrl(imageUrl));

        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(shareUrl);
        oks.setText(contentString);
        // The same local file path is given as both the image URL and the image path.
        oks.setImageUrl(imagePath);
        oks.setImagePath(imagePath);
        oks.setUrl(shareUrl);
        oks.setComment(contentString);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);
        oks.show(context);
    }
    /**
     * Every call overwrites the same "imageShare.png", so a second share replaces the first image.
     * The path is set only after compress returns, so it returns null if storage is not mounted,
     * the bitmap is null, or writing fails. PNG is lossless, so the quality value 80 has no
     * effect.
     */
    public static String saveBitmapForShare(Bitmap bmp) {
        String shareSavePath = null;
        try {
            if (isSdCardMounted()) {
                File f = new File(getShareCacheDir(), "imageShare.png");
                // Asks for the file to be removed when the VM exits; it stays available for the
                // share dialog until then.
                f.deleteOnExit();
                OutputStream fOut = new BufferedOutputStream(new FileOutputStream(f));
                try {
                    bmp.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                    shareSavePath = f.getPath();
                    fOut.flush();
                } finally {
                    fOut.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareSavePath;
    }
    /**
     * Also used as the gate before writing share images; each call logs the result through
     * LogUtils.
     */
    public static boolean isSdCardMounted() {
        boolean isMonted = false;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            isMonted = true;
            LogUtils.logInfoWithTag("BearUtils", "sd卡存在");
        } else {
            isMonted = false;
            LogUtils.logInfoWithTag("BearUtils", "sd卡不存在");
        }
        return isMonted;
    }
}
