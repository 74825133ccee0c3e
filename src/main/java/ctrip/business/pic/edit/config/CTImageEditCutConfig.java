package ctrip.business.pic.edit.config;

import java.io.Serializable;

import ctrip.business.pic.edit.CTImageEditMode;

/**
 * Turns on the clip tool of the image editor (also the cut settings of the multiple images editor).
 */
public class CTImageEditCutConfig extends CTImageEditBaseConfig implements Serializable {
    @Override
    public CTImageEditMode getMode() {
        // Unlike the doodle, mosaic and text configs, this one is Serializable, so it can sit
        // inside a serialized config.
        return CTImageEditMode.CLIP;
    }
}
