package ctrip.business.pic.edit.config;

import ctrip.business.pic.edit.CTImageEditMode;

/**
 * A tool of the image editor that a config turns on; each kind of config stands for one mode.
 */
public abstract class CTImageEditBaseConfig {
    /**
     * Which editor tool this config turns on. Each subclass returns one fixed mode.
     */
    public abstract CTImageEditMode getMode();
}
