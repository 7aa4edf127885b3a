/*
 * onCreate binds the layout named by getLayoutResourceId before it calls initComponents, so a
 * subclass can already use getBinding there. The class also gives every screen shared helpers:
 * navigation, alert and progress dialogs, the REST service, one Gson per activity, a ConfigData
 * holder, user storage through AppDatabase, and dp-to-pixel conversion. getIntentData is declared
 * for subclasses but not called here.
 */
package com.syveria.elearning.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.model.ConfigData;
import com.syveria.elearning.network.ApiService;
import com.syveria.elearning.network.RestClient;

/**
 * Every screen's base: it binds the screen's layout, then lets the screen set itself up in
 * initComponents.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ViewDataBinding binding;
    private ProgressDialog progressDialog;
    private ConfigData configData = new ConfigData();
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initComponents; getBinding returns null until this line has run.
        binding = DataBindingUtil.setContentView(this, getLayoutResourceId());
        initComponents();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initComponents();

    protected abstract void getIntentData();

    public ViewDataBinding getBinding() {
        return binding;
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> activity, boolean finishThis) {
        startActivity(activity, finishThis, null);
    }

    /**
     * Extras are added to the intent only when given; with finishThis set, the current screen
     * finishes right after starting the new one, so Back does not return to it.
     */
    public void startActivity(Class<?> activity, boolean finishThis, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (finishThis) {
            finish();
        }
    }

    public AlertDialog.Builder getAlertDialog(String title, String message) {
        return new AlertDialog.Builder(this).setTitle(title).setMessage(message);
    }

    public void showAlertDialog(String title, String message) {
        getAlertDialog(title, message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * One dialog is created on first use and then reused; the user cannot cancel it, so each show
     * needs a matching hideProgressDialog.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog has been created yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public ApiService getApiService() {
        return RestClient.getInstance().callRetrofit();
    }

    public Gson getGson() {
        return gson;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public void setConfigData(ConfigData configData) {
        this.configData = configData;
    }

    /**
     * Stores the user's changes off the main thread.
     */
    public void saveUser(SavedUser savedUser) {
        // The update runs on AsyncTask's shared background executor and this method returns at
        // once, so callers are not told when the write completes.
        AsyncTask.execute(() -> AppDatabase.getDatabase(this).savedUserDao().updateSavedUser(savedUser));
    }

    public void destroyDatabase() {
        AppDatabase.destroyInstance();
    }

    public int dpToPx(float dp) {
        // Example: at a density of 2.0, 8 dp gives 16 px; fractional results round to the nearest
        // pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
