/*
 * Checks UnityCall.unityCallJava's replies to requests that need no started activity or signed-in
 * player, each built as {"_op":name} and compared whole or by its end. Answers come wrapped as
 * {"rt":value}. clearChannel removes the quicksdk.channel property after each test, so a channel
 * set in one test does not carry into the next.
 */
package com.xc.sdkmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests that answer without the SDK, sent as Unity sends them. */
@RunWith(RobolectricTestRunner.class)
public class UnityCallTest {
    private static String op(String name) {
        return UnityCall.unityCallJava("{\"_op\":\"" + name + "\"}");
    }

    @After
    public void clearChannel() {
        System.clearProperty("quicksdk.channel");
    }

    @Test
    public void fixedOpsGiveTheirValues() {
        assertEquals("{\"rt\":\"203.0.113.10\"}", op("ip"));
        assertEquals("{\"rt\":\"30001\"}", op("port"));
        assertEquals("{\"rt\":\"no\"}", op("minigame"));
        assertEquals("{\"rt\":\"false\"}", op("isdebug"));
    }

    @Test
    public void versionAndChannelOpsFollowTheApkAndChannel() {
        System.setProperty("quicksdk.channel", "386");
        assertEquals("{\"rt\":\"10051\"}", op("versionCode"));
        assertEquals("{\"rt\":\"386\"}", op("subunionid"));
        // For channel 386, subunionid is the channel alone, while getUnionId is 100386.
        assertEquals("{\"rt\":\"100386\"}", op("getUnionId"));
        assertTrue(op("getHttpResUrl").endsWith("?version=10051&unionid=100386&res=\"}"));
    }

    @Test
    public void badRequestsGiveEmptyAndUnknownOpsSucc() {
        // JSON that does not parse and a request without _op both give an empty string rather than
        // an rt object, while an unknown op still answers succ.
        assertEquals("", UnityCall.unityCallJava("{\"_op\":"));
        assertEquals("", UnityCall.unityCallJava("{\"op\":\"ip\"}"));
        assertEquals("{\"rt\":\"succ\"}", op("nosuchop"));
    }

    @Test
    public void loginInfoIsEmptyBeforeAnyoneSignsIn() {
        assertEquals("{\"rt\":\"\"}", op("getLoginInfo"));
    }
}
