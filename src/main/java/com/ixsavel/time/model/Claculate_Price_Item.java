package com.ixsavel.time.model;

import com.ixsavel.time.api.Result_Response;

/**
 * Response envelope whose data is one text value: the price of an order, or the user id that the
 * login answers.
 */
public class Claculate_Price_Item extends Result_Response {
    /**
     * Gson fills this from the response's "data" field; it stays null when the response carries
     * none.
     */
    private String data;

    public String getData() {
        return data;
    }
}
