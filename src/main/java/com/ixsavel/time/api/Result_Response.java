package com.ixsavel.time.api;

/**
 * Response envelope of every server call; status is "Success" or a failure word.
 * The model classes that carry data extend it.
 */
public class Result_Response {
    /**
     * Gson fills this from the body's "status", and it stays null when the key is absent.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
