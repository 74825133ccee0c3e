package ctrip.business.pic.edit.config;

import ctrip.business.pic.edit.CTImageEditMode;

/**
 * Turns on the mosaic tool of the image editor.
 */
public class CTImageEditMosaicConfig extends CTImageEditBaseConfig {
    @Override
    public CTImageEditMode getMode() {
        // Fixed to MOSAIC for every instance. This class is not Serializable.
        return CTImageEditMode.MOSAIC;
    }
}
