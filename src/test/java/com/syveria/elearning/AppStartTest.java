/*
 * Checks the launch path: the launcher intent opens SplashActivity, and the splash shows its logo.
 * After the delay, the splash starts HomeActivity and finishes. The home screen then holds a
 * HomeFragment in settingsContainer.
 */
package com.syveria.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.feature.login.fragments.HomeFragment;
import com.syveria.elearning.feature.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchShowsSplashThenHome() {
        TestSupport.reset();
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The logo is expected to be the first child of the splash layout's root.
        ImageView logo = (ImageView) ((android.view.ViewGroup) splash.getBinding().getRoot()).getChildAt(0);
        assertNotNull(logo.getDrawable());

        // The main looper is advanced 6 seconds so the splash's delayed start of the next screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish, so Back from home does not return to it.
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The looper is idled so the fragment transaction HomeActivity queued has run before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.settingsContainer) instanceof HomeFragment);
    }
}
