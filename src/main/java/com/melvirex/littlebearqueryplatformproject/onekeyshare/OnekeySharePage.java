/*
 * Base page for the one-key share UI that reads all of its settings from a shared
 * OnekeyShareThemeImpl: the silent and editable flags, custom logos and fields, action listener,
 * content callback and dialog mode. Subclasses use the final accessors, which read the theme live
 * rather than copying it. Platform clicks, platform enablement and share-param building are handed
 * to the theme.
 */
package com.melvirex.littlebearqueryplatformproject.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.FakeActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 为实现一键分享功能而制作的一个虚假的Activity
 */
public class OnekeySharePage extends FakeActivity {
    private OnekeyShareThemeImpl theme;

    /**
     * The theme is not null-checked here, and every accessor dereferences it.
     */
    public OnekeySharePage(OnekeyShareThemeImpl theme) {
        this.theme = theme;
    }

    protected final boolean isSilent() {
        return theme.silent;
    }

    protected final boolean isEditable() {
        return theme.editable;
    }

    protected final ArrayList<CustomerLogo> getCustomerLogos() {
        return theme.customerLogos;
    }

    protected final HashMap<String, String> getCustomFields() {
        return theme.customFields;
    }

    protected final PlatformActionListener getActionListener() {
        return theme.actionListener;
    }

    protected final ShareContentCustomizeCallback getContentCallback() {
        return theme.contentCallback;
    }

    protected final boolean isDialogMode() {
        return theme.dialogMode;
    }

    protected final void onPlatformClicked(Platform platform) {
        theme.onPlatformClicked(platform);
    }

    protected final Platform.ShareParams getShareParams(Platform platform) {
        // Returns null when the theme has no share data for the platform, so callers must handle a
        // null result.
        return theme.hasShareData(platform) ? theme.toShareParams(platform) : null;
    }

    protected final boolean isPlatformEnabled(Platform platform) {
        return theme.isPlatformEnabled(platform);
    }
}
