package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 加载网络图片：SimpleDraweeView用Fresco（保留布局中的圆角等设置），其它ImageView用Glide
     *
     * @param placeholderResId 加载中和加载失败时显示的图片
     */
    public static void loadImage(Context context, ImageView imageView, int placeholderResId, String url) {
        if (imageView instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            draweeView.getHierarchy().setPlaceholderImage(placeholderResId);
            draweeView.getHierarchy().setFailureImage(placeholderResId);
            draweeView.setImageURI(url);
        } else {
            Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
        }
    }

    public static void displayImage(Context context, ImageView imageView, int placeholderResId, String url) {
        loadImage(context, imageView, placeholderResId, url);
    }

    /**
     * 加载网络图片（无占位图），如通话界面的背景
     */
    public static void loadImage(String url, Context context, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 同步下载图片，失败时返回null；不能在主线程调用
     */
    public static Bitmap getBitmapFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 把uri指向的图片解码成Bitmap，失败时返回null
     */
    public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 系统裁剪图片的Intent：1:1裁剪，结果写入outputUri
     */
    public static Intent getCropImageIntent(Uri inputUri, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 外部存储根目录下的图片文件
     */
    public static File getImageFile(String fileName) {
        return new File(Environment.getExternalStorageDirectory(), fileName);
    }

    /**
     * 把Bitmap以JPEG格式保存到文件
     */
    public static void saveBitmapToFile(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把Bitmap以JPEG格式保存到文件，并返回这些JPEG字节的Base64字符串（用于json上传）
     */
    public static String bitmapToByteString(File file, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
