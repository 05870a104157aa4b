package com.ixsavel.time.model;

import com.ixsavel.time.api.Result_Response;

import java.util.ArrayList;

/**
 * Response envelope for a list of named catalogue entries: car brands, and also the car sizes,
 * wash types and wash methods that MainActivity keeps.
 */
public class Car_Prands_Item extends Result_Response {
    private ArrayList<Car_Item> data;

    public ArrayList<Car_Item> getData() {
        return data;
    }

    /**
     * Gson fills id and eName from the JSON keys of the same names, and either is null when its
     * key is absent.
     */
    public static class Car_Item {
        private String id;
        private String eName;

        public String getId() {
            return id;
        }

        public String geteName() {
            return eName;
        }
    }
}
