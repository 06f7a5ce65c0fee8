package com.melvirex.littlebearqueryplatformproject.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the caller change the share content for one platform just before it is shared.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
