package com.ctrip.ebooking.aphone.zxing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ebk.wireless.android.zxing.android.CaptureActivity;
import ebk.wireless.android.zxing.bean.ZxingConfig;

/**
 * QR scan screen: opens the app's camera scanner and hands the code read back under "EXTRA_SCAN_RESULT",
 * both as this activity's result and as the "CRN_QRSCAN_EVENT" message the CRN scan plugin waits for.
 */
public class ZxingScanActivity extends AppCompatActivity {

    public static final String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";
    public static final String QRSCAN_EVENT = "CRN_QRSCAN_EVENT";
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. A re-created activity starts no second scanner, and the earlier
        // scanner's result still comes to onActivityResult.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.isFullScreenScan = false;
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A cancel, a missing intent or an empty read all count as no code.
        String code = resultCode == RESULT_OK && data != null ? data.getStringExtra(CaptureActivity.EXTRA_RESULT) : null;
        if (code != null) {
            Intent result = new Intent();
            result.putExtra(EXTRA_SCAN_RESULT, code);
            setResult(RESULT_OK, result);
            // The event goes out as well, for the CRN plugin. If building or sending it fails, the
            // activity result set above still stands.
            try {
                JSONObject message = new JSONObject();
                message.put(EXTRA_SCAN_RESULT, code);
                CtripEventCenter.getInstance().sendMessage(QRSCAN_EVENT, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No code means no event is sent, only a cancelled result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
