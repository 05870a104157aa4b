package com.ixsavel.time.car.wash;

/**
 * Request body for adding a car wash; every value is sent as a string, under the field's name.
 */
public class AddWashCarModel {
    /**
     * Gson writes each field under its own name, and a null field is left out of the body.
     */
    private String washTypeId;
    private String carSizeId;
    private String washMethodId;
    private String userId;
    private String price;
    private String lat;
    private String lng;
    private String date;
    private String time;
    private String notes;

    /**
     * Takes ten string arguments in field order, and swapping two of them still compiles.
     */
    public AddWashCarModel(String washTypeId, String carSizeId, String washMethodId, String userId, String price, String lat, String lng, String date, String time, String notes) {
        this.washTypeId = washTypeId;
        this.carSizeId = carSizeId;
        this.washMethodId = washMethodId;
        this.userId = userId;
        this.price = price;
        this.lat = lat;
        this.lng = lng;
        this.date = date;
        this.time = time;
        this.notes = notes;
    }
}
