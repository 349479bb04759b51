// Stands in for PRDownloader, which Maven Central does not serve.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
