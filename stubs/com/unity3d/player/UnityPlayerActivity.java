/*
 * Stand-in for Unity's UnityPlayerActivity, the activity that hosts the engine. The engine calls
 * the two hooks when it unloads or quits; here nothing calls them.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
    public void onUnityPlayerUnloaded() {
    }

    public void onUnityPlayerQuitted() {
    }
}
