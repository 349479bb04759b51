// Stands in for PRDownloader, which Maven Central does not serve.
package com.downloader;

/**
 * Tells a listener that a download failed: an HTTP error status or a failed connection.
 */
public class Error {
}
