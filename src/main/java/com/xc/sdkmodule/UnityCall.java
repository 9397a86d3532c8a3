/*
 * Routes requests from Unity to Java and sends messages back the other way. unityCallJava logs the
 * incoming JSON, hands it to doCallLogic and returns its JSON reply. doCallLogic picks an action
 * from the "_op" field. Some ops answer with fixed values, the APK version or channel data; others
 * start an SDKFunc action and answer "succ". javaCallUnity pushes a string to Unity, and SDKFunc
 * uses it to deliver login results.
 */
package com.xc.sdkmodule;

import android.util.Log;

import com.quicksdk.Extend;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import xc.CommonFunc;
import xc.SDKFunc;

public class UnityCall {
    /**
     * Never throws: malformed JSON, a missing field or any failure inside an action is printed,
     * and the caller gets an empty string instead of a JSON reply.
     */
    public static String unityCallJava(String request) {
        String result = "";
        try {
            Log.e("sdk", request);
            result = doCallLogic(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String doCallLogic(String json) throws JSONException {
        JSONObject reply = new JSONObject(); // 要返回的数据
        JSONObject request = new JSONObject(json); // json 数据
        // getString throws JSONException when "_op" is absent, so such a request ends up as "" in
        // unityCallJava.
        String op = request.getString("_op");

        // Default reply. Unknown ops and the action ops (gamelogout, pay, login, log) keep it, so
        // "succ" only means the call was dispatched, not that the action finished.
        String rt = "succ";
        switch (op){
            case "ip": {
                rt = "203.0.113.10";
                break;
            }
            case "port": {
                rt = "30001";
                break;
            }
            case "getHttpResUrl":{
                // The version and union id go in as query parameters, and the URL ends with an
                // empty res= parameter.
                rt = String.format("http://203.0.113.10:30000/android?version=%s&unionid=%s&res=", CommonFunc.getApkVersion(), SDKFunc.getUnionId()); // string
                break;
            }
            case "subunionid": {
                rt = String.valueOf(Extend.getInstance().getChannelType()); // string
                break;
            }
            case "versionCode": {
                rt = CommonFunc.getApkVersion();
                break;
            }
            case "getUnionId":{
                rt = SDKFunc.getUnionId(); // string
                break;
            }
            case "minigame": {
                rt = "no";
                break;
            }

            case "isdebug":{
                rt = "false";
                break;
            }
            case "gamelogout": {
                SDKFunc.gamelogout();
                break;
            }
            case "getLoginInfo":{
                rt = SDKFunc.getLoginInfo();
                break;
            }
            case "pay":{
                SDKFunc.pay(request.getString("paystr"), request.getString("rolestr"));
                break;
            }
            case "login":{
                SDKFunc.login();
                break;
            }
            case "log":{
                SDKFunc.log(request.getString("jsonvalue"));
                break;
            }
        }
        // Every reply has the shape {"rt": value}, for example {"rt":"succ"}.
        reply.put("rt",rt);
        return reply.toString();
    }
    /**
     * Sends the string to the Unity object "Main", method "platformDoCallUnity". Failures are
     * printed, and "" is always returned.
     */
    public static String javaCallUnity(String message){
        try {
            UnityPlayer.UnitySendMessage("Main", "platformDoCallUnity", message);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
