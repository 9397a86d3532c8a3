/*
 * Starts the real MainActivity under Robolectric and checks what reaches QuickSDK and Unity
 * through their log lines: tag QuickSDK for SDK calls and tag Unity for messages sent to the game.
 * A test starts the activity for a channel, sends requests through UnityCall as Unity would, and
 * can act as the player through User.logout and User.switchAccount. resetSdkState restores
 * SDKFunc's static fields, the signed-in user and the channel property after each test, so that
 * one test's login or product does not carry into the next.
 */
package xc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ZalneRix.GMClient_Test.MainActivity;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.xc.sdkmodule.UnityCall;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** What the started app does for Unity and for the SDK's player. */
@RunWith(RobolectricTestRunner.class)
public class SDKFuncTest {
    /**
     * The reply that UnityCall gives when it accepts an op.
     */
    private static final String SUCC = "{\"rt\":\"succ\"}";
    /**
     * The Unity line for kittologinui, which the game gets when the SDK signs the player out and
     * ahead of the new dologin on a switch of account.
     */
    private static final String KITTO = "Main.platformDoCallUnity {\"_op\":\"kittologinui\"}";
    /**
     * Role fields shared by pay's rolestr and log's jsonvalue; the closing brace is left off, so
     * each test appends more fields or just "}".
     */
    private static final String ROLE = "{\"serverId\":\"1\",\"serverName\":\"s1\",\"roleName\":\"Ann\","
            + "\"roleId\":\"9\",\"roleCreateTime\":\"1700000000\",\"level\":\"5\",\"vip\":\"0\"";
    /**
     * A full role report that ends in "_logtype":, so a test appends the type and brace, as in
     * "\"reg\"}".
     */
    private static final String LOG_V1 = ROLE + ",\"power\":\"100\",\"partyroleid\":\"0\",\"partyrolename\":\"-\","
            + "\"jobid\":\"2\",\"jobname\":\"mage\",\"friendlist\":\"[]\",\"_logtype\":";

