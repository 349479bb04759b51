// Stands in for PRDownloader, which Maven Central does not serve.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
