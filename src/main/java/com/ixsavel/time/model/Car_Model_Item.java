package com.ixsavel.time.model;

import com.ixsavel.time.api.Result_Response;

import java.util.ArrayList;

/**
 * Response envelope for the models of one car brand; a model is named like a brand.
 */
public class Car_Model_Item extends Result_Response {
    private ArrayList<Car_Item> data;

    public ArrayList<Car_Item> getData() {
        return data;
    }

    public static class Car_Item extends Car_Prands_Item.Car_Item {
        /**
         * Returns the inherited eName, which Gson fills because it reads superclass fields too.
         */
        public String getEname() {
            return geteName();
        }
    }
}
