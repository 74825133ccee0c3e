package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * One picture of a sticker (a sticker item's images), as the sticker data sends it.
 */
@ProguardKeep
public class StickerImageModeModel implements Serializable {
}
