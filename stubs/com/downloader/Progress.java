// Stands in for PRDownloader, which no registry here serves.
package com.downloader;

public class Progress {
    /**
     * The library's Progress also carries totalBytes, which this stub lacks.
     */
    public long currentBytes;

    Progress(long currentBytes) {
        this.currentBytes = currentBytes;
    }
}
