/*
 * Carries the data for one oil change (car, user, oil type, cans, filter, price, location, date,
 * time and notes), all held as strings.
 */
package com.ixsavel.time.oil.change;

public class Add_Oil_Change_Post_Item {
    private String carId;
    private String userId;
    private String oilTypeId;
    private String numberOfCans;
    private String filter;
    private String price;
    private String lng;
    private String lat;
    private String date;
    private String time;
    private String notes;


    /**
     * The parameters take lat before lng, the reverse of the field order, so callers must follow
     * this signature rather than the field layout.
     */
    public Add_Oil_Change_Post_Item(String carId, String userId, String oilTypeId, String numberOfCans, String filter, String price, String lat, String lng, String date, String time, String notes) {
        this.carId = carId;
        this.userId = userId;
        this.oilTypeId = oilTypeId;
        this.numberOfCans = numberOfCans;
        this.filter = filter;
        this.price = price;
        this.lng = lng;
        this.lat = lat;
        this.date = date;
        this.time = time;
        this.notes = notes;
    }
}
