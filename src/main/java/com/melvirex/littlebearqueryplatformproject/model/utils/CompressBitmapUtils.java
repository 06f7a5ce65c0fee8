package com.melvirex.littlebearqueryplatformproject.model.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：按尺寸采样读入图片，按质量压缩保存到sd卡
 */
public class CompressBitmapUtils {
    /**
     * 长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1280;

    public interface Callback {
        void onSaved(String filePath);
    }

    /**
     * 读入path的图片，长边大于MAX_SIDE时按2的倍数缩小
     */
    public static Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片以JPEG(质量80)保存到sd卡的dirName目录下，保存后回调文件路径
     */
    public static void saveBitmap(Bitmap bitmap, String dirName, Callback callback) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            callback.onSaved(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
