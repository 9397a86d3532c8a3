/*
 * The game's activity. Unity's player activity hosts the engine; each lifecycle event is passed
 * on to the SDKFunc hook of the same name after the engine has had it.
 */
package com.ZalneRix.GMClient_Test;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import xc.SDKFunc;

/**
 * Every override calls super before its SDKFunc hook, so the engine has handled the event before
 * SDKFunc sees it; keep that order when adding hooks.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * Robolectric's setup() runs create, start and resume through these overrides, and the tests
     * see Sdk.init logged during it with the product of the channel in quicksdk.channel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKFunc.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKFunc.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKFunc.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKFunc.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKFunc.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKFunc.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKFunc.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data reach SDKFunc unchanged, after the engine has seen
        // them.
        super.onActivityResult(requestCode, resultCode, data);
        SDKFunc.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKFunc.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * newConfig stops here: SDKFunc gets only the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKFunc.onConfigurationChanged(this);
    }

    /**
     * hasFocus is not passed on; SDKFunc gets only the activity.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKFunc.onWindowFocusChanged(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SDKFunc.onLowMemory(this);
    }

    /**
     * The trim level is dropped: SDKFunc.onTrimMemory takes no arguments and not even the
     * activity.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        SDKFunc.onTrimMemory();
    }

    /**
     * This hook and onUnityPlayerQuitted are called by the engine when the player unloads or
     * quits, not by Android's lifecycle.
     */
    @Override
    public void onUnityPlayerUnloaded() {
        super.onUnityPlayerUnloaded();
        SDKFunc.onUnityPlayerUnloaded(this);
    }

    @Override
    public void onUnityPlayerQuitted() {
        super.onUnityPlayerQuitted();
        SDKFunc.onUnityPlayerQuitted(this);
    }
}
