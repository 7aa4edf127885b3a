/*
 * Background worker that, on an intent carrying ACTION_UPLOAD, makes sure a notification channel
 * exists, then walks every saved user record in the local database and enqueues one network upload
 * for each record not yet marked uploaded. One progress notification is shared by all uploads:
 * progressMax counts the calls queued and progressCurrent counts the callbacks received. Every
 * callback advances the bar, whether it succeeds or fails. When the two counts meet, the text
 * changes to a completion message. A successful response marks its record uploaded on a background
 * thread. The database handle is opened lazily and its shared instance is released in onDestroy.
 */
package com.syveria.elearning.feature.upload;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.syveria.elearning.R;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.network.RestClient;
import com.syveria.elearning.network.model.UploadResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadService extends IntentService {

    public static final String ACTION_UPLOAD = "com.syveria.elearning.feature.certificate.action.UPLOAD";

    /**
     * The channel registered on API 26+ and the builder use this same id, so the two must stay
     * equal for the notification to show on those versions.
     */
    private static final String CHANNEL_ID = "999";


    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Neither counter is ever reset, so they keep adding up across intents handled by the same
     * service instance.
     */
    int progressMax = 0;
    int progressCurrent = 0;
    private NotificationManager mNotifyManager;
    /**
     * Every notify call uses this one id, so each update replaces the same notification instead of
     * adding a new one.
     */
    private int notificationId = 999;

    private AppDatabase database;


    public UploadService() {
        super("UploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent or any other action does nothing.
            if (ACTION_UPLOAD.equals(action)) {

                createNotificationChannel();

                uploadData();
            }
        }
    }


    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "eLearning", importance);
            channel.setDescription("uploader");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    private void uploadData() {


        // Get a notification manager to send the notification
        notificationManager = NotificationManagerCompat.from(this);
        builder = new NotificationCompat.Builder(this,CHANNEL_ID);

        // Build the initial notification for progress
        builder.setContentTitle("Certificate Upload")
                .setContentText("Upload in progress")
                .setSmallIcon(R.drawable.ic_logo)
                .setPriority(NotificationCompat.PRIORITY_LOW);

        // Every record is sent with this same fixed value. The record's own id is used only to
        // mark it uploaded afterwards.
        String savedUserId = "1234";

        // The handle is kept in the field because the callbacks use it later to mark records.
        if (database == null) {
            database = AppDatabase.getDatabase(this);
        }

        // Example: with three records of which two are pending, progressMax goes 1 then 2 and two
        // calls are enqueued. The bar is reissued before each call while progressCurrent is still
        // 0.
        for (SavedUser savedUser : database.savedUserDao().getAllSavedUser()) {
            if (!savedUser.isUploaded()) {
                progressMax += 1;
                builder.setProgress(progressMax, progressCurrent, false);
                // Issues the notification
                notificationManager.notify(notificationId, builder.build());

                upload(savedUser.getId(), savedUser.getUserName(), savedUserId, savedUser.getUserData());

            }
        }


    }

    /**
     * enqueue returns at once and the result arrives later through the callback. On Android,
     * Retrofit delivers that callback on the main thread, so the database write below is handed
     * off to AsyncTask.execute.
     */
    private void upload(int id, String requestUserName, String requestSavedUserId, String requestData) {

        Call<UploadResponse> call = RestClient.getInstance().callRetrofit().uploadData(requestUserName, requestSavedUserId, requestData);

        call.enqueue(new Callback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {

                // A response with no body counts as a failure, so the record stays pending for a
                // later run.
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("upload", response.body().getMsg());
                    // Marked only while the record still holds what was sent, so data saved
                    // since then is uploaded next time.
                    AsyncTask.execute(() -> database.savedUserDao().markUploaded(id, requestData));


                } else {
                    Log.d("upload", "response error");
                }


                // This runs for every outcome so that progressCurrent can reach progressMax even
                // when uploads fail.
                updateNotification();
            }

            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {

                Log.d("upload", String.valueOf(t.getMessage()));

                updateNotification();
            }
        });
    }


    /**
     * Example: with progressMax 2, the first callback shows 1 of 2. The second shows 2 of 2, and
     * then setProgress(0, 0, false) removes the bar and the completion text replaces the progress
     * text.
     */
    private void updateNotification() {
        progressCurrent += 1;
        builder.setProgress(progressMax, progressCurrent, false);
        // Issues the notification
        notificationManager.notify(notificationId, builder.build());

        if (progressMax == progressCurrent) {
            // When done, update the notification once more to remove the progress bar
            builder.setContentText("Upload complete")
                    .setProgress(0, 0, false);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // The shared instance is released only if this service opened the database itself.
        if (database != null) {
            AppDatabase.destroyInstance();
        }
    }

    //
// MultipartBody.Part for file
//
    private MultipartBody.Part createFormData(String index, String file) {
        // creates RequestBody instance from file
        if (file != null && !file.isEmpty()) {
            File fileImg = new File(file);
            RequestBody requestFileImg = RequestBody.create(MediaType.parse("image/*"), fileImg);

            return MultipartBody.Part.createFormData(index, fileImg.getName(), requestFileImg);
        }

        return null;
    }


}
