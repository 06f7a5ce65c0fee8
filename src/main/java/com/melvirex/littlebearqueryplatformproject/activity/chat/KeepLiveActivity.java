package com.melvirex.littlebearqueryplatformproject.activity.chat;

import android.app.Activity;
import android.os.Bundle;

/**
 * One-pixel activity started while the screen is off, so the process counts as foreground and is
 * kept alive; KeepLiveManager sizes it and finishes it when the screen comes on.
 */
public class KeepLiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeepLiveManager.getInstance().attachActivity(this);
    }
}
