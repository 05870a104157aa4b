package com.ixsavel.time.model;

import com.ixsavel.time.api.Result_Response;

import java.util.ArrayList;

/**
 * Response envelope for the models of one car brand.
 */
public class Car_Model_Item extends Result_Response {
    private ArrayList<Car_Item> data;

    public ArrayList<Car_Item> getData() {
        return data;
    }

    public static class Car_Item {
        private String id;
        private String eName;

        public String getId() {
            return id;
        }

        public String getEname() {
            return eName;
        }
    }
}
