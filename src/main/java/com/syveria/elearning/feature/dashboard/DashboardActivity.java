/*
 * Home screen of the app: its buttons open the course list and certificates, log out after a
 * confirmation, and start a full or partial refresh of course media. A refresh first fetches the
 * course list through the API service and stores it in the saved user. It then shows a horizontal
 * progress dialog and starts DownloadService with the chosen mode and a DownloadReceiver. The
 * service reports percentages back through that receiver, which moves the dialog's bar and closes
 * it at 100. On initialization the screen fetches courses when the user has none, and starts a
 * partial pass while the IS_MAPPED_DATA flag is not yet set.
 */
package com.syveria.elearning.feature.dashboard;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;

import com.syveria.elearning.R;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.base.BaseActivity;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.databinding.ActivityDashboardBinding;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.feature.certificate.CertificateActivity;
import com.syveria.elearning.feature.course.CourseListActivity;
import com.syveria.elearning.feature.login.activity.HomeActivity;
import com.syveria.elearning.model.ConfigData;
import com.syveria.elearning.model.User;
import com.syveria.elearning.network.model.CourseGetResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends BaseActivity {

    private static final String TAG = "ContentValues";

    ActivityDashboardBinding binding;
    /**
     * Download progress dialog, built once in initComponents. It is not cancelable, so only a
     * progress of 100 arriving at DownloadReceiver closes it.
     */
    private ProgressDialog dialog;
    private ConfigData configData = new ConfigData();


    @Override
    protected void initComponents() {

        binding = (ActivityDashboardBinding) getBinding();
        binding.btnCourse.setOnClickListener(view -> startActivity(CourseListActivity.class, false));
        binding.btnCertificate.setOnClickListener(view -> startActivity(CertificateActivity.class, false));
        binding.btnLogout.setOnClickListener(view -> {
            getAlertDialog("নিশ্চিত", "আপনি কি লগ আউট করতে চান?")
                    .setPositiveButton("হ্যাঁ", (dialogInterface, which) -> logout())
                    .setNegativeButton("না", (dialogInterface, which) -> dialogInterface.dismiss())
                    .show();
        });

        // Only non-visitors get the certificate button made visible here; nothing in this method
        // hides it for visitors.
        if (!SharedPreferencesEnum.getInstance(getContext()).getBoolean(SharedPreferencesEnum.Key.IS_VISITOR)) {
            binding.btnCertificate.setVisibility(View.VISIBLE);
        }
        binding.tvAppVersion.setText(String.format("eLearning version - %s", "1.1.7"));
        // The positive button passes false for a full refresh and the neutral button passes true
        // for a partial one. In the service, full mode deletes existing files and downloads
        // everything again, while partial mode fetches only what is missing or unrecorded.
        binding.btnUpdate.setOnClickListener(view -> {
            getAlertDialog("হালনাগাদ", "কি ধরনের হালনাগাদ করতে চান?")
                    .setPositiveButton("সম্পূর্ণ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {

                            makeApiRequestForCourses(false);
                        }
                    })
                    .setNeutralButton("আংশিক", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            makeApiRequestForCourses(true);
                        }
                    })
                    .setNegativeButton("বাতিল", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();

                        }
                    })
                    .show();

        });

        dialog = new ProgressDialog(DashboardActivity.this);
        dialog.setMessage("Downloading");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);

        // A user with no courses triggers a full fetch. The saved user from MyApplication must
        // already exist here, since getCurrentUser dereferences it.
        if (getCurrentUser().getCourses().size() == 0) {
            makeApiRequestForCourses(false);
        }

        // Until the service sets IS_MAPPED_DATA at the end of a walk, each initialization starts a
        // partial pass. That pass records files already on disk on their items and fetches only
        // what is missing.
        if (!SharedPreferencesEnum.getInstance(this).getBoolean(SharedPreferencesEnum.Key.IS_MAPPED_DATA, false)) {
            startDownloadService(true);

        }
    }

    private User getCurrentUser() {
        return MyApplication.getSavedUser().getUser();
    }

    /**
     * Fetches the course list and, on success, replaces the current user's courses with it, saves
     * the user, shows the download dialog and starts the service in the given mode. Any failure,
     * including an error status or an empty body, ends in a non-cancelable alert whose retry calls
     * this method again with the same mode.
     */
    final void makeApiRequestForCourses(boolean isPartial) {
        showProgressDialog();
        getApiService().getCourses().enqueue(new Callback<CourseGetResponse>() {
            @Override
            public void onResponse(Call<CourseGetResponse> call, Response<CourseGetResponse> response) {
                hideProgressDialog();
                // A success without a body is offered a retry like any other failed response.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        User user = getCurrentUser();
                        // Clear then addAll refills the list object the user already holds, so the
                        // saved user set below carries the new courses.
                        user.getCourses().clear();
                        user.getCourses().addAll(response.body().getCourses());
                        MyApplication.getSavedUser().setUser(user);
                        saveUser(MyApplication.getSavedUser());
                        // The dialog is shown before the service starts, so the first progress
                        // report has a visible bar to move.
                        if (dialog != null)
                            dialog.show();
                        startDownloadService(isPartial);
                    } catch (Exception e) {
                        // An exception thrown before the dialog is shown, such as addAll on a null
                        // course list, is only logged. The dialog then stays hidden and the
                        // service is not started.
                        Log.d(TAG, "onResponse: makeApiRequestForCourses error");
                    }

                } else {


                    getAlertDialog("দুঃখিত", "হালনাগাদ করা সম্ভব হয়নি")
                            .setPositiveButton("আবার চেষ্টা করুন", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    makeApiRequestForCourses(isPartial);
                                }
                            })
                            .setNegativeButton("বাতিল", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }

            }

            @Override
            public void onFailure(Call<CourseGetResponse> call, Throwable t) {
                hideProgressDialog();
                Log.d(TAG, "onFailure: makeApiRequestForCourses onFailed" + t.getMessage());
                getAlertDialog("দুঃখিত", "হালনাগাদ করা সম্ভব হয়নি")
                        .setPositiveButton("আবার চেষ্টা করুন", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                makeApiRequestForCourses(isPartial);
                            }
                        })
                        .setNegativeButton("বাতিল", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .show();

            }
        });

    }

    private void startDownloadService(boolean isPartial) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("isPartial", isPartial);
        // The receiver's Handler binds to the calling thread's looper. Both callers,
        // initComponents and the Retrofit callback, run on the main thread, so onReceiveResult can
        // update the dialog directly.
        intent.putExtra("receiver", new DownloadReceiver(new Handler()));
        startService(intent);
    }


    /**
     * Opens HomeActivity and finishes this screen, so pressing back does not return to the
     * dashboard.
     */
    private void logout() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();

    }


    @Override
    protected void getIntentData() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppDatabase.destroyInstance();
    }

    /**
     * Receives the progress that DownloadService sends and ignores other result codes. The bar
     * takes each reported percentage, and the dialog is dismissed at exactly 100. The service
     * sends 100 once completed equals total, with failed downloads counted, or at once when
     * nothing was queued.
     */
    public class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                int progress = resultData.getInt("progress");
                if (dialog != null) {

                    dialog.setProgress(progress);
                    if (progress == 100) {
                        dialog.dismiss();
                    }
                }

            }
        }


    }
}
