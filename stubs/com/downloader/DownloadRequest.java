// Stands in for PRDownloader, which no registry here serves.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into dirPath/fileName on a thread of its own; listeners hear on the main thread.
 */
public class DownloadRequest {
    private final String url;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest build() {
        return this;
    }

    // Nothing pauses or cancels a download, and DownloadService's start listener is empty.
    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        // The listener is dropped, so onStartOrResume is never called, unlike PRDownloader, which
        // calls it when a download starts or resumes.
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        final int id = ++PRDownloader.lastId;
        PRDownloader.running.add(id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = fetch();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PRDownloader.running.remove(id);
                        if (done) {
                            listener.onDownloadComplete();
                        } else {
                            // The Error carries no detail in this stub; PRDownloader's Error
                            // reports whether the failure was a server error or a connection
                            // error.
                            listener.onError(new Error());
                        }
                    }
                });
            }
        }).start();
        return id;
    }

    private boolean fetch() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() >= 400) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    final Progress progress = new Progress(total);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
