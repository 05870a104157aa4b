/*
 * Holds a server reply with status, code and message fields plus a list of car entries, and
 * Car_Item is one entry with ids, a manufacturing year and brand and model names in two languages.
 * Add_Car_Activity reads getStatus and getData from this reply when it refreshes the user's car
 * list. Each name getter picks between the two stored names using the default locale's language at
 * the moment it is called.
 */
package com.ixsavel.time.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCar_Item {
    private String status;
    private String code;
    private String message;
    /**
     * Stays null until setData is called or a parser fills it, so a reply without this field gives
     * null here, not an empty list.
     */
    private ArrayList<Car_Item> data;
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public ArrayList<Car_Item> getData() {
        return data;
    }
    public void setData(ArrayList<Car_Item> data) {
        this.data = data;
    }


    /**
     * Static, so an instance holds no reference to the envelope, which is not Serializable.
     */
    public static class Car_Item implements Serializable {
    private String id;
    private String modelId;
    private String modelAName;
    private String modelEName;
    /**
     * The year is kept as the text sent by the server, with no parsing or range check.
     */
    private String manifacureYear;
    private String brandId;
    private String brandAName;
    private String brandEName;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns modelAName when the default language is "ar" and modelEName otherwise; getModelAName
     * has the same body, so both getters give the same value and only the setters write different
     * fields.
     */
    public String getModelEName() {
        String language = java.util.Locale.getDefault().getLanguage();
        if (language != null && language.equals("ar")) {
            return modelAName;
        } else {
            return modelEName;
        }
    }

    public void setModelEName(String modelEName) {
        this.modelEName = modelEName;
    }

    public String getModelAName() {
        String language = java.util.Locale.getDefault().getLanguage();
        if (language != null && language.equals("ar")) {
            return modelAName;
        } else {
            return modelEName;
        }
    }

    public void setModelAName(String modelAName) {
        this.modelAName = modelAName;
    }

    /**
     * Same rule as the model getters: "ar" selects brandAName, any other language selects
     * brandEName, and getBrandAName behaves identically.
     */
    public String getBrandEName() {
        String language = java.util.Locale.getDefault().getLanguage();
        if (language != null && language.equals("ar")) {
            return brandAName;
        } else {
            return brandEName;
        }
    }

    public void setBrandEName(String brandEName) {
        this.brandEName = brandEName;
    }

    public String getBrandAName() {
        String language = java.util.Locale.getDefault().getLanguage();
        if (language != null && language.equals("ar")) {
            return brandAName;
        } else {
            return brandEName;
        }
    }

    public void setBrandAName(String brandAName) {
        this.brandAName = brandAName;
    }

    public String getManifacureYear() {
        return manifacureYear;
    }

    public void setManifacureYear(String manifacureYear) {
        this.manifacureYear = manifacureYear;
    }
}
}
