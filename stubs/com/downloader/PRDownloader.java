// Stands in for PRDownloader, which no registry here serves.
package com.downloader;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids and the set of running downloads are only touched on the main thread.
 */
public class PRDownloader {
    static final Set<Integer> running = new HashSet<>();
    static int lastId;

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        return running.contains(downloadId) ? Status.RUNNING : Status.UNKNOWN;
    }
}
