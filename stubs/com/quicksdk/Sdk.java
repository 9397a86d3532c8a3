/*
 * Stand-in for QuickSDK's Sdk: logs each lifecycle call it gets; init and exit succeed at once
 * through the notifiers that the game registered with QuickSDK.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "Sdk.init " + productCode + " " + productKey);
        QuickSDK.getInstance().initNotifier.onSuccess();
    }

    public void exit(Activity activity) {
        Log.d(TAG, "Sdk.exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "Sdk.onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "Sdk.onStart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "Sdk.onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "Sdk.onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "Sdk.onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "Sdk.onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "Sdk.onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "Sdk.onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.d(TAG, "Sdk.onRequestPermissionsResult " + requestCode + " "
                + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
