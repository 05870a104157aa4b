/*
 * The request body for adding a car: four strings set once in the constructor with no getters,
 * which Gson serializes by field name.
 */
package com.ixsavel.time.my.car;

public class Add_New_Car_Post_Item {
    private String modelId;
    private String brandId;
    private String userId;
    private String manifacureYear;

    public Add_New_Car_Post_Item(String modelId, String brandId, String userId, String manifacureYear) {
        this.modelId = modelId;
        this.brandId = brandId;
        this.userId = userId;
        this.manifacureYear = manifacureYear;
    }
}
