/*
 * Shows memory-leak details passed in the launching Intent as plain text: each key and value of
 * the JSON "leakInfo" extra, then a "path:" line and the comma-separated entries of the "path"
 * extra, one per line.
 */
package ctrip.android.memory.oom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.memory.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CtripMemoryleakActivity extends CtripBaseActivity {
    private static final String TAG = "CtripMemoryleakActivity";
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView leakTextView;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 23175, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8724);
        super.onCreate(bundle);
        setContentView(R.layout.common_activity_memoryleak);
        Intent intent = getIntent();
        List<String> list = new ArrayList();
        String stringExtra = intent.getStringExtra("leakInfo");

        // On malformed JSON, the stack trace is printed and the leakInfo extra adds no lines, but
        // the path is still shown.
        if (!TextUtils.isEmpty(stringExtra)) {
            try {
                JSONObject jsonObject = new JSONObject(stringExtra);
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    list.add(String.format("%s: %s", key, jsonObject.getString(key)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String path = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            list.add("path:");
            // For example, "A,B,C" becomes three lines; split drops trailing empty entries, so
            // "A,B," gives two.
            String[] pathArray = path.split(",");
            if (pathArray != null && pathArray.length > 0) {
                list.addAll(Arrays.asList(pathArray));
            }
        }
        // When both extras are empty, the view is set to "".
        String leakText = "";
        if (!list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Every entry ends with "\r\n", including the last, so ["x: 1","path:"] becomes "x:
            // 1\r\npath:\r\n".
            for (int i = 0; i < list.size(); ++i) {
                sb.append(list.get(i));
                sb.append("\r\n");
            }
            leakText = sb.toString();
        }
        leakTextView = (TextView) findViewById(R.id.setting_business_memory_leak_info);
        leakTextView.setText(leakText);
        AppMethodBeat.o(8724);
    }

    @Override
    public boolean needDefaultKeyDown() {
        return true;
    }
}
