package ctrip.android.devtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.devtools.console.AppConsoleImpManager;
import ctrip.android.devtools.crn.DebugDetailURLConfigActivity;
import ctrip.foundation.util.DeviceUtil;

/**
 * The dev tools' entry screen (opened by the "/ct/debug" route): the app console panel, the file
 * browser of the app's own files and the CRN URL mapping.
 */
public class DevToolsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 12dp converted to pixels for this device's density.
        int padding = DeviceUtil.getPixelFromDip(12f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // The console panel is opened with this activity as its host.
        root.addView(button("控制台", () -> AppConsoleImpManager.Companion.getInstance().consolePanel(this)));
        root.addView(button("文件浏览", () -> startActivity(new Intent(this, DevToolsFileBrowserActivity.class))));
        root.addView(button("CRN URL 配置", () -> startActivity(new Intent(this, DebugDetailURLConfigActivity.class))));
        setContentView(root);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        // Keeps the labels as written instead of the button theme's upper case.
        button.setAllCaps(false);
        button.setOnClickListener(v -> action.run());
        return button;
    }
}
