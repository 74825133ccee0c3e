package com.ctrip.ibu.localization.shark.dao.shark;

/**
 * One translation row of a Shark database: the value of a key for an application id in a language.
 */
public class MultiLanguage {

    /**
     * Null until inserted. updateKeyAfterInsert then sets it.
     */
    private Long id;
    /**
     * Numeric. Increment rows parse the service's appid string and skip ids that are not numbers.
     */
    private Integer sharkApplicationId;
    private String key;
    private String language;
    private String value;

    /**
     * Used with the setters to build rows for writing. readEntity uses the full constructor.
     */
    public MultiLanguage() {
    }

    public MultiLanguage(Long id, Integer sharkApplicationId, String key, String language, String value) {
        this.id = id;
        this.sharkApplicationId = sharkApplicationId;
        this.key = key;
        this.language = language;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSharkApplicationId() {
        return sharkApplicationId;
    }

    public void setSharkApplicationId(Integer sharkApplicationId) {
        this.sharkApplicationId = sharkApplicationId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
