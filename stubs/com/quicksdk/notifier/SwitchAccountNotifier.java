/* Stand-in for the QuickSDK interface of this name: the methods SDKFunc overrides. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String errorMsg);

    void onCancel();
}
