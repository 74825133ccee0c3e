package ctrip.business.pic.edit.config;

import java.io.Serializable;

/**
 * The filter settings of the multiple images editor's config.
 */
public class CTImageEditFilterConfig implements Serializable {
}
