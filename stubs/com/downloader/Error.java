// Stands in for PRDownloader, which no registry here serves.
package com.downloader;

/**
 * Tells a listener that a download failed: an HTTP error status or a failed connection.
 */
public class Error {
}
