package com.bellemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command, not a test: launches the app under Robolectric as a launcher does, with the
 * service stand-in running, and prints each screen that opens with its texts. With -Dlogin and
 * -Dpwd it then logs in on the login screen as that user.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bellemex");
        Activity screen = show(launch(launch));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        screen = show(open(screen));
        String login = System.getProperty("login");
        if (login != null && screen instanceof Login_Page) {
            type(screen, R.id.user_id, login);
            type(screen, R.id.password, System.getProperty("pwd", ""));
            screen.findViewById(R.id.loginbutton).performClick();
            final Activity loginPage = screen;
            until(() -> loginPage.isFinishing() || screenTexts(loginPage).contains("Invalid username or password."));
            show(loginPage.isFinishing() ? open(loginPage) : loginPage);
        }
    }

    static Activity open(Activity from) throws ClassNotFoundException {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Activity show(Activity screen) {
        System.out.println("== Screen: " + screen.getClass().getSimpleName() + " ==\n" + screenTexts(screen));
        return screen;
    }
}
