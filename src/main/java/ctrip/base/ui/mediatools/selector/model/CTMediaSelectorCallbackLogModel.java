package ctrip.base.ui.mediatools.selector.model;

/**
 * One chosen medium as the selector's result trace lists it: its place in the list, its album
 * and its file.
 */
public class CTMediaSelectorCallbackLogModel {
    /**
     * The medium's position in the chosen list.
     */
    public int index;
    public String album;
    public String path;
}
