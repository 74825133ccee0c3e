/*
 * Activity whose creation runs only the base FragmentActivity setup and a read of the launch
 * intent's extras, unless an installed patch handles the call first.
 */
package ctrip.android.view.scan.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScanConfirmActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is installed for this method, PatchProxy runs it and reports it as
        // supported, so the original body is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29167, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12012);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }
        AppMethodBeat.o(12012);
    }
}
