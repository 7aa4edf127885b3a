/*
 * Starts the app under Robolectric the way the launcher does. It builds the manifest's launcher
 * activity, advances the main looper past the splash delay, and then builds the activity the
 * splash started. After each launch it walks the window's view tree and prints every visible,
 * non-empty text, so each screen's wording can be read from the test output.
 */
package com.syveria.elearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher does, under Robolectric: the manifest's launcher activity, then
 * the activity it opens once the splash's delay has passed. Prints each screen's texts. Run it with
 * mvn -B test -Dtest=AppRunner (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this follows whichever activity is marked
        // as the launcher.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Idling for 6 seconds runs the delayed posts on the main looper, covering the splash's
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // getNextStartedActivity is null if the splash started nothing, which makes launch fail
        // with a NullPointerException.
        launch(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The looper is idled so posted work, such as fragment transactions, is done before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached " + type.getName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with non-empty text are printed, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