    /**
     * The channel is set before setup because init happens during setup and logs the product of
     * that channel.
     */
    private ActivityController<MainActivity> start(String channel) {
        System.setProperty("quicksdk.channel", channel);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * keysAndValues is read in pairs: send("pay", "paystr", a, "rolestr", b) gives
     * {"_op":"pay","paystr":a,"rolestr":b}. An odd count throws on the last key. Values are put as
     * strings, so a nested order or role arrives as JSON text.
     */
    private static String send(String op, String... keysAndValues) throws Exception {
        JSONObject request = new JSONObject().put("_op", op);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return UnityCall.unityCallJava(request.toString());
    }

    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> logged(String tag, String prefix) {
        return logged(tag).stream().filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Builds the dologin expected for the user signed in now: UID 1 on channel 386 gives name
     * "1_386#" followed by the token. With nobody signed in, user is null and this throws, so call
     * it only after login.
     */
    private static String dologin(String channel) {
        UserInfo user = User.getInstance().getUserInfo(null);
        return "{\"_op\":\"dologin\",\"name\":\"" + user.getUID() + "_" + channel + "#" + user.getToken()
                + "\",\"pass\":\"8888888888\"}";
    }

    /**
     * Logout runs only when someone is signed in. It calls the logout notifier, which sends
     * kittologinui to Unity.
     */
    @After
    public void resetSdkState() {
        if (User.getInstance().getUserInfo(null) != null) {
            User.getInstance().logout(null);
        }
        SDKFunc.activity = null;
        SDKFunc.islogin = false;
        SDKFunc.def_pcode = "YOUR_PRODUCT_CODE_A";
        SDKFunc.def_pkey = "YOUR_PRODUCT_KEY_A";
        System.clearProperty("quicksdk.channel");
    }

    @Test
    public void startInitsTheSdkWithTheChannelsProductAndPassesLifecycleOn() {
        // The log is cleared between the two starts, so only the second init is counted: channel
        // 12345 uses the A product pair and 386 the C pair.
        start("12345");
        assertEquals(List.of("Sdk.init YOUR_PRODUCT_CODE_A YOUR_PRODUCT_KEY_A"), logged("QuickSDK", "Sdk.init"));
        ShadowLog.clear();
        start("386").pause().resume();
        assertEquals(List.of("Sdk.init YOUR_PRODUCT_CODE_C YOUR_PRODUCT_KEY_C"), logged("QuickSDK", "Sdk.init"));
        List<String> quick = logged("QuickSDK");
        // The last two QuickSDK lines show pause, then resume, reaching Sdk.
        assertEquals(List.of("Sdk.onPause", "Sdk.onResume"), quick.subList(quick.size() - 2, quick.size()));
    }

    @Test
    public void loginSendsDologinToUnity() throws Exception {
        start("386");
        // login answers succ, and the dologin reaches Unity through the login notifier before send
        // returns.
        assertEquals(SUCC, send("login"));
        assertEquals(List.of("Main.platformDoCallUnity " + dologin("386")), logged("Unity"));
    }

    @Test
    public void loginInfoIsTheSignedInUsersDologin() throws Exception {
        start("386");
        send("login");
        assertEquals(dologin("386"), new JSONObject(send("getLoginInfo")).getString("rt"));
    }

    @Test
    public void payHandsTheOrderInYuanToTheSdkAndBadInputPaysNothing() throws Exception {
        start("386");
        String order = "{\"cporderid\":\"o1\",\"goodsname\":\"gems\",\"count\":2,\"goodsid\":\"g1\","
                + "\"goodsdesc\":\"60 gems\",\"extrasparams\":\"x\",\"price\":";
        // A price of 600 becomes amount 6.0 and price 6.0, so it is divided by 100, while count
        // stays 2. The role's serverId arrives as serverID.
        assertEquals(SUCC, send("pay", "paystr", order + "600}", "rolestr", ROLE + "}"));
        List<String> pays = logged("QuickSDK", "Payment.pay ");
        assertEquals(1, pays.size());
        assertTrue(pays.get(0), pays.get(0).contains("count=2, amount=6.0,")
                && pays.get(0).contains("price=6.0,") && pays.get(0).contains("GameRoleInfo{serverID=1,"));

        // A price that is not a number hands nothing to Payment: the count of Payment.pay lines
        // stays 1.
        send("pay", "paystr", order + "\"six\"}", "rolestr", ROLE + "}");
        assertEquals(1, logged("QuickSDK", "Payment.pay ").size());
    }

    @Test
    public void logReportsTheRoleOnlyWhileSignedIn() throws Exception {
        start("386");
        // Before login a report is dropped: no User.setGameRoleInfo or submitGameInfo line.
        send("log", "jsonvalue", LOG_V1 + "\"reg\"}");
        assertEquals(List.of(), logged("QuickSDK", "User.s"));

        send("login");
        assertEquals(SUCC, send("log", "jsonvalue", LOG_V1 + "\"reg\"}"));
        send("log", "jsonvalue", LOG_V1 + "\"login\"}");
        // A ver 2 object takes the other path, through UserExtraInfo, with level 5 and
        // roleCreateTime 1700000000 as numbers.
        send("log", "jsonvalue", "{\"ver\":2,\"serverId\":\"1\",\"level\":5,\"roleCreateTime\":1700000000}");
        List<String> reports = logged("QuickSDK", "User.s");
        assertEquals(3, reports.size());
        // _logtype reg is reported as a created role (true) and login as not (false). jobname
        // arrives as profession.
        assertTrue(reports.get(0), reports.get(0).startsWith("User.setGameRoleInfo GameRoleInfo{serverID=1,")
                && reports.get(0).endsWith(", profession=mage, friendlist=[]} true"));
        assertTrue(reports.get(1), reports.get(1).endsWith("} false"));
        assertEquals("User.submitGameInfo UserExtraInfo{serverId=1, level=5, roleCreateTime=1700000000}",
                reports.get(2));
    }

    @Test
    public void gamelogoutAsksAndCancelKeepsTheGame() throws Exception {
        MainActivity activity = start("386").get();
        // gamelogout answers succ and shows the game's own dialog, because QuickSDK reports no
        // exit dialog of its own.
        assertEquals(SUCC, send("gamelogout"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // 确定 is never pressed here: its exit notifier ends the JVM.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal run before the checks. Cancel must neither
        // finish the activity nor call Sdk.exit.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(List.of(), logged("QuickSDK", "Sdk.exit"));
    }

    @Test
    public void sdkLogoutSendsKittologinuiAndStopsReports() throws Exception {
        MainActivity activity = start("386").get();
        send("login");
        ShadowLog.clear();
        // This is a logout from the SDK's own UI, not from the game. It sends kittologinui once,
        // and afterwards the game drops role reports, as before login.
        User.getInstance().logout(activity);
        send("log", "jsonvalue", LOG_V1 + "\"login\"}");
        assertEquals(List.of(KITTO), logged("Unity"));
        assertEquals(List.of(), logged("QuickSDK", "User.s"));
    }

    @Test
    public void sdkSwitchAccountSendsKittologinuiThenTheNewDologin() throws Exception {
        MainActivity activity = start("386").get();
        send("login");
        ShadowLog.clear();
        // switchAccount signs in a new user, and Unity gets kittologinui first, then that user's
        // dologin.
        User.getInstance().switchAccount(activity);
        assertEquals(List.of(KITTO, "Main.platformDoCallUnity " + dologin("386")), logged("Unity"));
    }
}
