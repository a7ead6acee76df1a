/*
 * Tests the login screen: each role's credentials open that role's home screen and are remembered,
 * so the splash screen skips the login on the next start. Empty or wrong credentials are refused,
 * and without a network a no-internet screen opens and stays until a retry finds one. logIn opens
 * a fresh login screen, types both fields and taps the button without waiting, so callers wait
 * themselves whenever the answer comes from the service.
 */
package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bellemex.utility.NoInternet_Connection;

import java.time.Duration;

import org.junit.Test;

public class LoginTest extends AppTest {

    static Login_Page logIn(String user, String password) throws Exception {
        final Login_Page login = open(Login_Page.class);
        type(login, R.id.user_id, user);
        type(login, R.id.password, password);
        login.findViewById(R.id.loginbutton).performClick();
        return login;
    }

    static boolean shows(Login_Page login, String message) {
        // Searches all of the screen's texts, so the message may be in any view.
        return screenTexts(login).contains(message);
    }

    @Test
    public void eachRoleLogsInToItsHomeAndIsRememberedAtTheNextStart() throws Exception {
        final Login_Page manager = logIn("manager", "manager@123");
        until(() -> manager.isFinishing());
        HomeScreen home = next(manager, HomeScreen.class);
        // The manager account is expected to map to employee id EMP001, which is passed on to the
        // home screen.
        assertEquals("EMP001", home.getIntent().getStringExtra("userId"));

        SplashScreen splash = open(SplashScreen.class);
        // Idling 3000 ms lets the splash screen's delay pass, after which it opens the home screen
        // of the user who logged in last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        next(splash, HomeScreen.class);

        final Login_Page engineer = logIn("engineer", "engineer@123");
        until(() -> engineer.isFinishing());
        next(engineer, Field_Engineer_HomeScreen.class);
        // The engineer's employee id is stored under logInUserCode in a preferences file of the
        // same name, replacing the manager's from above, as the next splash start shows.
        SharedPreferences prefs = engineer.getSharedPreferences("logInUserCode", Context.MODE_PRIVATE);
        assertEquals("EMP101", prefs.getString("logInUserCode", null));

        splash = open(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        next(splash, Field_Engineer_HomeScreen.class);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        Login_Page login = logIn("", "secret");
        // Empty fields are refused at once, with no waiting, unlike the wrong password, whose
        // message is waited for.
        assertTrue(shows(login, "Please enter your username!"));
        login = logIn("manager", "  ");
        // A password of only spaces counts as empty.
        assertTrue(shows(login, "Please enter your password!"));
        final Login_Page wrong = logIn("manager", "wrong");
        until(() -> shows(wrong, "Invalid username or password."));
        // A refused login starts no screen.
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheNoInternetScreenOpensAndClosesOnceConnected() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Login_Page login = logIn("manager", "manager@123");
        // With no active network, the login click opens the no-internet screen.
        NoInternet_Connection noInternet = next(login, NoInternet_Connection.class);
        assertTrue(screenTexts(noInternet).contains("No Internet Connection"));

        // Tapping the snackbar's action while still offline leaves the screen open.
        noInternet.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(screenTexts(noInternet).contains("No Internet Connection"));
        assertTrue(!noInternet.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        noInternet.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // Once the network is back, the same action finishes the screen.
        assertTrue(noInternet.isFinishing());
    }
}
