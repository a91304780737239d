// Stand-in for PRDownloader (com.downloader): the failure of a download.
package com.downloader;

/**
 * Carries nothing here; PRDownloader's Error tells server failures from connection failures.
 */
public class Error {
}
