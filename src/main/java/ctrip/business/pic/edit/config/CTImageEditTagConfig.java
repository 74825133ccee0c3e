package ctrip.business.pic.edit.config;

import java.io.Serializable;

/**
 * The tag settings of the multiple images editor's config.
 */
public class CTImageEditTagConfig implements Serializable {
}
