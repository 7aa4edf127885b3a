/*
 * Walks every course, module, page and content item of the saved user and queues PRDownloader
 * downloads of images, videos and page audio. Files go into folders under eLearning on external
 * storage, named by course, lesson and page IDs plus the item's index. In full mode existing files
 * are deleted and everything is downloaded again. In partial mode files already on disk are
 * recorded on their items, and only missing or unrecorded ones are fetched. Each download callback
 * records or clears the local path, bumps the shared counters and calls saveUser, which reports
 * percentages to the caller's ResultReceiver and writes the user to the database once every queued
 * download has ended.
 */
package com.syveria.elearning.feature.dashboard;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.syveria.elearning.common.MyApplication;
import com.syveria.elearning.common.util.SharedPreferencesEnum;
import com.syveria.elearning.db.AppDatabase;
import com.syveria.elearning.db.SavedUser;
import com.syveria.elearning.model.Content;
import com.syveria.elearning.model.Course;
import com.syveria.elearning.model.Media;
import com.syveria.elearning.model.Module;
import com.syveria.elearning.model.Page;
import com.syveria.elearning.model.User;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DownloadService extends IntentService {

    /**
     * All download callbacks of a pass share these counters. total counts downloads queued.
     * completed counts both successes and errors, so once the walk has queued everything,
     * completed == total marks the end. onHandleIntent does not reset them.
     */
    long total = 0;
    int completed = 0;
    int pending = 0;
    /**
     * Set on the main thread, where the download callbacks run, once the walk has queued
     * everything. Before that, downloads may all have ended while the walk still queues others.
     */
    private boolean walked = false;
    /**
     * Taken from each intent. The end-of-walk step and saveUser send through it, so the intent
     * must carry one under "receiver".
     */
    private ResultReceiver receiver;
    private User user;
    /**
     * The callbacks change the content, video and audio objects inside user in place. saveUser
     * then puts user back into this wrapper before writing it.
     */
    private SavedUser savedUser;
    Bundle resultData;
    private AppDatabase database;
    /**
     * The result code that DownloadReceiver matches; the Bundle carries the percentage under
     * "progress".
     */
    public static final int UPDATE_PROGRESS = 8344;


    public DownloadService() {
        super("DownloadService");

    }

    /**
     * Runs on the IntentService worker thread. It returns once the walk has queued its downloads,
     * which then finish and report through their callbacks.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // One Bundle per intent; it is refilled and resent for every progress report.
        resultData = new Bundle();
        // A missing extra means a full pass.
        boolean isPartial = intent.getBooleanExtra("isPartial", false);
        receiver = intent.getParcelableExtra("receiver");

        updateDataSet(isPartial);
    }

    public void updateDataSet(boolean isPartial) {

        // Base folder for all downloads. Each target file is checked against it with isInsideBase
        // before anything is deleted or queued.
        String path = Environment.getExternalStorageDirectory() + "/eLearning/";
        File baseDir = new File(path);
        initDownloader();
        savedUser = MyApplication.getSavedUser();
        user = savedUser.getUser();
        ArrayList<Course> courses = user.getCourses();

        int coursesSize = courses.size();
        for (int i = 0; i < coursesSize; i++) {
            Course course = courses.get(i);
            ArrayList<Module> modules = course.getModules();
            int modulesSize = modules.size();
            for (int j = 0; j < modulesSize; j++) {
                Module module = modules.get(j);

                List<Page> pages = module.getPages();
                int pagesSize = pages.size();
                for (int k = 0; k < pagesSize; k++) {
                    Page page = pages.get(k);
                    List<Content> contents = page.getContents();

                    int contentsSize = contents.size();
                    for (int l = 0; l < contentsSize; l++) {

                        Content content = contents.get(l);

                        // Example: course 4, lesson 1, page 7, item 2 gives
                        // "<external>/eLearning/4/1/7/2/", with the video in its "video/"
                        // subfolder. The last folder is the item's index l, not an ID.
                        String dirPath = path + course.getCourseID() + "/" + module.getLessonID() + "/" + page.getPageID() + "/" + l + "/";
                        // The name is the URL text after the last slash, so "a/b/pic.png" gives
                        // "pic.png". A value with no slash gives an empty name, which makes
                        // imgFile the item folder itself; the isDirectory checks below keep a
                        // folder from being treated as the image.
                        final String filename = StringUtils.substringAfterLast(content.getImage(), "/");

                        File imgFile = new File(dirPath + filename);

                        // The whole item, image and video alike, is skipped when either target
                        // resolves outside the base folder, for example when an ID or file name
                        // contains "..". getVideo() is read for every item, so each item needs a
                        // video object.
                        if (!isInsideBase(baseDir, imgFile)
                                || !isInsideBase(baseDir, new File(dirPath + "video/" + content.getVideo().getFilename()))) {
                            continue;
                        }

                        // Full mode deletes an existing image so that it is downloaded fresh.
                        // Partial mode instead adopts a file already on disk when the item has no
                        // recorded location.
                        if (!isPartial && (imgFile.exists() & !imgFile.isDirectory())) {
                            imgFile.delete();
                        } else if (imgFile.exists() & !imgFile.isDirectory() & TextUtils.isEmpty(content.getImageLocation())) {
                            content.setImageSaved(true);
                            content.setImageLocation(dirPath + filename);
                        }

                        if (!TextUtils.isEmpty(content.getImage())) {
                            boolean pathNotFound = TextUtils.isEmpty(content.getImageLocation());
                            boolean fileNotFound = isPartial & !imgFile.exists();
                            boolean notDir = !imgFile.isDirectory();

                            // Full mode always downloads a non-empty image URL. Partial mode
                            // downloads when the file is missing or no location is recorded.
                            // Trace: if the file exists and the branch above has just set its
                            // location, all three terms are false and nothing is queued.
                            if ((notDir & fileNotFound) | !isPartial | pathNotFound) {
                                // Counted before start, so total already includes this download
                                // when its callback raises completed.
                                total = total + 1;
                                // Spaces in the image URL are escaped as %20; video and audio URLs
                                // are passed unchanged.
                                PRDownloader.download(content.getImage().replaceAll(" ", "%20"), dirPath, filename)
                                        .build()
                                        .start(new OnDownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {
                                                completed += 1;
                                                content.setImageLocation(dirPath + filename);
                                                content.setImageSaved(true);
                                                savedUser.setUser(user);
                                                saveUser(savedUser);
                                            }

                                            @Override
                                            public void onError(Error error) {
                                                // A failure still counts as completed, so the
                                                // dashboard dialog can reach 100. The location is
                                                // cleared so that a later partial pass fetches the
                                                // image again.
                                                completed += 1;
                                                content.setImageLocation("");
                                                content.setImageSaved(false);
                                                saveUser(savedUser);
                                            }
                                        });
                            }
                        }

                        File videoFile = new File(dirPath + "video/" + content.getVideo().getFilename());

                        if (!isPartial & (videoFile.exists() & !videoFile.isDirectory())) {
                            videoFile.delete();
                        } else if (videoFile.exists() & !videoFile.isDirectory() & TextUtils.isEmpty(content.getVideo().getFileLocation())) {
                            content.getVideo().setFileLocation(dirPath + "video/" + content.getVideo().getFilename());
                            content.getVideo().setFiledSaved(true);
                        }

                        if (!TextUtils.isEmpty(content.getVideo().getUrl())) {

                            boolean pathNotFound = TextUtils.isEmpty(content.getVideo().getFileLocation());
                            boolean fileFound = videoFile.exists();
                            // Same rule as for images, without the directory check: full mode
                            // always downloads, and partial mode downloads when the file is
                            // missing or no location is recorded.
                            if ((isPartial & !fileFound) | (pathNotFound) | (!isPartial)) {

                                total = total + 1;
                                PRDownloader.download(content.getVideo().getUrl(), dirPath + "video/", content.getVideo().getFilename())
                                        .build()
                                        .start(new OnDownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {
                                                completed += 1;
                                                content.getVideo().setFileLocation(dirPath + "video/" + content.getVideo().getFilename());
                                                content.getVideo().setFiledSaved(true);

                                                saveUser(savedUser);

                                            }

                                            @Override
                                            public void onError(Error error) {
                                                completed += 1;
                                                content.getVideo().setFileLocation("");
                                                content.getVideo().setFiledSaved(false);
                                                saveUser(savedUser);
                                            }
                                        });
                            }
                        }
                    }

                    // Audio media of the page
                    ArrayList<Media> audios = page.getAudio();

                    int audiosSize = audios.size();
                    // Audio indexes restart at 0 on every page and reuse the content folders, so
                    // audio 0 lands in ".../0/audio/" next to content 0's image.
                    for (int l = 0; l < audiosSize; l++) {

                        Media audio = audios.get(l);

                        String dirPath = path + course.getCourseID() + "/" + module.getLessonID() + "/" + page.getPageID() + "/" + l + "/";
                        File audioFile = new File(dirPath + "audio/" + audio.getFilename());

                        if (!isInsideBase(baseDir, audioFile)) {
                            continue;
                        }

                        if (!isPartial && (audioFile.exists() & !audioFile.isDirectory())) {
                            audioFile.delete();
                        } else if (audioFile.exists() & !audioFile.isDirectory() & TextUtils.isEmpty(audio.getFileLocation())) {
                            audio.setFileLocation(dirPath + "audio/" + audio.getFilename());
                            audio.setFiledSaved(true);
                        }

                        if (!TextUtils.isEmpty(audio.getUrl())) {

                            boolean pathNotFound = TextUtils.isEmpty(audio.getFileLocation());
                            boolean fileFound = audioFile.exists();
                            if ((isPartial & !fileFound) | (pathNotFound) | (!isPartial)) {
                                total = total + 1;
                                PRDownloader.download(audio.getUrl(), dirPath + "audio/", audio.getFilename())
                                        .build()
                                        .start(new OnDownloadListener() {
                                            @Override
                                            public void onDownloadComplete() {
                                                completed += 1;
                                                audio.setFileLocation(dirPath + "audio/" + audio.getFilename());
                                                audio.setFiledSaved(true);
                                                saveUser(savedUser);

                                            }

                                            @Override
                                            public void onError(Error error) {
                                                completed += 1;
                                                audio.setFileLocation("");
                                                audio.setFiledSaved(false);
                                                saveUser(savedUser);
                                            }
                                        });
                            }
                        }

                    }
                }
            }
        }

        // Set once the walk ends, whether or not any download has finished or failed. After that,
        // the dashboard stops starting partial passes on initialization.
        SharedPreferencesEnum.getInstance(this).put(SharedPreferencesEnum.Key.IS_MAPPED_DATA, true);
        // If nothing was queued, 100 is reported at once so the dashboard dialog closes. The
        // progress so far is reported, and if every download has already ended, the mapped
        // locations are saved.
        new Handler(Looper.getMainLooper()).post(() -> {
            walked = true;
            if (total == 0) {
                resultData.putInt("progress", 100);
                receiver.send(UPDATE_PROGRESS, resultData);
            }
            saveUser(savedUser);
        });


    }


    /**
     * Downloads one image into the folder of its content, for example course 5, lesson 2, page 9,
     * item 0 gives "/eLearning/5/2/9/0/". Every listener is empty, so the result is not recorded.
     */
    public void updateData(Content content, String course_id, String lesson_id, String page_id, String any_id) {
        String path = Environment.getExternalStorageDirectory() + "/eLearning/";
        initDownloader();
        String dirPath = path + course_id + "/" + lesson_id + "/" + page_id + "/" + any_id + "/";
        if (!isInsideBase(new File(path), new File(dirPath, StringUtils.substringAfterLast(content.getImage(), "/")))) {
            return;
        }
        PRDownloader.download(content.getImage(), dirPath, StringUtils.substringAfterLast(content.getImage(), "/"))
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                    }

                    @Override
                    public void onError(Error error) {

                    }
                });
    }

    /**
     * Compares canonical paths, in which ".", ".." and symbolic links are resolved. The separator
     * is appended so that a sibling such as "/x/eLearningOld/f" does not pass as inside
     * "/x/eLearning", while "/x/eLearning/../f" resolves to "/x/f" and fails. An IOException
     * counts as outside, so the item is skipped.
     */
    private static boolean isInsideBase(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private void initDownloader() {


        // Read and connect timeouts are 5 * 60 * 1000 ms, which is five minutes each. The
        // library's database is enabled.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(5 * 60 * 1000)
                .setConnectTimeout(5 * 60 * 1000)
                .build();

        PRDownloader.cleanUp(7);
        PRDownloader.initialize(getApplicationContext(), config);
    }

    /**
     * Opens the database on first use, once per service instance. The background task in saveUser
     * is its only caller here.
     */
    public AppDatabase getDatabase() {
        if (database == null) {
            database = AppDatabase.getDatabase(this);
        }
        return database;
    }

    /**
     * Runs after every finished download, whether it succeeded or failed, and once at the end of
     * the walk. Nothing is reported before the walk has ended. Only when completed then equals
     * total is the user written to the database, off the main thread.
     */
    public void saveUser(SavedUser savedUser) {


        if (walked && total != 0) {
            // Integer division: 3 of 8 ends in 300 / 8 = 37. The call made at the end of the walk
            // sends the progress reached so far, which is 0 if nothing has ended yet.
            resultData.putInt("progress", (int) (completed * 100 / total));
            receiver.send(UPDATE_PROGRESS, resultData);
        }

        // When nothing was queued, 0 == 0 at the end of the walk, so locations adopted from files
        // already on disk are still saved.
        if (walked && completed == total) {
            // The database write runs on a background executor rather than the main thread that
            // makes this check. It puts user into the wrapper, updates the stored row and replaces
            // the application's saved user.
            AsyncTask.execute(() -> {
                if (savedUser != null) {
                    savedUser.setUser(user);
                    getDatabase().savedUserDao().updateSavedUser(savedUser);
                    MyApplication.setSavedUser(savedUser);
                    Log.d("DB SAVED", "data saved ");
                } else {
                    Log.e("Error", "saveUser:  null");
                }

            });
        }
    }


}
