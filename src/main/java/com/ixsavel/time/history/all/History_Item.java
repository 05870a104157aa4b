/*
 * Decodes the history response: a status plus a list of order entries. Each entry is an oil change
 * or a car wash request, as washRequest tells, and carries its date, time, price and notes and
 * whether it was delivered and rated. carId ties an entry to a car, and
 * Single_Car_History_Activity compares it with the car's id to filter the list.
 */
package com.ixsavel.time.history.all;

import com.ixsavel.time.api.Result_Response;

import java.util.ArrayList;

/**
 * Response envelope for the user's history of oil change and car wash orders.
 */
public class History_Item extends Result_Response {
    /**
     * Gson leaves this null when the response has no data field, so read it only after a Success
     * status.
     */
    private ArrayList<Car_Item> data;

    public ArrayList<Car_Item> getData() {
        return data;
    }

    public static class Car_Item {
        private String id;
        private String carId;
        private boolean washRequest;
        private String date;
        private String time;
        private String carDetails;
        private String oilDetails;
        private String filter;
        private String washType;
        private String washMethod;
        private String notes;
        private String price;
        private boolean delivered;
        private boolean rated;

        public String getId() {
            return id;
        }

        public String getCarId() {
            return carId;
        }

        public boolean isWashRequest() {
            return washRequest;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getCarDetails() {
            return carDetails;
        }

        public String getOilDetails() {
            return oilDetails;
        }

        public String getFilter() {
            return filter;
        }

        public String getWashType() {
            return washType;
        }

        public String getWashMethod() {
            return washMethod;
        }

        public String getNotes() {
            return notes;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Named get rather than is; Gson fills the fields directly, so getter names do not affect
         * decoding.
         */
        public boolean getDelivered() {
            return delivered;
        }

        public boolean getRated() {
            return rated;
        }

        /**
         * rated is the only field with a setter, so it is the only value that can change after
         * decoding.
         */
        public void setRated(boolean rated) {
            this.rated = rated;
        }
    }
}
