package com.ixsavel.time.model;

import com.ixsavel.time.api.Result_Response;

/**
 * Response envelope for the oil recommended for a car model: the oil type and number of cans.
 */
public class Recommended_Oil_Item extends Result_Response {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The recommendation payload. Gson leaves either field null when the server omits it.
     */
    public static class Data {
        /**
         * The number of cans arrives as text, not a number, so callers parse it or show it as it
         * is.
         */
        private String numberOfCans;
        private OilType oilType;

        public String getNumberOfCans() {
            return numberOfCans;
        }

        public OilType getOilType() {
            return oilType;
        }
    }

    /**
     * One oil type; also the element of MainActivity.Oil_Type_List.
     */
    public static class OilType {
        private String id;
        private String oilName;

        public String getId() {
            return id;
        }

        public String getOilName() {
            return oilName;
        }
    }
}
