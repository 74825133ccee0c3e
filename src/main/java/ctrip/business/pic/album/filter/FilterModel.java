/*
 * A plain data holder for one image filter, with public fields and matching getters and setters.
 * It is filled either field by field or through the five-argument constructor, and has no logic
 * beyond storing values.
 */
package ctrip.business.pic.album.filter;

import com.meituan.robust.ChangeQuickRedirect;

public class FilterModel {
    /**
     * A static redirect slot in the same form as the other classes that route their calls through
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Neither constructor sets this and it has no accessor, so callers assign it directly.
     */
    public  int id;
    /**
     * senseTime name
     */
    public  String senseName;
    /**
     * UI show name
     */
    public  String ctripName;
    /**
     * category
     */
    public  String category;
    /**
     * version
     */
    public  String version;
    /**
     * model path
     */

    public String path;

    public String modelName;

    public String info;

    public String imageUrl;

    /**
     * Leaves every field at its default: null for the strings and 0 for id.
     */
    public FilterModel(){}
    /**
     * Stores the five descriptive fields exactly as given, so null arguments stay null. The fields
     * id, path, modelName and imageUrl keep their defaults until they are written directly or set
     * through their setters.
     */
    public FilterModel(String category, String version,  String senseName, String ctripName, String info){
        this.category=category;
        this.version=version;
        this.senseName=senseName;
        this.ctripName=ctripName;
        this.info=info;
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSenseName() {
        return senseName;
    }

    public void setSenseName(String senseName) {
        this.senseName = senseName;
    }

    public String getCtripName() {
        return ctripName;
    }

    public void setCtripName(String ctripName) {
        this.ctripName = ctripName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
