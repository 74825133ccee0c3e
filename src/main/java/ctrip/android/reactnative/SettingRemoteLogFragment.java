/*
 * Shows and edits the WebSocket log server address and, in one mode, a persistent log on/off
 * switch. onCreateView inflates the layout, and onActivityCreated binds the views, picks CRN or
 * common setup by comparing the fragment tag, shows the connection state and registers a local
 * broadcast receiver. onDestroyView unregisters that receiver and drops the view references. The
 * address and switch live in the preferences from CRNDebugTool.getCRNSP() under "ws-debug-server"
 * and WS_LOG_SWITCH. Button handlers write those preferences, restart CRNLogClient and refresh the
 * status label.
 */
package ctrip.android.reactnative;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ui.view.CtripTitleView;
import ctrip.android.reactnative.tools.CRNDebugTool;
import ctrip.android.reactnative.tools.CRNLogClient;

public class SettingRemoteLogFragment extends Fragment {
    public static final String TAG_COMMON = "SettingRemoteLogFragment_common";
    public static final String TAG_CRN = "SettingRemoteLogFragment_crn";
    public static ChangeQuickRedirect changeQuickRedirect;
    Button customUrlBtn;
    Button defaultUrlBtn;
    EditText editText;
    Button logSwitchBtn;
    CtripTitleView titleView;
    TextView connectStatus;
    /**
     * Refreshes the status label whenever the socket status action registered in onActivityCreated
     * arrives; it is active only between that registration and onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24602, new Class[]{Context.class, Intent.class}).isSupported) {
                return;
            }
            intent.getStringExtra("status");
            intent.getStringExtra("msg");
            SettingRemoteLogFragment.this.updateConnectStatus();
        }
    };
    public static final String WS_LOG_SWITCH = "ws_log_switch";

    /**
     * Static bridge the anonymous click listeners use to reach the private updateConnectStatus of
     * the given fragment.
     */
    static void refreshConnectStatus(SettingRemoteLogFragment settingRemoteLogFragment) {
        settingRemoteLogFragment.updateConnectStatus();
    }

