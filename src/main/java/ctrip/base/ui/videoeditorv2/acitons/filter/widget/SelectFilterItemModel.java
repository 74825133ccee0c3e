package ctrip.base.ui.videoeditorv2.acitons.filter.widget;

/**
 * One filter of the filter list: its name, the category (tab) it belongs to, and its strength.
 * The strength stays unset until the user moves the slider; until then the default is used.
 */
public class SelectFilterItemModel {
    private String filterName;
    private String category;
    private float defaultStrength;
    private Float strength;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public float getDefaultStrength() {
        return defaultStrength;
    }

    public void setDefaultStrength(float defaultStrength) {
        this.defaultStrength = defaultStrength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /**
     * The strength the user set, or the default strength when none was set.
     */
    public float fetchCurrentStrength() {
        return strength != null ? strength : defaultStrength;
    }
}
