/*
 * Robolectric tests of the account screens reached from HomeActivity's bottom bar: registration,
 * login and password recovery. Each test opens a screen through TestSupport.open, fills its views
 * directly with type and pick, clicks a button and idles the main looper. It then reads the
 * outcome from the latest toast, the saved users, shared preferences or the next started activity.
 * Results that arrive from another thread are awaited with waitFor instead of being asserted at
 * once. A shadowed Geocoder records which thread runs the address lookup during registration.
 */
package com.syveria.elearning.feature.login;

import static com.syveria.elearning.TestSupport.savedUsers;
import static com.syveria.elearning.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.R;
import com.syveria.elearning.TestSupport;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.dashboard.DashboardActivity;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.feature.login.fragments.ForgotPassDialog;
import com.syveria.elearning.feature.login.fragments.LoginFragment;
import com.syveria.elearning.feature.upload.UploadService;
import com.syveria.elearning.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The activity under test; setUp replaces it before every test, so no test sees another's
     * screens.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.reset();
        home = TestSupport.startHome();
    }

    /**
     * Returns the root view of the fragment that TestSupport.open shows for the menu item, so
     * later lookups by id search only that screen.
     */
    private View open(int menuItem) {
        return TestSupport.open(home, menuItem).getView();
    }

    /**
     * The cast means id must name a TextView or one of its subclasses such as EditText; any other
     * view fails the test with a ClassCastException.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after setSelection lets the spinner's selection handling run before
     * the next step. Views that depend on the choice, such as layoutCountry, therefore match it
     * when the test reads them.
     */
    private static void pick(View root, int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every field of the registration form, leaving gender at its placeholder.
     */
    private static void fillForm(View form, String userName) {
        type(form, R.id.etFirstName, "Rahima");
        type(form, R.id.etLastName, "Begum");
        type(form, R.id.etContactNo, "01711000000");
        type(form, R.id.etEmail, "rahima@example.org");
        type(form, R.id.etEmailConfirm, "rahima@example.org");
        pick(form, R.id.spCountry, 1);
        pick(form, R.id.spOrg, 1);
        pick(form, R.id.spDesignation, 1);
        RecyclerView programs = form.findViewById(R.id.rvProgram);
        // Clicks the first program row, which must already be laid out; the registration test
        // shows this choice as one program centre whose course is Newborn care.
        programs.getChildAt(0).performClick();
        type(form, R.id.etUserName, userName);
        type(form, R.id.etPassword, "secret");
        type(form, R.id.etPasswordConfirm, "secret");
    }

    /**
     * The idle runs main-thread work that the click posted, so synchronous validation toasts can
     * be read right away; results produced on other threads still need waitFor.
     */
    private static void submit(View form) {
        form.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerStoresUserAndOpensLogin() {
        View form = open(R.id.mn_register);
        fillForm(form, "rahima");
        // Gender position 2 is stored as key "1" (see the assertion below), so position 0 is the
        // placeholder that fillForm leaves, and the refusal test shows that placeholder is
        // rejected.
        pick(form, R.id.spGender, 2);
        submit(form);

        // The save finishes off the click, so the test waits until a LoginFragment has replaced
        // the form in settingsContainer before reading the toast and the stored record.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.settingsContainer) instanceof LoginFragment);
        assertEquals(home.getString(R.string.saved_user_successfully), ShadowToast.getTextOfLatestToast());
        SavedUser saved = savedUsers().get(0);
        assertEquals("rahima", saved.getUserName());
        // The record holds a derived form of the password, not the typed text.
        assertFalse(saved.getPassword().contains("secret"));
        User user = saved.getUser();
        assertEquals("Rahima", user.getFirstName());
        assertEquals("1", user.getGender().getKey());
        assertEquals(1, user.getProgramCenter().size());
        assertEquals("Newborn care", user.getCourses().get(0).getCourseName());
    }

    @Test
    public void registrationRefusesIncompleteForms() {
        View form = open(R.id.mn_register);
        fillForm(form, "rahima");
        submit(form);
        assertEquals("লিঙ্গ লিখুন", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.spGender, 1);
        type(form, R.id.etEmailConfirm, "other@example.org");
        submit(form);
        assertEquals("ই-মেইল (নিশ্চিত) লিখুন", ShadowToast.getTextOfLatestToast());

        type(form, R.id.etEmailConfirm, "rahima@example.org");
        Spinner countries = form.findViewById(R.id.spCountry);
        // The last country entry reveals layoutCountry for a typed country; leaving etCountryX
        // empty gives the country error.
        pick(form, R.id.spCountry, countries.getCount() - 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutCountry).getVisibility());
        submit(form);
        assertEquals("দেশ  লিখুন", ShadowToast.getTextOfLatestToast());
        assertTrue(savedUsers().isEmpty());

        // Storing a user named rahima makes the final, otherwise complete form fail only on the
        // name; a count of 1 shows no second record was added.
        TestSupport.storeUser("rahima", "other", new User());
        type(form, R.id.etCountryX, "Nepal");
        submit(form);
        waitFor(() -> "ভিন্ন ব্যবহারকারীর নাম নির্বাচন করুন".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, savedUsers().size());
    }

    /**
     * Chooses the student role before clicking, because a click with no role selected is refused
     * (see loginRefusesWrongPasswordAndMissingRole).
     */
    private void logInAsStudent(View login, String password) {
        ((android.widget.RadioButton) login.findViewById(R.id.rbStudent)).setChecked(true);
        type(login, R.id.etUsername, "karim");
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();

        // peekNextStartedActivity leaves the intent in place, so the assertion below can still
        // take it with getNextStartedActivity.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensDashboardForRegisteredUser() {
        TestSupport.storeUser("karim", "pass1", TestSupport.user("Karim", "Mia", "0172", "k@example.org"));
        View login = open(R.id.mn_login);
        // Opening the login view starts UploadService before anyone logs in.
        assertEquals(UploadService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        logInAsStudent(login, "pass1");
        assertFalse(SharedPreferencesEnum.getInstance(home).getBoolean(SharedPreferencesEnum.Key.IS_VISITOR, true));
        assertEquals("karim", MyApplication.getSavedUser().getUserName());
        assertEquals("karim", home.getConfigData().getUserName());
        // The config data keeps the typed password, pass1, unlike the saved record.
        assertEquals("pass1", home.getConfigData().getPassword());
    }

    @Test
    public void loginRefusesWrongPasswordAndMissingRole() {
        TestSupport.storeUser("karim", "pass1", new User());
        View login = open(R.id.mn_login);
        type(login, R.id.etUsername, "karim");
        type(login, R.id.etPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // This toast is asserted without waitFor, so the role check runs on the click itself,
        // before any lookup of the user.
        assertEquals("ভিজিটর/শিক্ষার্থী বাছাই করুন!", ShadowToast.getTextOfLatestToast());

        ((android.widget.RadioButton) login.findViewById(R.id.rbVisitor)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> "আপনার তত্থ্য সঠিক নয়!".equals(ShadowToast.getTextOfLatestToast()));
        // IS_VISITOR is read here with no default, so the visitor choice itself has set it to
        // true.
        assertTrue(SharedPreferencesEnum.getInstance(home).getBoolean(SharedPreferencesEnum.Key.IS_VISITOR));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsAccountOfMatchingDetails() {
        TestSupport.storeUser("karim", "pass1", TestSupport.user("Karim", "Mia", "0172", "k@example.org"));
        View login = open(R.id.mn_login);
        login.findViewById(R.id.tvForgotPass).performClick();
        ForgotPassDialog dialog = (ForgotPassDialog) ShadowDialog.getLatestDialog();
        View root = dialog.findViewById(R.id.layoutForgot);
        shadowOf(Looper.getMainLooper()).idle();
        type(root, R.id.etFirstName, "Karim");
        type(root, R.id.etLastName, "Mia");
        // Three of the four details match; the wrong contact number alone is enough to refuse.
        type(root, R.id.etContactNo, "0999");
        type(root, R.id.etEmail, "k@example.org");
        root.findViewById(R.id.btnCheck).performClick();
        waitFor(() -> "আপনার তথ্য সঠিক নয়!".equals(ShadowToast.getTextOfLatestToast()));

        type(root, R.id.etContactNo, "0172");
        root.findViewById(R.id.btnCheck).performClick();
        waitFor(() -> dialog.findViewById(R.id.layoutInfo).getVisibility() == View.VISIBLE);
        assertEquals("karim", ((TextView) dialog.findViewById(R.id.etUsername)).getText().toString());
        assertEquals("", ((TextView) dialog.findViewById(R.id.etPassword)).getText().toString());
        // On a match the detail form is hidden and layoutInfo shows the user name with a blank
        // password field.
        assertEquals(View.GONE, root.getVisibility());

        // The stored password is never shown; the account gets a new one instead.
        type(dialog.findViewById(R.id.layoutInfo), R.id.etPassword, "pass2");
        dialog.findViewById(R.id.btnSave).performClick();
        waitFor(() -> !dialog.isShowing());
        // Logging in with pass2 proves that Save replaced the stored password.
        logInAsStudent(login, "pass2");
    }

    /**
     * A geocoder that knows no address and records whether it, which asks a server, is ever
     * called on the main thread.
     */
    @Implements(Geocoder.class)
    public static class RecordingGeocoder {
        /**
         * Null means the lookup has not run yet; volatile because the geocoder's thread writes it
         * and the test thread polls it.
         */
        static volatile Boolean calledOnMain;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // A worker thread has no looper or a different one, so any call off the main thread
            // records false.
            calledOnMain = Looper.myLooper() == Looper.getMainLooper();
            // An empty list means the place has no known address.
            return new ArrayList<>();
        }
    }

    @Test
    @Config(shadows = RecordingGeocoder.class)
    public void registrationLooksUpItsPlaceOffTheMainThread() {
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.8);
        here.setLongitude(90.4);
        // Every provider gets the same fix, so the place is found whichever provider registration
        // asks.
        for (String provider : locations.getAllProviders()) {
            shadowOf(locations).setLastKnownLocation(provider, here);
        }
        // The field is static and outlives earlier tests, so it is cleared before the form is
        // opened.
        RecordingGeocoder.calledOnMain = null;
        View form = open(R.id.mn_register);
        waitFor(() -> RecordingGeocoder.calledOnMain != null);
        assertFalse(RecordingGeocoder.calledOnMain);

        // No address is known for the place, so the user is stored with blank location fields.
        fillForm(form, "rahima");
        pick(form, R.id.spGender, 2);
        submit(form);
        waitFor(() -> savedUsers().size() == 1);
        // With no address, division is stored as an empty string.
        assertEquals("", savedUsers().get(0).getUser().getDivision());
    }
}
