/*
 * Hosts the pre-login screens in one container and swaps fragments in response to
 * bottom-navigation taps and to requests that child fragments send through the communicator
 * interface. On initialization it shows a home fragment and then requests camera, storage and
 * location permissions through Dexter. It registers itself as the navigation listener only when
 * the permission report arrives, so taps made before then do nothing. Every screen change builds a
 * new fragment instance and replaces whatever the container holds. No back-stack entries are
 * added, and the back press is intercepted to confirm leaving.
 */
package com.syveria.elearning.feature.login.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.syveria.elearning.R;
import com.syveria.elearning.common.base.BaseActivity;
import com.syveria.elearning.databinding.ActivityHomeBinding;
import com.syveria.elearning.feature.login.fragments.FaqFragment;
import com.syveria.elearning.feature.login.fragments.HelpFragment;
import com.syveria.elearning.feature.login.fragments.HomeFragment;
import com.syveria.elearning.feature.login.fragments.LoginFragment;
import com.syveria.elearning.feature.login.fragments.RegistrationFragment;
import com.syveria.elearning.feature.login.interfaces.HomeActivityCommunicator;

import java.util.List;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, HomeActivityCommunicator {
    /**
     * The binding and the fragment fields below are set during initialization or on tab selection;
     * each fragment field is overwritten every time its tab is chosen, so it only ever refers to
     * the latest instance.
     */
    private ActivityHomeBinding binding;
    private HomeFragment homeFragment;
    private HelpFragment helpFragment;
    private FaqFragment faqFragment;
    private LoginFragment loginFragment;
    private RegistrationFragment registrationFragment;

    @Override
    protected void getIntentData() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initComponents() {
        // The cast holds only if the binding supplied by the base activity was made from the
        // activity_home layout returned above.
        binding = (ActivityHomeBinding) getBinding();
        // The first screen uses this title, while choosing the home tab later goes through the
        // default branch below with a different title.
        homeFragment = HomeFragment.newInstance("Inbound");
        loadFragment(homeFragment);
        // The permission check starts after the home fragment is queued, so the screen appears
        // while the system dialogs run; onSameThread has Dexter deliver the callbacks on the
        // thread that called check.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // The tabs work whatever was granted; newer systems never grant the storage ones.
                binding.navigation.setOnNavigationItemSelectedListener(HomeActivity.this);
                // Whenever any of the four permissions is permanently denied, the user is sent to
                // the app's settings page, and this happens again on each launch until it is
                // granted there.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    goToSettings();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing without a rationale lets the system permission dialog appear straight
                // away.
                token.continuePermissionRequest();

            }
        }).onSameThread().check();

    }

    /**
     * Opens the system details page for this package, which is the only place left to grant a
     * permanently denied permission.
     */
    private void goToSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        getContext().startActivity(intent);
    }


    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace removes every fragment currently in the container before adding the new one.
        fragmentTransaction.replace(R.id.settingsContainer, fragment);
        // Without addToBackStack the previous fragment is discarded, so the back key cannot return
        // to it.
        fragmentTransaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        // Any id that is not one of the four listed, including the home item, falls through to a
        // fresh home fragment.
        switch (item.getItemId()) {
            case R.id.mn_login:
                loginFragment = LoginFragment.newInstance("লগিন");
                fragment = loginFragment;
                break;
            case R.id.mn_help:
                helpFragment = HelpFragment.newInstance("সহযোগিতা");
                fragment = helpFragment;
                break;
            case R.id.mn_faq:
                faqFragment = FaqFragment.newInstance("জিজ্ঞাসা");
                fragment = faqFragment;
                break;
            case R.id.mn_register:
                registrationFragment = RegistrationFragment.newInstance("নতুন একাউন্ট");
                fragment = registrationFragment;
                break;
            default:
                homeFragment = HomeFragment.newInstance("হোম");
                fragment = homeFragment;
                break;
        }
        loadFragment(fragment);
        // Returning true makes the bottom bar show the tapped item as selected.
        return true;
    }


    /**
     * These callbacks switch the screen without changing the bottom bar, so the highlighted item
     * can differ from the fragment shown.
     */
    @Override
    public void loadLoginFragment() {
        loadFragment(LoginFragment.newInstance("লগিন"));
    }

    @Override
    public void loadRegistrationFragment() {
        loadFragment(RegistrationFragment.newInstance("নতুন একাউন্ট"));
    }

    /**
     * Back never navigates between screens; it always asks for confirmation, and only the positive
     * button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        getAlertDialog("নিশ্চিত", "আপনি কি বাহির চান? ?")
                .setPositiveButton("হ্যাঁ", (dialog, which) -> finish())
                .setNegativeButton("না", (dialog, which) -> dialog.dismiss())
                .show();
    }


}
