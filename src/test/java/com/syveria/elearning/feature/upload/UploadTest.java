/*
 * Robolectric tests of UploadService, which posts saved users to a StubServer. Users are stored
 * and marked through the database, and the helper opens the login view to obtain the service
 * intent. That intent is then run on a background thread, and each test waits for the "Upload
 * complete" notification. Posts are counted from the server's results list after a recorded size,
 * and the tests check that every record ends up marked as uploaded.
 */
package com.syveria.elearning.feature.upload;

import static com.syveria.elearning.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syveria.elearning.R;
import com.syveria.elearning.TestSupport;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Test
    public void loginViewUploadsUsersNotYetUploaded() throws Exception {
        TestSupport.reset();
        StubServer server = TestSupport.server();
        // The server may already hold posts from earlier tests, so only results after this size
        // are counted.
        int before = server.results().size();
        SavedUser karim = TestSupport.storeUser("karim", "pass1", TestSupport.user("Karim", "Mia", "0172", "k@example.org"));
        SavedUser done = TestSupport.storeUser("rahima", "pass2", TestSupport.user("Rahima", "Begum", "0171", "r@example.org"));
        // Marking rahima with her current data leaves karim as the only pending record, so exactly
        // one post is expected.
        TestSupport.inBackground(() -> {
            AppDatabase.getDatabase(TestSupport.app()).savedUserDao().markUploaded(done.getId(), done.getUserData());
            return null;
        });

        waitForUploadComplete(TestSupport.startHome());
        List<Map<String, String>> received = server.results().subList(before, server.results().size());
        assertEquals(1, received.size());
        assertEquals("karim", received.get(0).get("userName"));
        assertEquals(karim.getUserData(), received.get(0).get("userData"));
        // The record the server took is marked, so the next login view posts nothing again.
        waitFor(() -> TestSupport.savedUsers().stream().allMatch(SavedUser::isUploaded));
    }

    @Test
    public void dataSavedAfterAnUploadIsSentOnceMore() throws Exception {
        TestSupport.reset();
        StubServer server = TestSupport.server();
        TestSupport.storeUser("karim", "pass1", TestSupport.user("Karim", "Mia", "0172", "k@example.org"));
        SavedUser rahima = TestSupport.storeUser("rahima", "pass2", TestSupport.user("Rahima", "Begum", "0171", "r@example.org"));
        waitForUploadComplete(TestSupport.startHome());
        // Both records are marked before the counter is taken, so the second round counts only
        // posts caused by the saves below.
        waitFor(() -> TestSupport.savedUsers().stream().allMatch(SavedUser::isUploaded));
        int before = server.results().size();

        // karim is read after the upload, as login reads him, then changes and is saved as the
        // app saves; rahima is saved unchanged from the copy read before the upload.
        SavedUser karim = TestSupport.savedUsers().get(0);
        User user = karim.getUser();
        user.setFirstName("Karim Uddin");
        karim.setUser(user);
        TestSupport.inBackground(() -> {
            AppDatabase.getDatabase(TestSupport.app()).savedUserDao().updateSavedUser(karim);
            AppDatabase.getDatabase(TestSupport.app()).savedUserDao().updateSavedUser(rahima);
            return null;
        });

        waitForUploadComplete(TestSupport.startHome());
        List<Map<String, String>> received = server.results().subList(before, server.results().size());
        // Only karim's changed data goes out; saving rahima's copy from before the upload, with
        // unchanged data, causes no second post.
        assertEquals(1, received.size());
        assertEquals(karim.getUserData(), received.get(0).get("userData"));
        waitFor(() -> TestSupport.savedUsers().stream().allMatch(SavedUser::isUploaded));
    }

    @Test
    public void uploadEndsWhenTheServerIsDown() throws Exception {
        TestSupport.reset();
        TestSupport.server();
        TestSupport.storeUser("karim", "pass1", new User());
        TestSupport.stopServer();
        try {
            waitForUploadComplete(TestSupport.startHome());
        } finally {
            TestSupport.server();
        }
    }

    /**
     * Runs the upload that the login view starts, as the service's worker thread does.
     */
    private static void waitForUploadComplete(HomeActivity home) {
        TestSupport.open(home, R.id.mn_login);
        Intent intent = shadowOf(home).getNextStartedService();
        UploadService service = Robolectric.buildService(UploadService.class, intent).create().get();
        TestSupport.inBackground(() -> {
            service.onHandleIntent(intent);
            return null;
        });

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> "Upload complete".equals(shadowOf(notifications).getNotification(999).extras.getString(Notification.EXTRA_TEXT)));
    }
}
