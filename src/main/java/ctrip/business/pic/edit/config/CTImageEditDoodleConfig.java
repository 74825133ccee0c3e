package ctrip.business.pic.edit.config;

import ctrip.business.pic.edit.CTImageEditMode;

/**
 * Turns on the doodle tool of the image editor.
 */
public class CTImageEditDoodleConfig extends CTImageEditBaseConfig {
    @Override
    public CTImageEditMode getMode() {
        // Fixed to DOODLE, so one config of this class always stands for exactly one mode.
        return CTImageEditMode.DOODLE;
    }
}
