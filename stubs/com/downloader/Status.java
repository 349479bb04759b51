// Stands in for PRDownloader, which no registry here serves.
package com.downloader;

public enum Status {
    RUNNING, UNKNOWN
}
