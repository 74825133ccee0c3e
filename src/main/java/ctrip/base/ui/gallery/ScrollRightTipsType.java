package ctrip.base.ui.gallery;

/**
 * What scrolling past the last picture of the detail page does: leave the page, or show that all were seen.
 */
public enum ScrollRightTipsType {
    QUIT,
    COMPLETE
}
