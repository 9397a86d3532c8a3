/*
 * What the game asks about the app and the player: the APK's version code, and the signed-in
 * player's login text.
 */
package xc;

import android.app.Activity;

import com.ZalneRix.GMClient_Test.BuildConfig;
import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonFunc {
	public static String getApkVersion() {
		return String.valueOf(BuildConfig.VERSION_CODE);
	}

	/**
	 * The "dologin" text that SDKFunc.dologin2unity sends to Unity, for the user signed in now;
	 * "" while nobody is.
	 */
	public static String getLoginInfo(Activity activity) {
		UserInfo userinfo = User.getInstance().getUserInfo(activity);
		if (userinfo == null) {
			return "";
		}
		JSONObject jsonobj = new JSONObject();
		try {
			String quickName = userinfo.getUID() + "_" + Extend.getInstance().getChannelType();
			jsonobj.put("_op", "dologin");
			jsonobj.put("name", quickName + "#" + userinfo.getToken());
			jsonobj.put("pass", "8888888888");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return jsonobj.toString();
	}
}
