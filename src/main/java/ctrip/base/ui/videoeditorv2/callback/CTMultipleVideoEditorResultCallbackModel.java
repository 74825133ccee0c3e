package ctrip.base.ui.videoeditorv2.callback;

import ctrip.foundation.ProguardKeep;

/**
 * The multiple video editor's result as handed back to the caller (logged as JSON).
 */
@ProguardKeep
public class CTMultipleVideoEditorResultCallbackModel {
}
