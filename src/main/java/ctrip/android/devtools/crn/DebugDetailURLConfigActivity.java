/*
 * Provides a debug screen for pointing React Native bundle URLs at development servers, plus the
 * static lookup that applies those redirects. onCreate loads the saved RNConfigItem list from the
 * RNDebugSetting preferences into the static urlMapping, and refresh inflates one editable row per
 * entry; text watchers and a switch write edits straight back into those entries. Submitting calls
 * saveConfig, which installs a URL replace provider on RNUtils and stores the list as JSON.
 * interruptIfNeed and getSwapUrl then read urlMapping, reloading it from preferences when empty,
 * and rewrite a matching bundle path to host:port/index.android.bundle with the original query
 * parameters. Every method first asks PatchProxy whether a patch handles the call and, if so,
 * returns the patch's result instead of running its body.
 */
package ctrip.android.devtools.crn;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.ui.switchview.CtripSimpleSwitch;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.devtools.R;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DebugDetailURLConfigActivity extends CtripBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opened in onCreate only to read the isRNDevSwitch flag for the top switch; the mapping list
     * is read and written through separate getSharedPreferences calls on the same RNDebugSetting
     * file.
     */
    private SharedPreferences mSettings;

    private EditText mHostAddress;
    private TextView mSubmmit;
    private CtripSettingSwitchBar mSwichMockConfig;


    private LinearLayout mContainer;

    private View mAddConfig;

    /**
     * Reacts only to the submit button: it persists the in-memory urlMapping, which the row
     * watchers have already updated, then closes the screen. saveConfig is also where the URL
     * replace provider is handed to RNUtils.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20103, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v.getId() == R.id.rn_dev_submit) {
                saveConfig(urlMapping);
                Toast.makeText(mHostAddress.getContext(), "设置成功", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20085, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // urlMapping is static and outlives the activity, so entries left from an earlier visit
        // are dropped before the list is reloaded below.
        urlMapping.clear();
        setContentView(R.layout.debug_rn_ip_config_layout);
        mContainer = findViewById(R.id.mContainer);

        mSettings = FoundationContextHolder.getApplication().getSharedPreferences("RNDebugSetting", Context.MODE_PRIVATE);
        mHostAddress = findViewById(R.id.rn_dev_host_address);
        mSwichMockConfig = findViewById(R.id.is_open_rn_dev_config);
        // The switch shows the saved isRNDevSwitch value, defaulting to off; nothing in this class
        // writes that key.
        mSwichMockConfig.setSwitchChecked(mSettings.getBoolean("isRNDevSwitch", false));
        mSubmmit = findViewById(R.id.rn_dev_submit);
        mSubmmit.setOnClickListener(mOnClickListener);
        mAddConfig = findViewById(R.id.mAddConfig);
        // Adds a blank entry to the list and its row to the container together, so rows and
        // entries keep the same order; the entry is persisted only when submit is pressed.
        mAddConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20096, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                RNConfigItem newConfig = new RNConfigItem();
                urlMapping.add(newConfig);
                View newView = newItem(newConfig);
                mContainer.addView(newView);
            }
        });
        // The loaded list replaces the static field, so getSwapUrl calls in this process see the
        // saved rules even before submit is pressed.
        urlMapping = readConfig();
        refresh();

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

    }

    /**
     * Inflates the row layout without a parent and binds it to the given entry; the caller adds it
     * to mContainer.
     */
    private View newItem(RNConfigItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20087, new Class[]{RNConfigItem.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View itemView = View.inflate(this, R.layout.debug_rn_config_proxy_item, null);
        bindView(itemView, item);
        return itemView;
    }

    /**
     * Fills the row from the entry before registering any watcher, so the initial setText calls do
     * not echo back into the entry. Each watcher writes into the same RNConfigItem object held in
     * urlMapping, so saving needs no step that collects values from the views.
     */
    private void bindView(View view, RNConfigItem item) {
        if (PatchProxy.proxy(new Object[]{view, item}, this, changeQuickRedirect, false, 20088, new Class[]{View.class, RNConfigItem.class}, Void.TYPE).isSupported) {
            return;
        }
        EditText moduleName = view.findViewById(R.id.mModuleName);
        EditText host = view.findViewById(R.id.mHost);
        EditText port = view.findViewById(R.id.mPort);
        CtripSimpleSwitch css = view.findViewById(R.id.mSwitchUI);
        // A freshly created entry has null strings, which show as empty fields.
        moduleName.setText(item.module);
        host.setText(item.host);
        port.setText(item.port);
        css.setChecked(item.on);
        // Keeps item.host in step with every edit, so createHostWithPort later uses the latest
        // text.
        host.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 20098, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                item.host = s.toString();
            }
        });
        port.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 20099, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                item.port = s.toString();
            }
        });
        // Edits to the module field update item.module, which is the value getSwapUrl matches
        // against.
        moduleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 20100, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                item.module = s.toString();
            }
        });
        port.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 20101, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                item.port = s.toString();
            }
        });
        // Besides storing the on flag, toggling copies all three text fields into the entry; the
        // module text goes into moduleName here, while getSwapUrl matches on module.
        css.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20102, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                item.on = isChecked;
                item.host = host.getText().toString();
                item.port = port.getText().toString();
                item.moduleName = moduleName.getText().toString();
            }
        });


    }

    /**
     * One redirect rule: module names the bundle to match, or "*" for any bundle; host and port
     * form the target base; on enables the rule. The public fields are what JSON.toJSONString
     * writes out and parseObject fills back in.
     */
    public static class RNConfigItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RNConfigItem() {

        }

        public String module;
        public String host;
        public String port;
        public boolean on;
        public String moduleName;

        public String createHostWithPort() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20105, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (host.startsWith("http")) {
                return host + ":" + port + "/";
            } else {
                return "http://" + host + ":" + port + "/";
            }
        }
    }

    /**
     * Shared by the activity's rows and the static lookup methods; entries here are the objects
     * the row watchers mutate.
     */
    private static List<RNConfigItem> urlMapping = new ArrayList<>();

    /**
     * The installed provider calls getSwapUrl on every request rather than capturing data, so it
     * always reads the current urlMapping. apply() writes the JSON under rn_url_mapping
     * asynchronously.
     */
    private static void saveConfig(List<RNConfigItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 20091, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        RNUtils.setUrlReplaceProvider(new RNUtils.UrlReplaceProvider() {
            @Override
            public String replaceUrl(String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 20104, new Class[]{String.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return DebugDetailURLConfigActivity.getSwapUrl(url);
            }
        });
        FoundationContextHolder.getApplication().getSharedPreferences("RNDebugSetting", Context.MODE_PRIVATE)
                .edit()
                .putString("rn_url_mapping", JSON.toJSONString(data))
                .apply();
    }

    /**
     * A missing or empty rn_url_mapping value yields a list with one blank entry, so the screen
     * always shows at least one editable row.
     */
    private static List<RNConfigItem> readConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20090, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        String data = FoundationContextHolder.getApplication().getSharedPreferences("RNDebugSetting", Context.MODE_PRIVATE)
                .getString("rn_url_mapping", "");
        if (TextUtils.isEmpty(data)) {
            List<RNConfigItem> defaultList = new ArrayList<>();
            defaultList.add(new RNConfigItem());
            return defaultList;
        } else {
            return JSON.parseObject(data, new TypeReference<List<RNConfigItem>>() {
            });
        }

    }

    /**
     * Clears the container first so rebuilding from urlMapping does not leave duplicate rows.
     */
    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mContainer.removeAllViews();
        for (RNConfigItem item : urlMapping) {
            View itemLayout = newItem(item);
            mContainer.addView(itemLayout);
        }
    }

    public static String getSwapUrl(String pUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pUrl}, null, changeQuickRedirect, true, 20093, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = pUrl;
        // Any URL starting with "http", including https, is returned unchanged; only local paths
        // are redirected.
        if (url.startsWith("http")) {
            return url;
        }
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            return url;
        }
        String moduleName = segments.get(0);
        // For other paths the module is the first segment, so "/rn_foo/main.js" yields "rn_foo".
        if (url.startsWith("/data/") && segments.size() > 5) {
            moduleName = segments.get(5);
        }
        // Reloads from preferences when the list is empty, so the lookup still works in a process
        // where the screen was never opened.
        if (urlMapping == null || urlMapping.size() == 0) {
            urlMapping = readConfig();
        }
        for (RNConfigItem item : urlMapping) {
            // Rules are checked in list order and the first enabled match wins; "*" matches every
            // module.
            if (item.on && ("*".equals(item.module) || moduleName.equals(item.module))) {
                String host = item.createHostWithPort();
                StringBuilder builder = new StringBuilder(host);
                builder.append("index.android.bundle?");
                // getQueryParameter returns decoded values, and they are appended without
                // re-encoding, each prefixed with "&".
                Set queryNames = uri.getQueryParameterNames();
                if (queryNames != null) {
                    Iterator iterator = queryNames.iterator();
                    while (iterator.hasNext()) {
                        String item1 = (String) iterator.next();
                        builder.append("&" + item1 + "=" + uri.getQueryParameter(item1));
                    }
                }

                url = builder.toString();
                return url;


            }
        }

        // No enabled rule matched, so the path is returned as given.
        return url;
    }

    /**
     * @param url
     * @return 修改的路径或者原来的路径
     */
    public static String interruptIfNeed(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 20092, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any exception thrown by getSwapUrl falls back to the original url, so callers always get
        // a usable value.
        String newUrl = null;
        try {
            newUrl = getSwapUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            newUrl = url;
        }

        // A toast is shown only when the URL was actually rewritten. It is posted to the main
        // looper so this method can be called from any thread.
        if (!newUrl.equals(url)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20097, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    CommonUtil.showToast("已经拦截");
                }
            });
        }
        return newUrl;
    }
}
