// Stand-in for the networking library's error: an HTTP error code or an I/O failure of a download.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
