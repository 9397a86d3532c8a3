/* Stand-in for QuickSDK's Payment: logs the order and the role, then answers unpaid. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(Sdk.TAG, "Payment.pay " + orderInfo + " " + roleInfo);
        QuickSDK.getInstance().payNotifier.onFailed(null, null, "unpaid");
    }
}
