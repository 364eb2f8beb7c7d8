/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayerActivity (the engine is not rebuilt here): an
 * Activity that, as Unity's does, makes itself UnityPlayer.currentActivity when it is created.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    /**
     * Unity's also creates and shows a UnityPlayer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
