package ctrip.business.pic.edit.stickerv2.model;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * One text of a placed sticker (a sticker property's texts), kept with the edited picture.
 */
@ProguardKeep
public class StickerItemPropertyTextModel implements Serializable {
}
