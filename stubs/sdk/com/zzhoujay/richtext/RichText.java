/*
 * Stand-in for zzhoujay RichText (an HTML/Markdown renderer for TextView, not served by any
 * registry), with only the members the app calls. It renders HTML for real with android.text.Html:
 * links call the urlClick listener (through LinkMovementMethod; a link it does not handle opens with
 * ACTION_VIEW), and each <img> shows the placeholder, is then loaded over HTTP on a background thread
 * through the ImageFixCallback stages (onInit, onLoading, onSizeReady, onImageReady / onFailure) and
 * replaces the placeholder, or the error image on failure. A tap on an image calls the imageClick
 * listener. Markdown, GIF playback and image borders are not written.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rendering starts in generateAndSet, which Html calls back once per img to record its source,
 * placeholder drawable and holder, then rewraps links and images as ClickableSpans before setting
 * the text. load is then started for every recorded image on a two-thread pool shared by all
 * instances, reading first from an 8 MB in-memory cache keyed by source, and otherwise from the
 * network. It reads from the disk folder only when cache type is CACHE_ALL and initCacheDir has
 * already run. Results are posted to the main thread, where refresh sets the text again only if
 * the TextView still holds that drawable.
 */
public class RichText {

    static final int CACHE_ALL = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final LruCache<String, Bitmap> BITMAPS = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static File cacheDir;

    private final RichTextConfig.RichTextConfigBuild config;
    private final TextView textView;

    RichText(RichTextConfig.RichTextConfigBuild config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    /**
     * Sets the folder for the disk cache of images; call before the first use.
     */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    /**
     * Frees the images kept in memory; call when the app exits.
     */
    public static void recycle() {
        BITMAPS.evictAll();
    }

    /**
     * Starts a rich text from an HTML source.
     */
    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    void generateAndSet() {
        final List<String> imageUrls = new ArrayList<>();
        final List<ImageHolder> holders = new ArrayList<>();
        final List<UrlDrawable> drawables = new ArrayList<>();
        Spanned spanned = Html.fromHtml(config.source == null ? "" : config.source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source, imageUrls.size());
                imageUrls.add(source);
                if (config.imageFixCallback != null) {
                    config.imageFixCallback.onInit(holder);
                }
                UrlDrawable drawable = new UrlDrawable();
                drawable.show(loadDrawable(config.placeHolderRes, Color.LTGRAY), -1, -1);
                holders.add(holder);
                drawables.add(drawable);
                return drawable;
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (config.onUrlClickListener == null || !config.onUrlClickListener.urlClicked(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        widget.getContext().startActivity(intent);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (config.onImageClickListener != null) {
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                final int position = drawables.indexOf(span.getDrawable());
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        config.onImageClickListener.imageClicked(imageUrls, position);
                    }
                }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        for (int i = 0; i < holders.size(); i++) {
            load(holders.get(i), drawables.get(i));
        }
    }

    private void load(final ImageHolder holder, final UrlDrawable drawable) {
        final ImageFixCallback fix = config.imageFixCallback;
        if (fix != null) {
            fix.onLoading(holder);
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BITMAPS.get(holder.getSource());
                    if (bitmap == null) {
                        byte[] data = readImage(holder.getSource());
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        if (options.outWidth <= 0 || options.outHeight <= 0) {
                            throw new IOException("not an image: " + holder.getSource());
                        }
                        if (fix != null) {
                            fix.onSizeReady(holder, options.outWidth, options.outHeight,
                                    new ImageHolder.SizeHolder(options.outWidth, options.outHeight));
                        }
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap == null) {
                            throw new IOException("cannot decode: " + holder.getSource());
                        }
                        BITMAPS.put(holder.getSource(), bitmap);
                    }
                    final Bitmap image = bitmap;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fix != null) {
                                fix.onImageReady(holder, image.getWidth(), image.getHeight());
                            }
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(textView.getResources(), image);
                            if (config.scaleType == 0) {
                                bitmapDrawable.setGravity(Gravity.TOP | Gravity.LEFT);
                            } else if (config.scaleType == 1) {
                                bitmapDrawable.setGravity(Gravity.CENTER);
                            }
                            drawable.show(bitmapDrawable, image.getWidth(), image.getHeight());
                            refresh(drawable);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fix != null) {
                                fix.onFailure(holder, e);
                            }
                            drawable.show(loadDrawable(config.errorImageRes, Color.DKGRAY), -1, -1);
                            refresh(drawable);
                        }
                    });
                }
            }
        });
    }

    /**
     * The image bytes: from the disk cache when caching all, else from the network (then cached).
     */
    private byte[] readImage(String source) throws IOException {
        File cached = null;
        if (config.cacheType == CACHE_ALL && cacheDir != null) {
            cached = new File(cacheDir, Integer.toHexString(source.hashCode()) + "_" + source.length());
            if (cached.exists()) {
                return readAll(new FileInputStream(cached));
            }
        }
        byte[] data = readAll(new URL(source).openStream());
        if (cached != null) {
            FileOutputStream out = new FileOutputStream(cached);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
        return data;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private Drawable loadDrawable(int resId, int fallbackColor) {
        if (resId != 0) {
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
            if (drawable != null) {
                return drawable;
            }
        }
        return new ColorDrawable(fallbackColor);
    }

    /**
     * Lays the text out again when an image changed size, if the TextView still shows this text
     * (list rows get reused for other messages).
     */
    private void refresh(UrlDrawable drawable) {
        CharSequence current = textView.getText();
        if (current instanceof Spanned) {
            for (ImageSpan span : ((Spanned) current).getSpans(0, current.length(), ImageSpan.class)) {
                if (span.getDrawable() == drawable) {
                    textView.setText(current);
                    return;
                }
            }
        }
    }

    /**
     * The drawable Html keeps for an img: it shows the placeholder, then the image or the error.
     */
    private class UrlDrawable extends Drawable {
        private Drawable drawable;

        void show(Drawable newDrawable, int width, int height) {
            if (width <= 0 || height <= 0) {
                width = newDrawable.getIntrinsicWidth() > 0 ? newDrawable.getIntrinsicWidth() : 100;
                height = newDrawable.getIntrinsicHeight() > 0 ? newDrawable.getIntrinsicHeight() : 100;
            }
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (config.autoFix && maxWidth > 0 && width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            newDrawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            drawable = newDrawable;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
