package ctrip.base.ui.gallery.gallerylist.model;

/**
 * What the pages of the gallery list read from the options of the gallery: the tab selected at
 * first, the ratio of the cells, whether the second-level tag bar and the counts show, how many
 * images a tag shows before "more", and the tips at the bottom with their link.
 */
public class GalleryV2SetInfo {

    private final GalleryV2Option option;
    private final String selectedTab;

    public GalleryV2SetInfo(GalleryV2Option option, String selectedTab) {
        this.option = option;
        this.selectedTab = selectedTab;
    }

    public GalleryV2Option getOption() {
        return option;
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public float getImageRatio() {
        // With no options, cells are square (ratio 1), and the second-level bar, the counts and
        // the tips are all off.
        return option == null ? 1.0f : option.getShowImageRatioNum();
    }

    public boolean isShowSecond() {
        return option != null && option.isShowSecond();
    }

    public boolean isShowCount() {
        return option != null && option.isShowSecondNumber();
    }

    /** How many images a tag shows before its "more" cell (and how many more each "more" adds). */
    public int getGroupCount() {
        // With options, their value is used as it is; DEFAULT_GROUP_COUNT applies only when there
        // are none.
        return option == null ? GalleryV2Option.DEFAULT_GROUP_COUNT : option.getShowCellsOfSection();
    }

    public String getTips() {
        return option == null ? null : option.getBottomInfo();
    }

    public String getTipsUrl() {
        return option == null ? null : option.getBottomInfoUrl();
    }
}
