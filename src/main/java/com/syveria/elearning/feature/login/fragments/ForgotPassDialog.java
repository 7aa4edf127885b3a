/*
 * A dialog that lets a user set a new password after their entered details match a locally saved
 * user. The form is bound to an empty User model. On check, a background task loads every saved
 * user, compares each one with the model, and then posts to the UI thread either to reveal the
 * info section or to show an error toast. Saving hashes the new password together with the
 * username, updates the row off the main thread and then dismisses the dialog. The context passed
 * in must be the HomeActivity, because results are posted through its runOnUiThread.
 */
package com.syveria.elearning.feature.login.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.DialogForgotPassBinding;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.model.User;

import java.util.List;

public class ForgotPassDialog extends Dialog {

    DialogForgotPassBinding binding;
    private final Context context;
    private AppDatabase database;

    public ForgotPassDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_forgot_pass,null,false);
        setContentView(binding.getRoot());
        initiateView();
    }

    private void initiateView() {
        User model = new User();
        // The form edits this model through data binding, and check later compares saved users
        // against it.
        binding.setModel(model);
        database = AppDatabase.getDatabase(getContext());
        // The check runs off the main thread because it queries the database.
        binding.btnCheck.setOnClickListener(v->AsyncTask.execute(this::check));
        binding.btnClose.setOnClickListener(v->dismiss());
    }

    private void check () {
        boolean found = false;
        // Every saved user is loaded and scanned in order; an empty table leaves found false and
        // leads to the error toast.
        List<SavedUser> users = database.savedUserDao().getAllSavedUser();
        for (SavedUser savedUser : users) {
            User user = savedUser.getUser();
            // A match is decided by User.equal against the bound form model; the first match wins
            // and the break stops the scan.
            if (user.equal(binding.getModel())) {
                found = true;
                //show info
                ((HomeActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.layoutForgot.setVisibility(View.GONE);
                        binding.layoutInfo.setVisibility(View.VISIBLE);
                        binding.etUsername.setText(savedUser.getUserName());
                        // Only a hash of the password is stored, so the user sets a new one.
                        binding.btnSave.setOnClickListener(v -> savePassword(savedUser, binding.etPassword.getText().toString()));
                    }
                });
                break;
            }
        }
        if (!found) {
            ((HomeActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,"আপনার তথ্য সঠিক নয়!",Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    private void savePassword(SavedUser savedUser, String password) {
        // An empty entry is rejected with a toast and the dialog stays open for another try.
        if (password.isEmpty()) {
            Toast.makeText(context, "Enter a new password", Toast.LENGTH_SHORT).show();
            return;
        }
        AsyncTask.execute(() -> {
            // The hash takes the username as well as the password, the same call the login lookup
            // uses, so the new password works there.
            savedUser.setPassword(SavedUser.hashPassword(savedUser.getUserName(), password));
            database.savedUserDao().updateSavedUser(savedUser);
            ((HomeActivity) context).runOnUiThread(this::dismiss);
        });
    }
}
