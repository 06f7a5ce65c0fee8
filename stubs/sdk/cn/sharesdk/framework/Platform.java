/*
 * Stand-in for ShareSDK's Platform (a share service no registry serves): a share target that takes the app's
 * ShareParams. The share service itself is not rebuilt: no client app is installed, so share() sends nothing.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
    }

    public void share(ShareParams params) {
    }

    /** Whether the platform's client app is installed: never, on this stand-in. */
    public boolean isClientValid() {
        return false;
    }

    /** The fields of one share, by name. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setComment(String comment) {
            set("comment", comment);
        }

        public void setSite(String site) {
            set("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            set("siteUrl", siteUrl);
        }
    }
}
