/*
 * Tests the dashboard and its media download under Robolectric with TestSupport's local server
 * running. Each test stores a logged-in user holding some of the server's courses, and sets the
 * IS_MAPPED_DATA and IS_VISITOR flags before building the activity, since they steer what it does
 * on start. The update and first-entry paths fetch courses from the server and start
 * DownloadService. The download tests then call onHandleIntent on a background thread and check
 * the files under external storage, along with the locations recorded in memory and in the
 * database.
 */
package com.syveria.elearning.feature.dashboard;

import static com.syveria.elearning.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.syveria.elearning.R;
import com.syveria.elearning.TestSupport;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.certificate.CertificateActivity;
import com.syveria.elearning.feature.course.CourseListActivity;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.model.Content;
import com.syveria.elearning.model.Media;
import com.syveria.elearning.model.Page;
import com.syveria.elearning.model.User;
import com.syveria.elearning.network.RestClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The app's own preference store, so flags written here are what DashboardActivity reads when
     * built.
     */
    private SharedPreferencesEnum preferences;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Starts the server if a previous test stopped it, and points the app's base URL at it.
        TestSupport.server();
        preferences = SharedPreferencesEnum.getInstance(TestSupport.app());
    }

    /**
     * Logs in a registered student whose courses are the given server courses (none: no courses).
     */
    private SavedUser logIn(int courses) throws Exception {
        User user = TestSupport.user("Karim", "Mia", "0172", "k@example.org");
        // subList(0, courses) takes the first server courses; 0 gives an empty list.
        user.getCourses().addAll(TestSupport.serverCourses().getCourses().subList(0, courses));
        SavedUser savedUser = TestSupport.storeUser("karim", "pass1", user);
        MyApplication.setSavedUser(savedUser);
        return savedUser;
    }

    private static DashboardActivity start() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dashboardOpensCoursesCertificateAndLogsOut() throws Exception {
        logIn(1);
        preferences.put(SharedPreferencesEnum.Key.IS_MAPPED_DATA, true);
        preferences.put(SharedPreferencesEnum.Key.IS_VISITOR, true);
        // A visitor gets no certificate button.
        assertEquals(View.GONE, start().findViewById(R.id.btnCertificate).getVisibility());

        preferences.put(SharedPreferencesEnum.Key.IS_VISITOR, false);
        DashboardActivity dashboard = start();
        assertEquals("eLearning version - 1.1.7", ((TextView) dashboard.findViewById(R.id.tvAppVersion)).getText().toString());
        dashboard.findViewById(R.id.btnCourse).performClick();
        assertEquals(CourseListActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        View certificate = dashboard.findViewById(R.id.btnCertificate);
        assertEquals(View.VISIBLE, certificate.getVisibility());
        certificate.performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        CertificateActivity certificateActivity = Robolectric.buildActivity(CertificateActivity.class, intent).setup().get();
        // The certificate shows the user's first and last name.
        assertEquals("Karim Mia", ((TextView) certificateActivity.findViewById(R.id.tvName)).getText().toString());

        dashboard.findViewById(R.id.btnLogout).performClick();
        // Logging out is confirmed; then the home screen starts and the dashboard finishes.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomeActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void updateReplacesCoursesAndStartsDownload() throws Exception {
        SavedUser savedUser = logIn(1);
        preferences.put(SharedPreferencesEnum.Key.IS_MAPPED_DATA, true);
        DashboardActivity dashboard = start();

        // With the server down, the update request fails.
        TestSupport.stopServer();
        dashboard.findViewById(R.id.btnUpdate).performClick();
        click(DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The failure is reported in an alert, and the user keeps the single course.
        assertEquals(1, savedUser.getUser().getCourses().size());

        TestSupport.server();
        // With the server back, the alert's positive button ends with the server's two courses in
        // place. A progress dialog is then showing and a partial download has started.
        click(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> savedUser.getUser().getCourses().size() == 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        Intent download = shadowOf(dashboard).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getBooleanExtra("isPartial", false));
        // The replaced courses also reach the database.
        waitFor(() -> TestSupport.savedUsers().get(0).getUser().getCourses().size() == 2);
    }

    @Test
    public void userWithoutCoursesFetchesThemOnEntry() throws Exception {
        // With no courses stored, opening the dashboard fetches them from the server.
        SavedUser savedUser = logIn(0);
        DashboardActivity dashboard = start();
        waitFor(() -> savedUser.getUser().getCourses().size() == 2);
        // The first service started is the partial pass of a user whose media was never mapped.
        shadowOf(dashboard).getNextStartedService();
        // The second service is a full pass.
        assertFalse(shadowOf(dashboard).getNextStartedService().getBooleanExtra("isPartial", true));
    }

    /**
     * Creates the service without starting it, then calls onHandleIntent directly on a background
     * thread and waits for it to finish.
     */
    private static DownloadService runDownload(Intent intent) {
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        TestSupport.inBackground(() -> {
            service.onHandleIntent(intent);
            return null;
        });
        return service;
    }

    @Test
    public void downloadStoresMediaAndRecordsWhereItLies() throws Exception {
        SavedUser savedUser = logIn(1);
        preferences.put(SharedPreferencesEnum.Key.IS_MAPPED_DATA, true);
        DashboardActivity dashboard = start();
        dashboard.findViewById(R.id.btnUpdate).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // The service starts only once the update has come back from the server.
        waitFor(() -> shadowOf(dashboard).peekNextStartedService() != null);
        Intent intent = shadowOf(dashboard).getNextStartedService();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Through reflection, this content's image URL is pointed at a file the server lacks; its
        // recorded location must stay empty.
        Content broken = savedUser.getUser().getCourses().get(1).getModules().get(1).getPages().get(0).getContents().get(0);
        Field image = Content.class.getDeclaredField("image");
        image.setAccessible(true);
        image.set(broken, TestSupport.server().baseUrl() + "media/missing.png");
        // This content's video filename climbs out of the media directory with parent steps; the
        // test checks that no file appears at the storage root.
        Content escaping = savedUser.getUser().getCourses().get(1).getModules().get(0).getPages().get(0).getContents().get(0);
        Field filename = Media.class.getDeclaredField("filename");
        filename.setAccessible(true);
        filename.set(escaping.getVideo(), "../../../../../../escape.mp4");

        runDownload(intent);
        // The progress dialog closing marks the end of the download.
        waitFor(() -> !progress.isShowing());
        assertTrue(preferences.getBoolean(SharedPreferencesEnum.Key.IS_MAPPED_DATA));
        // Directory expected to hold the media of course 0, module 0, page 0.
        String base = Environment.getExternalStorageDirectory() + "/eLearning/101/1/1/0/";
        Content first = savedUser.getUser().getCourses().get(0).getModules().get(0).getPages().get(0).getContents().get(0);
        Media audio = savedUser.getUser().getCourses().get(0).getModules().get(0).getPages().get(0).getAudio().get(0);
        assertEquals(base + "birth.png", first.getImageLocation());
        assertEquals(base + "video/birth.mp4", first.getVideo().getFileLocation());
        assertEquals(base + "audio/birth.wav", audio.getFileLocation());
        // Each recorded location must be an existing file, not just a path.
        for (String path : new String[]{first.getImageLocation(), first.getVideo().getFileLocation(), audio.getFileLocation()}) {
            assertTrue(path, new File(path).isFile());
        }
        assertEquals("", broken.getImageLocation());
        assertEquals("", escaping.getImageLocation());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.mp4").exists());
        // The database copy records the same image location.
        waitFor(() -> TestSupport.savedUsers().get(0).getUser().getCourses().get(0).getModules().get(0).getPages().get(0)
                .getContents().get(0).getImageLocation().equals(base + "birth.png"));

        // A partial pass adopts the file already there and fetches only the one that failed.
        first.setImageLocation("");
        DownloadService partial = runDownload(intent.putExtra("isPartial", true));
        assertEquals(base + "birth.png", first.getImageLocation());
        // total is read straight from the service: this pass queued a single download.
        assertEquals(1, partial.total);
    }

    /**
     * A page whose contents are read only once every download queued before it has finished, as
     * on a device, where downloads can end while the walk is still queueing others.
     */
    public static class LatePage extends Page {
        /**
         * Gson skips transient fields, so copying a page through JSON leaves service unset until
         * the test assigns it.
         */
        transient DownloadService service;

        @Override
        public ArrayList<Content> getContents() {
            long end = System.currentTimeMillis() + 15_000;
            // Polls every 10 ms until the service has queued something and completed all of it,
            // failing after 15 seconds.
            while (service.total == 0 || service.completed < service.total) {
                assertTrue(System.currentTimeMillis() < end);
                LockSupport.parkNanos(10_000_000);
            }
            return super.getContents();
        }
    }

    @Test
    public void downloadReportsItsEndOnlyAfterTheWholeWalk() throws Exception {
        User user = logIn(0).getUser();
        // Fetches the server's course list on a background thread and adds its first course to the
        // user.
        user.getCourses().add(TestSupport.inBackground(() -> RestClient.getInstance().callRetrofit().getCourses().execute().body()).getCourses().get(0));
        List<Page> pages = user.getCourses().get(0).getModules().get(1).getPages();
        // A JSON round trip turns module 1's first page into a LatePage with the same data.
        LatePage late = new Gson().fromJson(new Gson().toJson(pages.get(0)), LatePage.class);
        pages.set(0, late);
        List<Integer> progress = new ArrayList<>();
        // Progress reports arrive on the main looper, which waitFor idles.
        Intent intent = new Intent(TestSupport.app(), DownloadService.class).putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                progress.add(resultData.getInt("progress"));
            }
        });
        // Assigned before the walk starts, since the late page reads it.
        late.service = Robolectric.buildService(DownloadService.class, intent).create().get();
        Future<?> walk = Executors.newSingleThreadExecutor().submit(() -> late.service.onHandleIntent(intent));
        waitFor(() -> walk.isDone() && progress.contains(100));
        // 100 must be the last report: had the service reported its end before walking the late
        // page, later reports would follow it.
        assertEquals(progress.size() - 1, progress.indexOf(100));
    }
}
