package com.melvirex.littlebearqueryplatformproject.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/**
 * Collects the content of one share (title, text, image, links) and shows the share page for it.
 */
public class OnekeyShare {

    private HashMap<String, Object> params = new HashMap<>();
    private boolean disableSSO = false;

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /**
     * Authorisation goes through the web page instead of the platform's app.
     */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void show(Context context) {
        OnekeyShareThemeImpl theme = new OnekeyShareThemeImpl();
        theme.shareParamsMap = params;
        theme.disableSSO = disableSSO;
        theme.show(context);
    }
}
