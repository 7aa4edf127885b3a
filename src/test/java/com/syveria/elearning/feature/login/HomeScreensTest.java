/*
 * Robolectric tests of HomeActivity's shell: bottom-bar navigation, the exit confirmation and the
 * help screen's PDF guide. Each test starts from TestSupport.reset and a freshly started
 * HomeActivity. Outcomes are read from fragment types, dialogs, started intents, toasts and files
 * on external storage.
 */
package com.syveria.elearning.feature.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.DexterActivity;
import com.syveria.elearning.R;
import com.syveria.elearning.TestSupport;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.feature.login.fragments.FaqFragment;
import com.syveria.elearning.feature.login.fragments.HelpFragment;
import com.syveria.elearning.feature.login.fragments.HomeFragment;
import com.syveria.elearning.feature.login.fragments.LoginFragment;
import com.syveria.elearning.feature.login.fragments.RegistrationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.reset();
        home = TestSupport.startHome();
    }

    private Fragment open(int menuItem) {
        return TestSupport.open(home, menuItem);
    }

    @Test
    public void bottomBarSwapsFragmentsAndFaqShowsItsText() {
        assertTrue(open(R.id.mn_login) instanceof LoginFragment);
        assertTrue(open(R.id.mn_help) instanceof HelpFragment);
        assertTrue(open(R.id.mn_register) instanceof RegistrationFragment);
        assertTrue(open(R.id.mn_home) instanceof HomeFragment);
        Fragment faq = open(R.id.mn_faq);
        assertTrue(faq instanceof FaqFragment);
        // This assumes the FAQ root is a ViewGroup whose first child is the TextView holding the
        // text.
        String text = ((TextView) ((android.view.ViewGroup) faq.getView()).getChildAt(0)).getText().toString();
        assertTrue(text.startsWith("Frequently asked questions"));
    }

    @Test
    public void bottomBarWorksAfterAPermissionIsDenied() {
        // With storage access denied, the activity is restarted so that its start-up permission
        // request meets the denial.
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home = TestSupport.startHome();
        // Dexter routes requests through its own DexterActivity, which Robolectric records as
        // started but does not run, so the test builds it from that intent and answers the request
        // itself.
        Activity request = Robolectric.buildActivity(DexterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling delivers the denial to the app's callbacks before the bottom bar is used.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open(R.id.mn_login) instanceof LoginFragment);
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the negative button keeps the activity; the positive button below finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void guideIsCopiedAndOfferedToPdfViewers() throws Exception {
        Fragment help = open(R.id.mn_help);
        help.getView().findViewById(R.id.btnGuide).performClick();

        // The guide is copied under PDFs/abc.pdf on external storage and compared byte for byte
        // with the guide.pdf asset.
        File copy = new File(Environment.getExternalStorageDirectory(), "PDFs/abc.pdf");
        try (java.io.InputStream in = home.getAssets().open("guide.pdf")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(copy.getAbsolutePath(), view.getData().getPath());

        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent; none is registered for PDFs, so the second click must show the toast
        // instead of opening a viewer.
        shadowOf(home.getApplication()).checkActivities(true);
        help.getView().findViewById(R.id.btnGuide).performClick();
        assertEquals("PDF Reader not available! Please install.", ShadowToast.getTextOfLatestToast());
    }
}
