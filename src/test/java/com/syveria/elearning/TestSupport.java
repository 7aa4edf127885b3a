package com.syveria.elearning;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.model.User;
import com.syveria.elearning.network.RestClient;
import com.syveria.elearning.network.model.CourseGetResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests share: the server stand-in, a fresh database per test, and waiting for work that
 * other threads hand back to the main looper.
 */
public final class TestSupport {

    private static StubServer server;
    private static int port;

    private TestSupport() {
    }

    /**
     * The stand-in, started once for the whole run on a free port, with the app pointed at it.
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(port, new File("stubs/server"));
            server.start();
            port = server.port();
            System.setProperty(RestClient.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /**
     * Takes the stand-in down; the next server() call starts it again on the same port.
     */
    public static synchronized void stopServer() {
        server.stop();
        server = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Forgets the previous test's database and logged-in user, mounts the external storage as a
     * device has it, and grants what HomeActivity asks for, as a user would (Dexter keeps a
     * request that nobody answers open for the whole run).
     */
    public static void reset() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppDatabase.destroyInstance();
        MyApplication.setSavedUser(null);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static HomeActivity startHome() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs database work off the main thread, as Room requires, and waits for it.
     */
    public static <T> T inBackground(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static List<SavedUser> savedUsers() {
        return inBackground(() -> AppDatabase.getDatabase(app()).savedUserDao().getAllSavedUser());
    }

    /**
     * Stores a registered user as the registration form does, and returns it as read back.
     */
    public static SavedUser storeUser(String userName, String password, User user) {
        SavedUser savedUser = new SavedUser();
        savedUser.setUserName(userName);
        savedUser.setPassword(SavedUser.hashPassword(userName, password));
        savedUser.setUser(user);
        inBackground(() -> {
            AppDatabase.getDatabase(app()).savedUserDao().addSavedUser(savedUser);
            return null;
        });
        return inBackground(() -> AppDatabase.getDatabase(app()).savedUserDao().isUserNameExist(userName).get(0));
    }

    public static User user(String firstName, String lastName, String contactNo, String email) {
        User user = new User();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setContactNo(contactNo);
        user.setEmail(email);
        return user;
    }

    /**
     * Taps an item of HomeActivity's bottom bar and gives the fragment that it shows.
     */
    public static Fragment open(HomeActivity home, int menuItem) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.settingsContainer);
    }

    /**
     * The server's course list, as the app reads it.
     */
    public static CourseGetResponse serverCourses() throws IOException {
        String json = new String(Files.readAllBytes(new File("stubs/server/all-pages.json").toPath()), "UTF-8");
        return new Gson().fromJson(json, CourseGetResponse.class);
    }
}
