package com.xc.sdkmodule;

import com.ZalneRix.GMClient_Test.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays Unity's part: starts the app, then sends each line of the file named by system property
 * unity.requests to UnityCall and prints the reply. Runs only when named; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String request : Files.readAllLines(Paths.get(System.getProperty("unity.requests")))) {
            if (!request.isBlank()) {
                System.out.println("request: " + request);
                System.out.println("reply:   " + UnityCall.unityCallJava(request));
            }
        }
    }
}
