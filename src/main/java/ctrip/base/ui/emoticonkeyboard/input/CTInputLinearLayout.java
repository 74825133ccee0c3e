package ctrip.base.ui.emoticonkeyboard.input;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import ctrip.base.ui.emoticonkeyboard.kpswitch.KPSwitchFrameLayout;

/**
 * The root of the input panel dialog. Back closes an open emoticon panel first, and the dialog
 * only on the next back.
 */
public class CTInputLinearLayout extends LinearLayout {
    private final CTInputPannelDialog dialog;
    private KPSwitchFrameLayout kpSwitchFrameLayout;

    public CTInputLinearLayout(Context context, CTInputPannelDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    public void bindKPSContainer(KPSwitchFrameLayout kpSwitchFrameLayout) {
        this.kpSwitchFrameLayout = kpSwitchFrameLayout;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of back is acted on; the press goes on to super. Both branches return
        // true, which keeps the release from going any further. So a single back does one step:
        // either it closes the panel or it dismisses the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (kpSwitchFrameLayout != null && kpSwitchFrameLayout.isShowPanel()) {
                kpSwitchFrameLayout.hidePanel();
                return true;
            }
            dialog.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
