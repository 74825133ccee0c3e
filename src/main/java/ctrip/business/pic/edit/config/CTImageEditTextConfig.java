package ctrip.business.pic.edit.config;

import ctrip.business.pic.edit.CTImageEditMode;

/**
 * Turns on the text tool of the image editor.
 */
public class CTImageEditTextConfig extends CTImageEditBaseConfig {
    @Override
    public CTImageEditMode getMode() {
        // Fixed to TEXT. Like the doodle and mosaic configs, this class is not Serializable.
        return CTImageEditMode.TEXT;
    }
}
