/*
 * Stand-in for zzhoujay RichText's ImageHolder (the library is not served by any registry): one
 * <img> of a rich text, handed to the ImageFixCallback stages.
 */
package com.zzhoujay.richtext;

public class ImageHolder {

    private final String source;
    private final int position;

    public ImageHolder(String source, int position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "ImageHolder{source='" + source + "', position=" + position + "}";
    }

    /**
     * The size the image is decoded at, given to onSizeReady.
     */
    public static class SizeHolder {
        private final int width;
        private final int height;

        public SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "SizeHolder{width=" + width + ", height=" + height + "}";
        }
    }
}
