package com.ixsavel.time.model;

import com.ixsavel.time.api.Result_Response;

import java.util.ArrayList;

/**
 * Response envelope for the list of oil types.
 */
public class Oil_Type_Item extends Result_Response {
    /**
     * The elements use the same OilType class as the recommended-oil response, so both lists hold
     * the same kind of item.
     */
    private ArrayList<Recommended_Oil_Item.OilType> data;

    public ArrayList<Recommended_Oil_Item.OilType> getData() {
        return data;
    }
}
