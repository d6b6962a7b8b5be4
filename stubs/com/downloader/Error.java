// Stand-in for PRDownloader's error (see PRDownloader): a server error is an HTTP status that is
// not a success, a connection error is an I/O failure.
package com.downloader;

public class Error {
    private final boolean serverError;

    public Error(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }
}
