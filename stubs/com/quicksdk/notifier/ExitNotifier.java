/* Stand-in for the QuickSDK interface of this name: the methods SDKFunc overrides. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String errorCode, String errorMsg);
}
