package com.ixsavel.time.model;

import com.ixsavel.time.api.Result_Response;

import java.util.List;

/**
 * Response envelope for the free hours of a date, as hour texts such as "1 PM".
 */
public class TimesWrapper extends Result_Response {
    /**
     * Hours arrive as text like "12 AM", not as numbers. TimeUtils.from12To24 turns one into an
     * hour from 0 to 23.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
