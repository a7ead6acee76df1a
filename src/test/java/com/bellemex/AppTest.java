/*
 * Base for Robolectric tests that talk to a separate ServiceStandIn JVM. Before each test it
 * launches that process on the data file and waits for its ports; after each test it kills it.
 * withData relaunches the process on an edited copy, and until pumps the main looper while
 * background work completes. The other helpers open screens, pick spinner items and read the shown
 * text.
 */
package com.bellemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against a fresh service stand-in (stubs/service), started from its data file or
 * from a copy that the test changes, and gives the tests a user's ways to drive the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The path comes from the standin.data system property, else the default shown. withData
     * always starts from this file, so edits never pile up across calls.
     */
    static final File DATA = new File(System.getProperty("standin.data", "stubs/service/data.json"));
    /**
     * Static, and startStandIn stops any earlier process first, so at most one runs at a time.
     */
    static Process standIn;

    @Before
    public void startStandIn() throws Exception {
        startStandIn(DATA);
    }

    @After
    public void stopStandIn() throws InterruptedException {
        stop();
    }

    /**
     * Waits for the process to exit so its ports are free before the next launch; a second call
     * finds null and does nothing.
     */
    static void stop() throws InterruptedException {
        if (standIn != null) {
            standIn.destroy();
            standIn.waitFor();
            standIn = null;
        }
    }

    static void startStandIn(File data) throws Exception {
        stop();
        // This property is spelled standIn.dir, unlike standin.data. The directory must hold the
        // compiled class, json.jar and key.p12.
        String dir = System.getProperty("standIn.dir", "target/stand-in");
        // inheritIO sends the process's output to the test's console.
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dstandin.data=" + data,
                "-Dstandin.keystore=" + dir + "/key.p12", "-cp", dir + File.pathSeparator + dir + "/json.jar", "ServiceStandIn").inheritIO().start();
        // One 20 s deadline covers both ports. Port 80 is waited on first, then 443, each by
        // retrying a TCP connect every 50 ms.
        long deadline = System.currentTimeMillis() + 20000;
        for (int port : new int[]{80, 443}) {
            while (true) {
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException e) {
                    // Gives up early if the process has already exited, rather than waiting out
                    // the deadline.
                    if (System.currentTimeMillis() > deadline || !standIn.isAlive()) {
                        throw new IllegalStateException("The service stand-in did not start", e);
                    }
                    Thread.sleep(50);
                }
            }
        }
    }

    /** Restarts the stand-in on a copy of its data file that the change has edited. */
    static void withData(Consumer<JSONObject> change) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(DATA.toPath()), "UTF-8"));
        change.accept(data);
        // A new temporary file per call, deleted when the test JVM exits.
        File copy = File.createTempFile("stand-in", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        startStandIn(copy);
    }

    /** Lets the main looper run until the condition holds, for up to 20 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        // Idling runs callbacks posted to the main thread, such as results of background requests;
        // the sleep gives those background threads time to progress.
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs anything posted after the condition first held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Asserts that from started the screen named, and opens that screen with the intent given. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next recorded start off the queue; with none, intent is null and the following
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static MaterialSpinner spinner(Activity activity, int id) {
        return (MaterialSpinner) activity.findViewById(id);
    }

    static boolean has(MaterialSpinner spinner, String item) {
        // getItems can be null before the spinner has been given items.
        return spinner.getItems() != null && spinner.getItems().contains(item);
    }

    /** Chooses the item with the text given, the way a tap in the spinner's dropdown does. */
    static void pick(MaterialSpinner spinner, String item) {
        int index = spinner.getItems().indexOf(item);
        if (index < 0) {
            fail(item + " is not among " + spinner.getItems());
        }
        ListView dropdown = spinner.getListView();
        // The dropdown lists every item except the selected one, as this shift assumes. With items
        // A, B, C and A selected, picking C (index 2) clicks row 1.
        int row = index > spinner.getSelectedIndex() ? index - 1 : index;
        dropdown.performItemClick(null, row, row);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every text shown under the view, in order, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden or gone view adds nothing, and neither does anything beneath it. Buttons and
        // edit fields are TextViews, so their texts count too.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    static String screenTexts(Activity activity) {
        // Idles first so pending updates reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity.getWindow().getDecorView());
    }
}
