package ctrip.android.basebusiness.ui.recyclerview.adapterv2.visibility

/**
 * What an item's visibility is measured by: its visible height, width or area.
 */
enum class VisibilityDimension {
    HEIGHT,
    WIDTH,
    /**
     * With AREA the visible pixels are an area, not a length.
     */
    AREA
}
