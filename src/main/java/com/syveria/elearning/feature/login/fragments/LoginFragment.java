/*
 * Serves the login tab. Creating its view starts the upload service. The login button requires a
 * student or visitor choice, stores it in shared preferences and then checks the credentials
 * against locally saved users on a background thread. A match becomes the app's current saved
 * user, the typed credentials are copied into the activity's config data, and the dashboard is
 * started. Otherwise an error toast is posted to the UI thread. The host must be a HomeActivity,
 * since it is cast to reach the config data and the activity helpers.
 */
package com.syveria.elearning.feature.login.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.syveria.elearning.R;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.databinding.FragmentLoginBinding;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.dashboard.DashboardActivity;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.feature.login.interfaces.HomeActivityCommunicator;
import com.syveria.elearning.feature.upload.UploadService;
import com.syveria.elearning.model.ConfigData;

import java.util.List;

public class LoginFragment extends Fragment {
    private HomeActivityCommunicator homeActivityCommunicator;
    private FragmentLoginBinding binding;
    private HomeActivity activity;
    private AppDatabase database;

    private int page;

    public LoginFragment() {
    }

    public static LoginFragment newInstance(String page) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("title", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        homeActivityCommunicator = (HomeActivityCommunicator) context;
        // The cast throws if the host activity is not a HomeActivity.
        activity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        initiateView();
        return binding.getRoot();
    }

    protected void initiateView() {
        // The upload service is started each time the view is created, which includes every visit
        // to this tab, because each tab selection builds a new fragment.
        Intent intent = new Intent(activity, UploadService.class);
        intent.setAction(UploadService.ACTION_UPLOAD);
        getContext().startService(intent);

        database = AppDatabase.getDatabase(getContext());
        binding.btnLogin.setOnClickListener(v -> {
            // The visitor flag is written before the credentials are checked, so it is stored even
            // when the login then fails.
            if (binding.rbStudent.isChecked()) {
                SharedPreferencesEnum.getInstance(getContext()).put(SharedPreferencesEnum.Key.IS_VISITOR, false);
            } else if (binding.rbVisitor.isChecked()) {
                SharedPreferencesEnum.getInstance(getContext()).put(SharedPreferencesEnum.Key.IS_VISITOR, true);
            } else {
                // With neither radio button checked, no preference is written and no login is
                // attempted.
                showToast("ভিজিটর/শিক্ষার্থী বাছাই করুন!");
                return;
            }
            if (binding.rbStudent.isChecked() | binding.rbVisitor.isChecked()) {
                AsyncTask.execute(this::doLogin);
            }


        });
        binding.tvForgotPass.setOnClickListener(v -> forgotPassword());
    }

    private void forgotPassword() {
        new ForgotPassDialog(getContext()).show();
    }


    private void registration() {
        homeActivityCommunicator.loadRegistrationFragment();
    }

    private void doLogin() {
        // The lookup matches the username together with the hash of the username and password, the
        // same hash the forgot-password dialog stores.
        List<SavedUser> savedUsers = database.savedUserDao()
                .getSavedUser(
                        binding.etUsername.getText().toString(),
                        SavedUser.hashPassword(binding.etUsername.getText().toString(), binding.etPassword.getText().toString())
                );
        // If several rows match, only the first becomes the current user.
        if (savedUsers.size() > 0) {
            MyApplication.setSavedUser(savedUsers.get(0));

            // The typed username and password go into the activity's config data, which is then
            // stored back through setConfigData.
            ConfigData cfg = activity.getConfigData();
            cfg.setUserName(binding.etUsername.getText().toString());
            cfg.setPassword(binding.etPassword.getText().toString());
            activity.setConfigData(cfg);

            activity.startActivity(DashboardActivity.class, true);
        } else {
            // doLogin runs on a background thread, so the toast has to be posted to the UI thread.
            activity.runOnUiThread(() -> showToast("আপনার তত্থ্য সঠিক নয়!"));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is cleared on detach so the fragment keeps no activity after it
        // leaves.
        homeActivityCommunicator = null;
    }

    public void updateView() {
        // Returns early when the fragment is not attached to an activity.
        if (getActivity() == null || !isAdded()) return;

    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
