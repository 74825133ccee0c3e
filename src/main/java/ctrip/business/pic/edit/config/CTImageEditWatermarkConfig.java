package ctrip.business.pic.edit.config;

import java.io.Serializable;

/**
 * The watermark settings of the multiple images editor's config.
 */
public class CTImageEditWatermarkConfig implements Serializable {
}
