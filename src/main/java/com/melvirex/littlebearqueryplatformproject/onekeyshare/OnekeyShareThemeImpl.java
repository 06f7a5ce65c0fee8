package com.melvirex.littlebearqueryplatformproject.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The settings and share content of one OnekeyShare call, read by the share page. A click on a
 * platform shares the content to it.
 */
public class OnekeyShareThemeImpl {

    /**
     * Share without showing the page.
     */
    protected boolean silent;
    /**
     * Let the user edit the text before sharing.
     */
    protected boolean editable;
    protected boolean dialogMode;
    /**
     * Extra entries shown in the share list.
     */
    protected ArrayList<CustomerLogo> customerLogos = new ArrayList<>();
    /**
     * Extra key/value pairs put into every ShareParams.
     */
    protected HashMap<String, String> customFields = new HashMap<>();
    protected PlatformActionListener actionListener;
    protected ShareContentCustomizeCallback contentCallback;
    /**
     * Share content by key: title, titleUrl, text, imageUrl, imagePath, url, comment, site,
     * siteUrl.
     */
    protected HashMap<String, Object> shareParamsMap = new HashMap<>();
    /**
     * Authorise through the web page instead of the platform's app.
     */
    protected boolean disableSSO;

    /**
     * Shows the share page for this content.
     */
    public void show(Context context) {
        new OnekeySharePage(this).show(context, null);
    }

    /**
     * Shares the content to the platform, reporting to actionListener.
     */
    protected void onPlatformClicked(Platform platform) {
        platform.SSOSetting(disableSSO);
        platform.setPlatformActionListener(actionListener);
        platform.share(toShareParams(platform));
    }

    /**
     * True when there is any text, image or link to share.
     */
    protected boolean hasShareData(Platform platform) {
        return hasValue("text") || hasValue("imagePath") || hasValue("imageUrl") || hasValue("url")
                || hasValue("titleUrl") || hasValue("title");
    }

    protected Platform.ShareParams toShareParams(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(getString("title"));
        params.setTitleUrl(getString("titleUrl"));
        params.setText(getString("text"));
        params.setImageUrl(getString("imageUrl"));
        params.setImagePath(getString("imagePath"));
        params.setUrl(getString("url"));
        params.setComment(getString("comment"));
        params.setSite(getString("site"));
        params.setSiteUrl(getString("siteUrl"));
        for (String key : customFields.keySet()) {
            params.set(key, customFields.get(key));
        }
        if (contentCallback != null) {
            contentCallback.onShare(platform, params);
        }
        return params;
    }

    /**
     * A platform can share when its app is installed.
     */
    protected boolean isPlatformEnabled(Platform platform) {
        return platform.isClientValid();
    }

    private boolean hasValue(String key) {
        String value = getString(key);
        return value != null && !value.equals("");
    }

    private String getString(String key) {
        Object value = shareParamsMap.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
