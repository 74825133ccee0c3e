package ctrip.base.ui.mediatools.selector.model;

/**
 * A picture of the media selector's list.
 */
public class CTMediaSelectorImageInfo extends CTMediaSelectorMediaInfo {
}
