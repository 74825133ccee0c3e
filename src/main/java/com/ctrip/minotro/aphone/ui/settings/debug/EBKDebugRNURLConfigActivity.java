/*
 * Debug screen and static helpers that redirect React Native bundle URLs to a developer-configured
 * host. The activity loads RNConfigItem rules from shared preferences into the static configItems
 * list and shows one editable row per rule. Edits are written straight into those rule objects. On
 * submit the list is serialized back and getSwapUrl is registered as the URL replace provider.
 * interruptIfNeed reloads the same static list from preferences, then calls getSwapUrl. getSwapUrl
 * rewrites the URL using the first enabled rule whose module name matches or is "*", so the open
 * screen and URL rewriting share one piece of state.
 */
package com.ctrip.minotro.aphone.ui.settings.debug;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Hotel.MinoTro.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ctrip.minotro.common.SimpleTextWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;
import ctrip.android.basebusiness.ui.switchview.CtripSimpleSwitch;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.reactnative.utils.RNUtils;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.CtripURLUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EBKDebugRNURLConfigActivity extends CtripBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the screen and the static URL helpers. loadConfigItems replaces the reference,
     * while addItem and the row watchers change its items in place.
     */
    private static List<RNConfigItem> configItems;
    private LinearLayout itemContainer;
    private EditText hostAddressView;

    static {
        AppMethodBeat.i(3618);
        configItems = new ArrayList<>();
        AppMethodBeat.o(3618);
    }

    public EBKDebugRNURLConfigActivity() {
    }

    // Redirects a bundle URL to the configured debug server when an enabled item matches its module.
    public static String getSwapUrl(String url) {
        // When the patch proxy reports support, its result is returned and none of the logic below
        // runs. The same guard opens every method in this class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9502, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Each return path below pairs this AppMethodBeat.i with an AppMethodBeat.o using the
            // same id.
            AppMethodBeat.i(3594);
            // Absolute http or https URLs already point at a server, so they pass through
            // unchanged.
            if (url.startsWith("http")) {
                AppMethodBeat.o(3594);
                return url;
            } else {
                // Path-style URLs are handled here. URLs with no path segments fall through to the
                // CRN handling further down.
                List<String> paths = Uri.parse(url).getPathSegments();
                if (paths != null && !paths.isEmpty()) {
                    String module = paths.get(0);
                    // For a URL under /data/ with more than five segments, the sixth segment names
                    // the module instead of the first.
                    if ((url.startsWith("/data/") && paths.size() > 5)) module = paths.get(5);
                    // Loads the rules lazily when nothing is held in memory, so this path also
                    // works when interruptIfNeed has not run.
                    if (configItems == null || configItems.size() == 0) configItems = loadConfigItems();
                    for (RNConfigItem item : configItems) {
                        // A rule matches when it is enabled and either names this module or is the
                        // "*" wildcard. The first match wins.
                        if (item.enabled && ("*".equals(item.moduleName) || module.equals(item.moduleName))) {
                            url = url.replace(module, item.buildBaseUrl()).replace("/main.js", "index.android.bundle");
                            if (url.startsWith("/")) {
                                url = url.substring(1);
                            }
                            url = Uri.parse(url).buildUpon().build().toString();
                            AppMethodBeat.o(3594);
                            return url;
                        }
                    }
                    // No enabled rule matched, so the original URL comes back.
                    AppMethodBeat.o(3594);

                    return url;
                } else {
                    // Only CRN-style URLs are rewritten in this branch. Other URLs without path
                    // segments are returned as given.
                    if (CtripURLUtil.isCRNURL(url)) {
                        CRNURL crnurl = new CRNURL(url);
                        String productName = crnurl.getProductName();
                        // Without a product name there is nothing to match rules against.
                        if (TextUtils.isEmpty(productName)) {
                            AppMethodBeat.o(3594);
                            return url;
                        }
                        // Keeps the query part, leading "?" included, to append to the new bundle
                        // URL.
                        String parameterUrl = url.substring(url.indexOf("?"));
                        // This branch reads configItems as currently held, without the lazy load
                        // used in the path branch.
                        Iterator iterator = configItems.iterator();

                        while (iterator.hasNext()) {
                            RNConfigItem item = (RNConfigItem) iterator.next();
                            if (item.enabled && ("*".equals(item.moduleName) || productName.equals(item.moduleName))) {
                                String baseUrl = item.buildBaseUrl();
                                int delayMS = 0;

                                try {
                                    // An empty, null or non-numeric delay leaves delayMS at 0,
                                    // which means no delay parameter is added.
                                    delayMS = Integer.parseInt(item.delayTime);
                                } catch (Exception e) {
                                }

                                // The delay is appended only when it is nonzero and the query does
                                // not already carry it. The check covers exactly these two
                                // spellings.
                                if (delayMS == 0 || parameterUrl.contains("preRenderDelayMS") || parameterUrl.contains("prerenderdelayms")) {
                                    AppMethodBeat.o(3594);
                                    return baseUrl + "index.android.bundle" + parameterUrl;
                                }

                                parameterUrl = parameterUrl + "&preRenderDelayMS=" + delayMS;
                                AppMethodBeat.o(3594);
                                return baseUrl + "index.android.bundle" + parameterUrl;
                            }
                        }
                    }

                    AppMethodBeat.o(3594);
                    return url;
                }
            }
        }
    }

    /**
     * Fills one row from a rule, then wires each field so edits are written into that same rule
     * object held in configItems.
     */
    private void bindItemView(View itemView, RNConfigItem item) {
        if (PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 9497, new Class[]{View.class, RNConfigItem.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3524);
        EditText moduleNameEditView = itemView.findViewById(R.id.module_name);
        EditText hostEdit = itemView.findViewById(R.id.host);
        EditText portEdit = itemView.findViewById(R.id.port);
        EditText delayTimeEditView = itemView.findViewById(R.id.delay_time);
        CtripSimpleSwitch switchView = itemView.findViewById(R.id.switch_ui);
        // Texts are set before any watcher is attached, so filling the row does not fire the
        // watchers and rewrite the rule.
        moduleNameEditView.setText(item.moduleName);
        hostEdit.setText(item.host);
        portEdit.setText(item.port);
        delayTimeEditView.setText(item.delayTime);
        switchView.setChecked(item.enabled);
        hostEdit.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9506, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3487);
                item.host = s.toString();
                AppMethodBeat.o(3487);
            }
        });
        portEdit.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9507, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3490);
                item.port = s.toString();
                AppMethodBeat.o(3490);
            }
        });
        moduleNameEditView.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9508, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3483);
                item.moduleName = s.toString();
                AppMethodBeat.o(3483);
            }
        });
        portEdit.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9509, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3484);
                item.port = s.toString();
                AppMethodBeat.o(3484);
            }
        });
        delayTimeEditView.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9510, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3486);
                item.delayTime = s.toString();
                AppMethodBeat.o(3486);
            }
        });
        // Toggling the switch records the enabled state and re-reads the row's current field texts
        // through updateItem.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateItem(item, hostEdit, portEdit, moduleNameEditView, delayTimeEditView, buttonView, isChecked);
        });
        AppMethodBeat.o(3524);
    }

    /**
     * Changes only the in-memory rule. Nothing reaches preferences until submit saves the list.
     */
    private static void updateItem(RNConfigItem item, EditText hostEdit, EditText portEdit, EditText moduleNameEditView, EditText delayTimeEditView, CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{item, hostEdit, portEdit, moduleNameEditView, delayTimeEditView, buttonView, isChecked ? (byte) 1 : 0}, null, changeQuickRedirect, true, 9503, new Class[]{RNConfigItem.class, EditText.class, EditText.class, EditText.class, EditText.class, CompoundButton.class, Boolean.TYPE}).isSupported) {
            return;
        }
        item.enabled = isChecked;
        item.host = hostEdit.getText().toString();
        item.port = portEdit.getText().toString();
        item.debugPort = moduleNameEditView.getText().toString();
        item.delayTime = delayTimeEditView.getText().toString();
    }

    /**
     * Entry point for URL interception. It reloads rules from preferences, so only saved rules
     * apply, then asks getSwapUrl for a replacement.
     */
    public static String interruptIfNeed(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9501, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            AppMethodBeat.i(3557);
            configItems = loadConfigItems();
            String swapUrl = url;

            try {
                // Any exception while rewriting leaves swapUrl as the original URL, so the caller
                // still gets a usable address.
                swapUrl = getSwapUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A changed URL means a rule matched. The toast announcing the interception is posted
            // to the main looper, so it shows on the UI thread whichever thread called this.
            if (!swapUrl.equals(url)) {
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9511, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(3494);
                        CommonUtil.showToast("已经拦截");
                        AppMethodBeat.o(3494);
                    }
                });
                AppMethodBeat.o(3557);
                return swapUrl;
            } else {
                AppMethodBeat.o(3557);
                return swapUrl;
            }
        }
    }

    /**
     * Appends a blank, disabled rule to the shared list and shows its row. The rule stays in
     * memory only until submit saves it.
     */
    private void addItem(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9504, new Class[]{View.class}).isSupported) {
            return;
        }
        RNConfigItem item = new RNConfigItem();
        configItems.add(item);
        View itemView = this.createItemView(item);
        this.itemContainer.addView(itemView);
    }

    private View createItemView(RNConfigItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9496, new Class[]{RNConfigItem.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            AppMethodBeat.i(3515);
            // Rows are inflated without a parent, and the container adds them afterwards.
            View itemView = View.inflate(this, R.layout.layout_debug_rn_url_config_proxy, null);
            this.bindItemView(itemView, item);
            AppMethodBeat.o(3515);
            return itemView;
        }
    }

    private static List<RNConfigItem> loadConfigItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9499, new Class[0]);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            AppMethodBeat.i(3541);
            // Mode 0 is the private mode. saveConfigItems writes the same file and key.
            SharedPreferences preferences = FoundationContextHolder.getApplication().getSharedPreferences("RNDebugSetting", 0);
            String json = preferences.getString("rn_url_mapping", "");
            // With nothing stored, a single blank rule is returned, so a first visit shows one row
            // to fill in.
            if (TextUtils.isEmpty(json)) {
                List<RNConfigItem> items = new ArrayList();
                items.add(new RNConfigItem());
                AppMethodBeat.o(3541);
                return items;
            } else {
                // The stored value is the fastjson form of the list written on save, parsed back
                // into rule objects.
                List<RNConfigItem> items = JSON.parseObject(json, new TypeReference<List<RNConfigItem>>() {
                });
                AppMethodBeat.o(3541);
                return items;
            }
        }
    }

    private void refreshItemViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9495, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3509);
        // Existing rows are removed first so a refresh does not duplicate them. New rows follow
        // the list order.
        this.itemContainer.removeAllViews();
        Iterator iterator = configItems.iterator();

        while (iterator.hasNext()) {
            RNConfigItem item = (RNConfigItem) iterator.next();
            View itemView = this.createItemView(item);
            this.itemContainer.addView(itemView);
        }
        AppMethodBeat.o(3509);
    }

    private static void saveConfigItems(List<RNConfigItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 9500, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3546);
        // Each save registers getSwapUrl as the React Native URL replace provider before writing.
        RNUtils.setUrlReplaceProvider(EBKDebugRNURLConfigActivity::getSwapUrl);
        SharedPreferences preferences = FoundationContextHolder.getApplication().getSharedPreferences("RNDebugSetting", 0);
        String json = JSON.toJSONString(items);
        // apply writes in the background, and the in-memory list is what interruptIfNeed will read
        // back later.
        preferences.edit().putString("rn_url_mapping", json).apply();
        AppMethodBeat.o(3546);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9494, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3502);
        super.onCreate(savedInstanceState);
        // The static list can still hold rules from an earlier visit. It is emptied here and then
        // replaced by the fresh load below.
        configItems.clear();
        this.setContentView(R.layout.activity_debug_rn_url_config);
        this.itemContainer = this.findViewById(com.ctrip.ebk.ui.R.id.container);
        SharedPreferences preferences = FoundationContextHolder.getApplication().getSharedPreferences("RNDebugSetting", 0);
        this.hostAddressView = this.findViewById(R.id.rn_dev_host_address);
        // Shows the stored dev-switch flag, which defaults to off when absent.
        boolean isUseRNDev = preferences.getBoolean("isRNDevSwitch", false);
        CtripSettingSwitchBar devOpenSwitch = this.findViewById(R.id.is_open_rn_dev_config);
        devOpenSwitch.setSwitchChecked(isUseRNDev);
        // Submit saves every rule in the shared list, confirms with a short toast and closes the
        // screen.
        this.findViewById(R.id.rn_dev_submit).setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9505, new Class[]{View.class}).isSupported) {
                return;
            }
            saveConfigItems(configItems);
            Toast.makeText(this.hostAddressView.getContext(), "设置成功", 0).show();
            this.finish();
        });
        this.findViewById(security.lib.R.id.add).setOnClickListener(v -> {
            this.addItem(v);
        });
        // Loading after the layout is set gives itemContainer a value before refreshItemViews adds
        // rows to it.
        configItems = loadConfigItems();
        this.refreshItemViews();
        AppMethodBeat.o(3502);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9498, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3527);
        super.onResume();
        AppMethodBeat.o(3527);
    }

    /**
     * One redirect rule: the module it applies to, the dev server host and port, an optional
     * prerender delay, and whether it is active.
     */
    public static class RNConfigItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * "*" matches any module in getSwapUrl.
         */
        public String moduleName;
        public String host;
        public String port;
        /**
         * Milliseconds as text, parsed in getSwapUrl, where unparsable text counts as 0.
         */
        public String delayTime;
        public String debugPort;
        public boolean enabled;

        private RNConfigItem() {
        }

        /**
         * Builds the server root URL. Both branches end it in "/", so getSwapUrl can append
         * "index.android.bundle" directly.
         */
        public String buildBaseUrl() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9512, new Class[0]);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                AppMethodBeat.i(3495);
                if (this.host.startsWith("http")) {
                    String url = this.host + ":" + this.port + "/";
                    AppMethodBeat.o(3495);
                    return url;
                } else {
                    String url = "http://" + this.host + ":" + this.port + "/";
                    AppMethodBeat.o(3495);
                    return url;
                }
            }
        }
    }
}
