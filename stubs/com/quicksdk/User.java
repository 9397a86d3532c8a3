/*
 * Stand-in for QuickSDK's User: signs players in with UIDs counting from 1 and a random token,
 * and keeps the signed-in one. logout and switchAccount are what the player does in the SDK's
 * own UI. Role reports are logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserExtraInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private int lastUid;
    private UserInfo signedIn;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Log.d(Sdk.TAG, "User.login " + signIn());
        QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
    }

    public UserInfo getUserInfo(Activity activity) {
        return signedIn;
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "User.logout " + signedIn);
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void switchAccount(Activity activity) {
        Log.d(Sdk.TAG, "User.switchAccount " + signIn());
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(signedIn);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(Sdk.TAG, "User.setGameRoleInfo " + roleInfo + " " + isCreateRole);
    }

    public void submitGameInfo(Activity activity, UserExtraInfo extraInfo) {
        Log.d(Sdk.TAG, "User.submitGameInfo " + extraInfo);
    }

    private UserInfo signIn() {
        signedIn = new UserInfo(String.valueOf(++lastUid), UUID.randomUUID().toString().replace("-", ""));
        return signedIn;
    }
}
