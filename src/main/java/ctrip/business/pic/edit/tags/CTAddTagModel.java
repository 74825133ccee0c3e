package ctrip.business.pic.edit.tags;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

/**
 * A tag added on an edited picture, kept with the picture's edit model.
 */
@ProguardKeep
public class CTAddTagModel implements Serializable {
}
