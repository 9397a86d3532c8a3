/*
 * Links the game to QuickSDK through static state that all methods share: the activity, the
 * product code and key, the channel-to-parameter table and the login flag. onCreate has to run
 * first. It stores the activity that later login, pay, exit and log calls use, picks the product
 * code and key for the current channel, registers the SDK callbacks and then initialises the SDK.
 * Login and switch-account callbacks send a "dologin" message to Unity through UnityCall. Logout
 * and switch-account callbacks send "kittologinui". The lifecycle methods pass activity events on
 * to Sdk, and role data is reported only while the login flag is set.
 */
package xc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserExtraInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.xc.sdkmodule.UnityCall;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKFunc {
	/**
	 * Set by onCreate. Every method that shows UI or calls the SDK with an activity depends on it
	 * being set first.
	 */
	public static Activity activity;
	/**
	 * Used as is when the current channel is not a key in sdkchannle2Param. init overwrites this
	 * and def_pkey for known channels.
	 */
	public static String def_pcode = "YOUR_PRODUCT_CODE_A";
	public static String def_pkey = "YOUR_PRODUCT_KEY_A";
	public static String rolestr = "";
	/**
	 * Set to true by login and switch-account success and to false by logout success. While it is
	 * false, log returns without reporting.
	 */
	public static boolean islogin;


	// 渠道号 -> "product code,product key"
	public static Map<Integer, String> sdkchannle2Param;
	public static Map<Integer, String> unionId2Param;

	static{
		// Each value is a "code,key" pair that init splits on the comma. Many channel ids share
		// the same pair.
		sdkchannle2Param = new HashMap<Integer, String>();
		unionId2Param = new HashMap<Integer, String>();

		sdkchannle2Param.put(0, "YOUR_PRODUCT_CODE_A,YOUR_PRODUCT_KEY_A");
		sdkchannle2Param.put(-1, "YOUR_PRODUCT_CODE_A,YOUR_PRODUCT_KEY_A");
		sdkchannle2Param.put(240, "YOUR_PRODUCT_CODE_A,YOUR_PRODUCT_KEY_A");
		sdkchannle2Param.put(259, "YOUR_PRODUCT_CODE_A,YOUR_PRODUCT_KEY_A");

		sdkchannle2Param.put(1728, "YOUR_PRODUCT_CODE_B,YOUR_PRODUCT_KEY_B");
		sdkchannle2Param.put(1908, "YOUR_PRODUCT_CODE_B,YOUR_PRODUCT_KEY_B");

		sdkchannle2Param.put(386, "YOUR_PRODUCT_CODE_C,YOUR_PRODUCT_KEY_C");
		sdkchannle2Param.put(1034, "YOUR_PRODUCT_CODE_C,YOUR_PRODUCT_KEY_C");
		sdkchannle2Param.put(524, "YOUR_PRODUCT_CODE_C,YOUR_PRODUCT_KEY_C");
		sdkchannle2Param.put(525, "YOUR_PRODUCT_CODE_C,YOUR_PRODUCT_KEY_C");
		sdkchannle2Param.put(605, "YOUR_PRODUCT_CODE_C,YOUR_PRODUCT_KEY_C");
		sdkchannle2Param.put(2156, "YOUR_PRODUCT_CODE_C,YOUR_PRODUCT_KEY_C");

		sdkchannle2Param.put(1492, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");
		sdkchannle2Param.put(1493, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");
		sdkchannle2Param.put(1518, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");
		sdkchannle2Param.put(1519, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");
		sdkchannle2Param.put(27527, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");
		sdkchannle2Param.put(27616, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");
		sdkchannle2Param.put(27559, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");
		sdkchannle2Param.put(27560, "YOUR_PRODUCT_CODE_D,YOUR_PRODUCT_KEY_D");


		sdkchannle2Param.put(2326, "YOUR_PRODUCT_CODE_E,YOUR_PRODUCT_KEY_E");
		sdkchannle2Param.put(2327, "YOUR_PRODUCT_CODE_E,YOUR_PRODUCT_KEY_E");

		sdkchannle2Param.put(51, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(52, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(102, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(409, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(531, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(664, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(716, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(891, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(916, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1649, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1778, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1779, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1780, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1789, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1790, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1935, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1936, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1948, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1949, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(1964, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(2147, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(2173, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(2435, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(2436, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");

		sdkchannle2Param.put(27554, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(27555, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(27647, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(27653, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(27655, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(27703, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");
		sdkchannle2Param.put(27704, "YOUR_PRODUCT_CODE_F,YOUR_PRODUCT_KEY_F");

	}

	/**
	 * The order matters. init must replace def_pcode and def_pkey and register the notifiers
	 * before Sdk.init reads those fields.
	 */
	public static void onCreate(Activity activity) {
		SDKFunc.activity = activity;

		Sdk.getInstance().onCreate(activity);
		init(activity);
		Sdk.getInstance().init(activity, def_pcode, def_pkey);
	}

	public static String getUnionId(){
		// Offsets the channel type by 100000, so channel 240 gives "100240".
		return String.valueOf(Extend.getInstance().getChannelType() + 100000);
	}
	public static String getLoginInfo(){
		return CommonFunc.getLoginInfo(SDKFunc.activity);
	}

	public static void init(Activity activity) {

		int chn = Extend.getInstance().getChannelType();
		if(sdkchannle2Param.containsKey(chn)){
			// containsKey has already matched, so the "0,0" fallback is not reached. split gives
			// [code, key].
			String value = sdkchannle2Param.getOrDefault(chn, "0,0");
			String[] parts = value.split(",");

			def_pcode = parts[0];
			def_pkey = parts[1];

		}

		//设置初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed(String error_code, String error_msg) {
			}
		});

		//设置登录回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userinfo) {
				// The user's credentials go to Unity before the flag is set.
				dologin2unity(userinfo);
				islogin = true;
			}

			@Override
			public void onFailed(String message, String error_msg) {
			}

			@Override
			public void onCancel() {

			}
		});

		//设置注销回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				// Unity is told to show its login UI, and the game-info reporting in log stops.
				kit2login();
				islogin = false;
			}

			@Override
			public void onFailed(String error_code, String error_msg) {

			}
		});

		//设置切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onSuccess(UserInfo userinfo) {
				// Unity gets two messages in this order: first "kittologinui", then "dologin" for
				// the new account.
				kit2login();
				islogin = true;
				dologin2unity(userinfo);
			}

			@Override
			public void onFailed(String message, String error_msg) {

			}

			@Override
			public void onCancel() {

			}
		});

		//设置支付回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {

			}

			@Override
			public void onFailed(String sdkOrderID, String cpOrderID, String message) {

			}

			@Override
			public void onCancel(String message) {

			}
		});

		//设置退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// A successful SDK exit ends the whole process.
				System.exit(0);
			}

			@Override
			public void onFailed(String error_code, String error_msg) {

			}
		});
	}

	public static void gamelogout() {
		// If the channel SDK shows its own exit dialog, exit is called at once on the UI thread.
		// Otherwise the game shows its own confirm dialog and calls exit only when the player
		// confirms. In both cases a successful exit reaches the ExitNotifier.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Sdk.getInstance().exit(activity);
				}
			});
		} else {
			// 游戏自己的退出提示
			new AlertDialog.Builder(activity).setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Sdk.getInstance().exit(activity);
								}
							});

						}
					}).setNegativeButton("取消", null).show();
		}
	}

	/**
	 * Lifecycle hooks. The ones that have a body pass the event straight to the matching Sdk
	 * method, and the empty ones do nothing.
	 */
	public static void onConfigurationChanged(Activity activity) {
	}

	public static void onResume(Activity activity) {
		Sdk.getInstance().onResume(activity);
	}

	public static void onPause(Activity activity) {
		Sdk.getInstance().onPause(activity);
	}

	public static void onStart(Activity activity) {
		Sdk.getInstance().onStart(activity);
	}

	public static void onStop(Activity activity) {
		Sdk.getInstance().onStop(activity);
	}


	public static void onDestroy(Activity activity) {
		Sdk.getInstance().onDestroy(activity);
	}

	public static void onNewIntent(final Activity activity, final Intent intent) {
		// Only the intent is passed on to Sdk.
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void onWindowFocusChanged(final Activity activity) {

	}


	public static void onActivityResult(final Activity activity, final int requestCode,
										final int resultCode, final Intent intent) {
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode,
												  String[] permissions, int[] grantResults) {
		Sdk.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	public static void onLowMemory(Activity activity) {
	}

	public static void onTrimMemory() {
	}

	public static void onUnityPlayerQuitted(Activity activity) {
	}

	public static void onUnityPlayerUnloaded(Activity activity) {
	}

	public static void login(){
		// Login runs on the UI thread. Its result arrives later through the LoginNotifier set in
		// init, not as a return value.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().login(activity);
			}

		});
	}

	public static void kit2login(){
		// Unity handles this in Main.platformDoCallUnity as the op "kittologinui".
		UnityCall.javaCallUnity("{\"_op\":\"kittologinui\"}");
	}

	public static void dologin2unity(UserInfo userinfo){
		JSONObject jsonobj = new JSONObject();

		try {
			// The login name is uid_channel#token. For example, UID "123", channel 240 and token
			// "abc" give "123_240#abc". The pass field is always the same fixed string.
			String quickName = userinfo.getUID() + "_" + Extend.getInstance().getChannelType();
			String myName = quickName + "#" + userinfo.getToken();
			jsonobj.put("_op", "dologin");
			jsonobj.put("name", myName);
			jsonobj.put("pass", "8888888888");
			UnityCall.javaCallUnity(jsonobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both arguments are JSON strings. A missing required key or a non-integer price throws here,
	 * and the exception is only printed, so no payment starts.
	 */
	public static void pay(String paystr, String rolestr)  {
		try {
			JSONObject order_info = new JSONObject(paystr);
			JSONObject role_info = new JSONObject(rolestr);
			final GameRoleInfo roleinfo = new GameRoleInfo();
			roleinfo.setServerID(role_info.get("serverId").toString());
			roleinfo.setServerName(role_info.get("serverName").toString());
			roleinfo.setGameRoleName(role_info.get("roleName").toString());
			roleinfo.setGameRoleID(role_info.get("roleId").toString());
			roleinfo.setRoleCreateTime(role_info.get("roleCreateTime").toString());
			roleinfo.setGameUserLevel(role_info.get("level").toString());
			roleinfo.setVipLevel(role_info.get("vip").toString());
			// balance and partyName are optional. Every other role field read with get is
			// required.
			roleinfo.setGameBalance(role_info.optString("balance", "0"));
			roleinfo.setPartyName(role_info.optString("partyName", "无"));
			final OrderInfo orderinfo = new OrderInfo();
			orderinfo.setCpOrderID(order_info.getString("cporderid")); //字段CP生成的订单号
			orderinfo.setGoodsName(order_info.getString("goodsname"));
			orderinfo.setCount(order_info.getInt("count"));
			// price is in cents. For example, 600 gives 6.0 for both the amount and the unit
			// price, and count does not change the amount.
			orderinfo.setAmount(order_info.getInt("price") / 100.0); // 元
			orderinfo.setGoodsID(order_info.get("goodsid").toString());
			orderinfo.setGoodsDesc(order_info.getString("goodsdesc"));
			orderinfo.setPrice(order_info.getInt("price") / 100.0);  // 元
			orderinfo.setExtrasParams(order_info.getString("extrasparams"));

			// The order is fully built before the UI-thread post. The Runnable captures the final
			// roleinfo and orderinfo.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Payment.getInstance().pay(SDKFunc.activity, orderinfo, roleinfo);
				}
			});

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Handles "ver" 2 reports. For each key it builds a setter name, "set" plus the key with its
	 * first letter in upper case. It then calls that setter on UserExtraInfo by reflection,
	 * whatever keys the JSON holds.
	 */
	public static String log2(JSONObject jsonObj){
		UserExtraInfo extraInfo = new UserExtraInfo();
		try{
			Iterator<String> keys = jsonObj.keys();
			keys.forEachRemaining(key->{
				// "ver" only selects this path, so no setter is looked up for it.
				if (key.equals("ver")){
					return;
				}
				else if(key.equals("roleCreateTime")){
					// Read as a long, defaulting to 0. This happens before the type check below,
					// which would otherwise treat a long value as String.
					extraInfo.setRoleCreateTime(jsonObj.optLong("roleCreateTime", 0));
					return;
				}
				// For example, the key "level" with value 5 looks up setLevel(int).
				String methodName = "set" + key.substring(0,1).toUpperCase() + key.substring(1);

				try {
					Object value = jsonObj.get(key); // 先获取值的不确定类型
					Class<?> paramType;
					// 检查值的实际类型来匹配重载方法
					if (value instanceof Integer) {
						paramType = int.class;
					} else if (value instanceof Boolean) {
						paramType = boolean.class;
					} else {
						// 默认使用String
						paramType = String.class;
					}
					Method targetMethod = extraInfo.getClass().getMethod(methodName, paramType);
					// 反射调用目标方法
					targetMethod.invoke(extraInfo, value);
				} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | JSONException e) {
					// A key with no matching setter is only reported. The loop then goes on to the
					// next key.
					System.err.println("调用方法 " + methodName + " 时出错: " + e.getMessage());
				}
			});
		}catch (Exception e){
			// Any exception not caught inside the lambda, such as an argument of the wrong type in
			// invoke, ends the loop here. The fields set so far are kept.
			e.printStackTrace();
		}
		// The info is submitted even when the loop stopped early.
		User.getInstance().submitGameInfo(activity, extraInfo);
		return "succ";
	}

	public static String log(String jsonstr){
		try {
			// Before any login or switch-account callback, calls return at once without parsing
			// the JSON.
			if (!islogin){
				return "succ";
			}
			JSONObject jsonObj = new JSONObject(jsonstr);
			// "ver" defaults to 1. Only 2 selects the reflective path.
			int ver = jsonObj.optInt("ver",1);
			if( ver== 2)return log2(jsonObj);

			GameRoleInfo roleinfo = new GameRoleInfo();
			roleinfo.setServerID(jsonObj.get("serverId").toString());		// 服务器ID
			roleinfo.setServerName(jsonObj.get("serverName").toString());	// 服务器名称
			roleinfo.setGameRoleName(jsonObj.get("roleName").toString());	// 角色名字
			roleinfo.setGameRoleID(jsonObj.get("roleId").toString());		// 角色ID
			roleinfo.setRoleCreateTime(jsonObj.get("roleCreateTime").toString());	// 角色创建时间
			roleinfo.setGameUserLevel(jsonObj.get("level").toString());  // 等级
			roleinfo.setVipLevel(jsonObj.get("vip").toString());         // vip等级
			roleinfo.setGameBalance(jsonObj.optString("balance", "0"));	//金币 可选
			roleinfo.setPartyName(jsonObj.optString("partyName", "无"));	//公会名称 可选
			roleinfo.setPartyId(jsonObj.optString("partyId", "0"));			//公会ID 可选
			roleinfo.setGameRoleGender(jsonObj.optString("sex", "0"));		//角色性别 可选
			// power, the party role fields, the job fields and friendlist are required. If any is
			// missing, get throws, and nothing is submitted.
			roleinfo.setGameRolePower(jsonObj.get("power").toString());		//角色战斗力
			roleinfo.setPartyRoleId(jsonObj.get("partyroleid").toString());
			roleinfo.setPartyRoleName(jsonObj.get("partyrolename").toString());
			roleinfo.setProfessionId(jsonObj.get("jobid").toString());				//角色职业ID
			roleinfo.setProfession(jsonObj.get("jobname").toString());				//角色职业名称
			roleinfo.setFriendlist(jsonObj.get("friendlist").toString());			//好友列表


			// "_logtype" is required. Only "reg" marks the role as newly created.
			String logType = jsonObj.getString("_logtype");
			boolean isnewplayer = false;
			if (logType.equals("reg")){
				isnewplayer = true; // 注册
			}
			User.getInstance().setGameRoleInfo(activity, roleinfo, isnewplayer);
			Log.d("sdk","push sdk log");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns "succ" whether or not the report was sent.
		return "succ";
	}
}
