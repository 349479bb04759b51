/*
 * Runs a started Android service that downloads one file into external storage with PRDownloader
 * and broadcasts its progress. Each start command calls downloadVideo with a fixed URL, file name
 * and expected size. The callbacks of one download share the fields downloadId, result and
 * percent, and completion or error sends a final broadcast and stops the service.
 */
package com.ObneLio.Utility;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

public class DownloadService extends Service {

    /**
     * PRDownloader's identifier for the current download, checked on each later start to avoid a
     * second copy.
     */
    int downloadId;

    public static final String FILEPATH = "filepath";
    public static final String URL = "urlpath";
    public static final String RESULT = "result";
    /**
     * Action string of every broadcast sent here, which receivers filter on.
     */
    public static final String NOTIFICATION = "com.ephotoalbum";

    public static final String FILENAME = "filename";
    /**
     * This is a string constant; the size actually used is the one passed to downloadVideo.
     */
    public static final String SIZE = "2000000";
    /**
     * Result code sent in broadcasts; it changes from its initial 0 to Activity.RESULT_OK only
     * when a download completes.
     */
    private int result = 0;

    int percent = 0;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null lets the service be started but not bound.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadVideo("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4", "abc.mp4", "6000000");
        // START_STICKY asks the system to recreate the service if it is killed, which runs
        // downloadVideo again.
        return START_STICKY;
    }

    /**
     * Broadcasts carry the saved file's path, the result code and the percentage under the extra
     * "per".
     */
    private void publishResults(String outputPath, int result, int percent) {
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(FILEPATH, outputPath);
        intent.putExtra(RESULT, result);
        intent.putExtra("per", percent);
        sendBroadcast(intent);
    }

    public void downloadVideo(String url, String fileName, final String size) {
        final String path = Environment.getExternalStorageDirectory() + "/" + fileName;
        // While the tracked download is still running, only the last known state is rebroadcast
        // and no new download is queued.
        if (Status.RUNNING == PRDownloader.getStatus(downloadId)) {
            publishResults(path, result, percent);
        } else {
            downloadId = PRDownloader.download(url, Environment.getExternalStorageDirectory().toString(), fileName)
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
                            // percentage relative to the expected total size the caller passes
                            long progressPercent = progress.currentBytes * 100 / Long.parseLong(size);
                            percent = (int) progressPercent;
                            publishResults(path, result, percent);
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Toast.makeText(getApplicationContext(), "Video Successfully Download", Toast.LENGTH_LONG).show();
                            // The code is set before publishing so the final broadcast carries
                            // RESULT_OK.
                            result = Activity.RESULT_OK;
                            publishResults(path, result, percent);
                            stopSelf();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // On error, result keeps its current value, and the service reports
                            // and then stops itself.
                            publishResults(path, result, percent);
                            stopSelf();
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
