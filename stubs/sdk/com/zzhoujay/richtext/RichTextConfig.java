/*
 * Stand-in for zzhoujay RichText's configuration builder (the library is not served by any
 * registry), with only the options the app sets. See RichText for what the rendering does.
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public final class RichTextConfig {

    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {

        final String source;
        boolean autoFix = true;
        boolean resetSize;
        int scaleType;
        int cacheType = RichText.CACHE_ALL;
        ImageFixCallback imageFixCallback;
        OnUrlClickListener onUrlClickListener;
        OnImageClickListener onImageClickListener;
        int placeHolderRes;
        int errorImageRes;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /**
         * true shrinks images wider than the TextView to its width (default true).
         */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        /**
         * Ignore the width/height attributes of img. Html hands them over to nobody, so sizes
         * always come from the image itself, as with true.
         */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            this.resetSize = resetSize;
            return this;
        }

        /**
         * How an image sits in its box: 0 top-left unscaled, 1 centred unscaled, other values
         * stretched to the box.
         */
        public RichTextConfigBuild scaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener onUrlClickListener) {
            this.onUrlClickListener = onUrlClickListener;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            this.imageFixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener imageClickListener) {
            this.onImageClickListener = imageClickListener;
            return this;
        }

        /**
         * Drawable shown while an image loads.
         */
        public RichTextConfigBuild placeHolder(int placeHolder) {
            this.placeHolderRes = placeHolder;
            return this;
        }

        /**
         * Drawable shown when an image fails to load.
         */
        public RichTextConfigBuild error(int errorImage) {
            this.errorImageRes = errorImage;
            return this;
        }

        /**
         * 0 none, 1 layout only, 2 all: loaded images are also kept on disk in the folder set by
         * RichText.initCacheDir.
         */
        public RichTextConfigBuild cache(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /**
         * Renders the source into textView and starts loading its images.
         */
        public RichText into(TextView textView) {
            RichText richText = new RichText(this, textView);
            richText.generateAndSet();
            return richText;
        }
    }
}
