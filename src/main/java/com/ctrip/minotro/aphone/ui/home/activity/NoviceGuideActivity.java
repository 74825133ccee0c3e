/*
 * Runs a tap-through guide of three images. Every tap on the root layout increments step and shows
 * the next image. The tap after the third image records in Storage that the guide should not show
 * again and closes the screen with a fade. step is the only state kept between taps.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.common.app.EbkBaseActivity;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortatia.crn.R;

public class NoviceGuideActivity extends EbkBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView guideImage;


    /**
     * Starts at 1 and is incremented before the switch, so the first tap shows image 02.
     */
    int step = 1;

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        guideImage = (ImageView) findViewById(R.id.image);
        findViewById(com.Hotel.MinoTro.R.id.fl_root).setOnClickListener(this::advanceStep);
    }

    private void advanceStep(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10229, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Trace: step 2 shows image 02; step 3 shows image 03 and centres it; step 4 saves the
        // flag and finishes. Any later tap reaches no case and does nothing.
        step++;
        switch (step) {
            case 2:
                guideImage.setImageResource(com.Hotel.MinoTro.R.drawable.novice_guide_2022_02);
                break;
            case 3:
                guideImage.setImageResource(com.Hotel.MinoTro.R.drawable.novice_guide_2022_03);
                // The cast assumes guideImage sits in a FrameLayout; any other parent makes it
                // throw ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (guideImage.getLayoutParams());
                params.gravity = Gravity.CENTER;
                guideImage.setLayoutParams(params);
                break;
            case 4:
                // The guide is marked as gone through before closing.
                Storage.setShowNoviceGuide(false);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // The fade exit transition is applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(com.ctrip.ebk.ui.R.anim.alpha_in, com.ctrip.ebk.ui.R.anim.alpha_out);
        }
        setResult(RESULT_OK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10226, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android needs window features set before
        // content is added.
        supportRequestWindowFeature(1);
        setContentView(com.Hotel.MinoTro.R.layout.activity_novice_guide);
        initView();
    }

}
