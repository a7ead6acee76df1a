/*
 * Checks the first run: the splash screen starts nothing at once, then after 3000 ms opens the
 * login screen and finishes itself.
 */
package com.bellemex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunOpensTheLoginAfterThreeSeconds() throws Exception {
        SplashScreen splash = open(SplashScreen.class);
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
        // The delay is advanced on the main looper rather than waited for in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Login_Page login = next(splash, Login_Page.class);
        assertTrue(splash.isFinishing());
        assertTrue(screenTexts(login).contains("Login"));
    }
}
