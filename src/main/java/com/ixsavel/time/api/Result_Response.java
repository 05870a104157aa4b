package com.ixsavel.time.api;

/**
 * Response envelope of every server call; status is "Success" or a failure word, with a message.
 * The model classes that carry data extend it.
 */
public class Result_Response {
    private String status;
    private String code;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