    /**
     * Reads the persisted switch from the CRN preferences, giving false when it was never set;
     * being static, it needs no fragment instance.
     */
    public static boolean isLogOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24601, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return CRNDebugTool.getCRNSP().getBoolean(WS_LOG_SWITCH, false);
    }

    /**
     * CRN mode wires both URL buttons but hides the log switch button, so this screen offers no
     * switch in CRN mode.
     */
    private void setupViewsForCRN() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24597, new Class[0]).isSupported) {
            return;
        }
        this.titleView.setTitleText("CRN Require Profile设置");
        // Shows the saved server URL, or the built-in default URL when none has been saved yet.
        this.editText.setText(CRNDebugTool.getCRNSP().getString("ws-debug-server", "ws://" + "10.3.220.138" + ":" + 5389));
        this.customUrlBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24603, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Saves the edited text as is, with no format check, then restarts the log client
                // and re-reads the connection status.
                CRNDebugTool.getCRNSP().edit().putString("ws-debug-server", SettingRemoteLogFragment.this.editText.getText().toString()).commit();
                CRNLogClient.instance().restart();
                SettingRemoteLogFragment.refreshConnectStatus(SettingRemoteLogFragment.this);
            }
        });
        this.defaultUrlBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24604, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Writes the same default URL used as the display fallback, overwriting any custom
                // address.
                CRNDebugTool.getCRNSP().edit().putString("ws-debug-server", "ws://" + "10.3.220.138" + ":" + 5389).commit();
                CRNLogClient.instance().restart();
                SettingRemoteLogFragment.refreshConnectStatus(SettingRemoteLogFragment.this);
            }
        });
        this.logSwitchBtn.setVisibility(View.GONE);
    }

    /**
     * Common mode has the same URL handling as CRN mode, plus a visible log switch whose label
     * follows isLogOpen().
     */
    private void setupViewsForCommon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24598, new Class[0]).isSupported) {
            return;
        }
        this.titleView.setTitleText("WSLog设置");
        this.editText.setText(CRNDebugTool.getCRNSP().getString("ws-debug-server", "ws://" + "10.3.220.138" + ":" + 5389));
        this.customUrlBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24605, new Class[]{View.class}).isSupported) {
                    return;
                }
                CRNDebugTool.getCRNSP().edit().putString("ws-debug-server", SettingRemoteLogFragment.this.editText.getText().toString()).commit();
                CRNLogClient.instance().restart();
                SettingRemoteLogFragment.refreshConnectStatus(SettingRemoteLogFragment.this);
            }
        });
        this.defaultUrlBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24606, new Class[]{View.class}).isSupported) {
                    return;
                }
                CRNDebugTool.getCRNSP().edit().putString("ws-debug-server", "ws://" + "10.3.220.138" + ":" + 5389).commit();
                CRNLogClient.instance().restart();
                SettingRemoteLogFragment.refreshConnectStatus(SettingRemoteLogFragment.this);
            }
        });
        // The label names the action a tap performs: the close text while logging is on, the open
        // text while it is off.
        this.logSwitchBtn.setText(isLogOpen() ? "关闭日志开关" : "打开日志开关");
        this.logSwitchBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24607, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Flips the stored flag; commit() updates the in-memory preferences before
                // returning, so the isLogOpen() read on the next line already sees the new value.
                CRNDebugTool.getCRNSP().edit().putBoolean(SettingRemoteLogFragment.WS_LOG_SWITCH, !SettingRemoteLogFragment.isLogOpen()).commit();
                SettingRemoteLogFragment.this.logSwitchBtn.setText(SettingRemoteLogFragment.isLogOpen() ? "关闭日志开关" : "打开日志开关");
            }
        });
    }

    /**
     * Asks CRNLogClient whether the server is available and renders connected or disconnected
     * text; connectStatus must still be bound when this runs.
     */
    private void updateConnectStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24600, new Class[0]).isSupported) {
            return;
        }
        boolean isAvaiable = CRNLogClient.isLogServerAvaiable();
        this.connectStatus.setText(new StringBuilder().append("当前WS连接状态:").append(isAvaiable ? "已连接" : "已断开").toString());
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24596, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The setup methods and updateConnectStatus below dereference these fields, so they rely
        // on the view returned by onCreateView being present here.
        if (getView() != null) {
            this.titleView = (CtripTitleView) getView().findViewById(R.id.title_view1);
            this.editText = (EditText) getView().findViewById(R.id.custom_url_edit);
            this.connectStatus = (TextView) getView().findViewById(R.id.connect_status);
            this.customUrlBtn = (Button) getView().findViewById(R.id.custom_url);
            this.defaultUrlBtn = (Button) getView().findViewById(R.id.default_url);
            this.logSwitchBtn = (Button) getView().findViewById(R.id.log_switch_btn);
        }
        // A tag other than the two known values skips setup, leaving the buttons without
        // listeners; only the status label is filled in.
        String tag = getTag();
        if ("SettingRemoteLogFragment_crn".equals(tag)) {
            setupViewsForCRN();
        } else if ("SettingRemoteLogFragment_common".equals(tag)) {
            setupViewsForCommon();
        }
        // The status is shown once right away; later changes arrive through the receiver
        // registered next, which onDestroyView must unregister.
        updateConnectStatus();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ctrip.android.view.Ctrip_WSSOCKET_STATUS");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.broadcastReceiver, intentFilter);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 24595, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so the container argument is unused and the root's layout
        // parameters from the XML are not applied.
        return inflater.inflate(R.layout.common_set_remote_log_layout, (ViewGroup) null);
    }

    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24599, new Class[0]).isSupported) {
            return;
        }
        // Unregistering before the view fields are nulled stops broadcasts first, so the receiver
        // never calls updateConnectStatus on a null label.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.broadcastReceiver);
        super.onDestroyView();
        // Dropping the view references keeps the fragment, which can outlive its view, from
        // holding the destroyed views.
        this.connectStatus = null;
        this.editText = null;
        this.titleView = null;
        this.customUrlBtn = null;
        this.defaultUrlBtn = null;
        this.logSwitchBtn = null;
    }
}
