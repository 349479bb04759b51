// Stands in for PRDownloader, which Maven Central does not serve.
package com.downloader;

public class Progress {
    public long currentBytes;

    Progress(long currentBytes) {
        this.currentBytes = currentBytes;
    }
}
