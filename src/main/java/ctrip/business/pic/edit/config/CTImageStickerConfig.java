package ctrip.business.pic.edit.config;

import java.io.Serializable;

/**
 * The sticker settings of the multiple images editor's config.
 */
public class CTImageStickerConfig implements Serializable {
}
