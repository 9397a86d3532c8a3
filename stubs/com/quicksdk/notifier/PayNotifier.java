/* Stand-in for the QuickSDK interface of this name: the methods SDKFunc overrides. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String sdkOrderID, String cpOrderID, String message);

    void onCancel(String message);
}
