package ctrip.base.ui.videoeditorv2.model;

/**
 * Names of the editor's tool panels (the panels of the actions container).
 */
public class CTMultipleVideoEditorTabModel {
    public static final String STICKER = "sticker";
}
