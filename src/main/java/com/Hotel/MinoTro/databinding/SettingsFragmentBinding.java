/*
 * Holds references to views of the settings_fragment layout, so callers reach forty settings rows
 * and three switches without their own lookups. Creation runs from inflate to inflateWithParent to
 * bind. inflate passes a null parent, inflateWithParent inflates the layout and attaches it if
 * asked, and bind looks up each required child, failing with a NullPointerException that names the
 * first id it cannot find. getRoot, inflate, inflateWithParent and bind each first ask PatchProxy,
 * using the shared static changeQuickRedirect, and run their own body only when the returned
 * result is not supported. A built instance never changes, since all its fields are final and set
 * once by the private constructor.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.SettingsItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A view binding class for the layout settings_fragment (R.layout.settings_fragment)
 */
public final class SettingsFragmentBinding implements ViewBinding {

    /**
     * Passed as the redirect argument by all four proxied methods; being static, one value serves
     * every instance and the static factories alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout's outermost view, kept as a ScrollView so getScrollRoot can return it without a
     * cast; bind fixes this type by casting the view it was given.
     */
    @NonNull
    private final ScrollView root;

    /**
     * The forty SettingsItemView fields below and the three Switch fields are final and marked
     * NonNull, and bind builds an instance only after each of their lookups returned a non-null
     * view, so callers can use them without null checks.
     */
    @NonNull
    public final SettingsItemView ajaxRouter;

    @NonNull
    public final SettingsItemView antibotToken;

    @NonNull
    public final SettingsItemView autoLogin;

    @NonNull
    public final SettingsItemView basicInfo;

    @NonNull
    public final SettingsItemView changeEnv;

    @NonNull
    public final SettingsItemView crashList;

    @NonNull
    public final SettingsItemView crnConfig;

    @NonNull
    public final SettingsItemView crnJump;

    @NonNull
    public final SettingsItemView fast;

    @NonNull
    public final SettingsItemView forbiddenHotels;

    @NonNull
    public final SettingsItemView generalDebug;

    @NonNull
    public final SettingsItemView h5Url;

    @NonNull
    public final SettingsItemView increment;

    @NonNull
    public final SettingsItemView invokeSettlement;

    @NonNull
    public final SettingsItemView jumpAccountLogin;

    @NonNull
    public final SettingsItemView jumpAccountPrivacy;

    @NonNull
    public final SettingsItemView jumpWeb;

    @NonNull
    public final SettingsItemView jumpXtaroMine;

    @NonNull
    public final SettingsItemView limit;

    @NonNull
    public final SettingsItemView loginToken;

    @NonNull
    public final SettingsItemView notificationSetting;

    @NonNull
    public final SettingsItemView openFile;

    @NonNull
    public final SettingsItemView preloadUrl;

    @NonNull
    public final SettingsItemView qrScan;

    @NonNull
    public final SettingsItemView quickLoginToken;

    @NonNull
    public final SettingsItemView rnJump;

    @NonNull
    public final SettingsItemView rnToken;

    @NonNull
    public final SettingsItemView routerIm;

    @NonNull
    public final SettingsItemView routerOrder;

    @NonNull
    public final SettingsItemView scheme;

    @NonNull
    public final SettingsItemView storageKv;

    @NonNull
    public final SettingsItemView subEnv;

    @NonNull
    public final SettingsItemView testExpiredToken;

    @NonNull
    public final SettingsItemView testExpiredUutoken;

    @NonNull
    public final SettingsItemView testImsetting;

    @NonNull
    public final SettingsItemView testProgressDialog;

    @NonNull
    public final SettingsItemView testRecord;

    @NonNull
    public final SettingsItemView testRecordStop;

    @NonNull
    public final SettingsItemView testUpdatedialog;

    @NonNull
    public final SettingsItemView video;

    /**
     * Unlike the rows above, these three are plain android.widget.Switch views, and bind looks
     * them up last, after all forty rows.
     */
    @NonNull
    public final Switch appRefactorSwitch;

    @NonNull
    public final Switch debugMainSwitch;

    @NonNull
    public final Switch homeContainerSwitch;

    /**
     * Private, so bind is the only way to build an instance. The argument order must match the
     * call in bind exactly: most parameters share the SettingsItemView type, so a swapped pair
     * would still compile yet wire a field to another row's view.
     */
    private SettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull SettingsItemView ajaxRouter,
            @NonNull SettingsItemView antibotToken, @NonNull SettingsItemView autoLogin,
            @NonNull SettingsItemView basicInfo, @NonNull SettingsItemView changeEnv,
            @NonNull SettingsItemView crashList, @NonNull SettingsItemView crnConfig,
            @NonNull SettingsItemView crnJump, @NonNull SettingsItemView fast,
            @NonNull SettingsItemView forbiddenHotels, @NonNull SettingsItemView generalDebug,
            @NonNull SettingsItemView h5Url, @NonNull SettingsItemView increment,
            @NonNull SettingsItemView invokeSettlement, @NonNull SettingsItemView jumpAccountLogin,
            @NonNull SettingsItemView jumpAccountPrivacy, @NonNull SettingsItemView jumpWeb,
            @NonNull SettingsItemView jumpXtaroMine, @NonNull SettingsItemView limit,
            @NonNull SettingsItemView loginToken, @NonNull SettingsItemView notificationSetting,
            @NonNull SettingsItemView openFile, @NonNull SettingsItemView preloadUrl,
            @NonNull SettingsItemView qrScan, @NonNull SettingsItemView quickLoginToken,
            @NonNull SettingsItemView rnJump, @NonNull SettingsItemView rnToken,
            @NonNull SettingsItemView routerIm, @NonNull SettingsItemView routerOrder,
            @NonNull SettingsItemView scheme, @NonNull SettingsItemView storageKv,
            @NonNull SettingsItemView subEnv, @NonNull SettingsItemView testExpiredToken,
            @NonNull SettingsItemView testExpiredUutoken, @NonNull SettingsItemView testImsetting,
            @NonNull SettingsItemView testProgressDialog,
            @NonNull SettingsItemView testRecord, @NonNull SettingsItemView testRecordStop,
            @NonNull SettingsItemView testUpdatedialog, @NonNull SettingsItemView video,
            @NonNull Switch appRefactorSwitch, @NonNull Switch debugMainSwitch,
            @NonNull Switch homeContainerSwitch) {
      this.root = rootView;
      this.ajaxRouter = ajaxRouter;
      this.antibotToken = antibotToken;
      this.autoLogin = autoLogin;
      this.basicInfo = basicInfo;
      this.changeEnv = changeEnv;
      this.crashList = crashList;
      this.crnConfig = crnConfig;
      this.crnJump = crnJump;
      this.fast = fast;
      this.forbiddenHotels = forbiddenHotels;
      this.generalDebug = generalDebug;
      this.h5Url = h5Url;
      this.increment = increment;
      this.invokeSettlement = invokeSettlement;
      this.jumpAccountLogin = jumpAccountLogin;
      this.jumpAccountPrivacy = jumpAccountPrivacy;
      this.jumpWeb = jumpWeb;
      this.jumpXtaroMine = jumpXtaroMine;
      this.limit = limit;
      this.loginToken = loginToken;
      this.notificationSetting = notificationSetting;
      this.openFile = openFile;
      this.preloadUrl = preloadUrl;
      this.qrScan = qrScan;
      this.quickLoginToken = quickLoginToken;
      this.rnJump = rnJump;
      this.rnToken = rnToken;
      this.routerIm = routerIm;
      this.routerOrder = routerOrder;
      this.scheme = scheme;
      this.storageKv = storageKv;
      this.subEnv = subEnv;
      this.testExpiredToken = testExpiredToken;
      this.testExpiredUutoken = testExpiredUutoken;
      this.testImsetting = testImsetting;
      this.testProgressDialog = testProgressDialog;
      this.testRecord = testRecord;
      this.testRecordStop = testRecordStop;
      this.testUpdatedialog = testUpdatedialog;
      this.video = video;
      // The switches come last in the parameter list, in the assignments and in the lookup order
      // in bind, keeping the three places aligned.
      this.appRefactorSwitch = appRefactorSwitch;
      this.debugMainSwitch = debugMainSwitch;
      this.homeContainerSwitch = homeContainerSwitch;
    }

    /**
     * Returns the same object as an unredirected getRoot, typed as ScrollView; it makes no
     * PatchProxy call, so a redirect of getRoot leaves this method unchanged.
     */
    @NonNull
    public ScrollView getScrollRoot() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
      // PatchProxy gets an empty argument array and this instance as target; when the result
      // reports isSupported, that result is cast to View and returned instead of the root.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 866, new Class[]{});
      if (proxyResult.isSupported) {
        return (View) proxyResult.result;
      }

        // Without a redirect, getRoot and getScrollRoot return the same ScrollView.
        return getScrollRoot();
    }

    /**
     * Entry point for callers with no container: it hands inflateWithParent a null parent and
     * attachToParent false, so the returned root has no parent and the caller must place it in a
     * hierarchy itself.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // The target is null because the method is static; a supported result replaces the whole
      // method, including the trace calls below.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 863, new Class[]{LayoutInflater.class});
      if (proxyResult.isSupported) {
        return (SettingsFragmentBinding) proxyResult.result;
      }

        // Paired with AppMethodBeat.o(3138) below, which carries the same number; the proxied
        // return above exits before either call runs.
        AppMethodBeat.i(3138);

        SettingsFragmentBinding inflateWithParent = inflateWithParent(inflater, null, false);
      AppMethodBeat.o(3138);
      return inflateWithParent;
    }

    @NonNull
    public static SettingsFragmentBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
      // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array
      // still declares boolean.class as its type.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 864, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
      if (proxyResult.isSupported) {
        return (SettingsFragmentBinding) proxyResult.result;
      }

        AppMethodBeat.i(3145);

        // The layout is always inflated with attachToRoot false, even when the caller asked to
        // attach. LayoutInflater returns the parent rather than the new view when it attaches, so
        // inflating detached keeps root pointing at the layout's own top view, which bind needs.
        // parent is still passed so that it can supply layout parameters for that root.
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        // Attaching by hand afterwards gives the same hierarchy as attaching during inflation.
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
          parent.addView(root);
        }

        // If bind throws for a missing view, AppMethodBeat.o(3145) is not reached, and a root
        // attached just above stays added to parent.
        SettingsFragmentBinding bind = bind(root);
      AppMethodBeat.o(3145);
      return bind;
    }

    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View rootView) {
      // PatchProxy receives the view and View.class; when the result is supported, it is returned
      // and none of the lookups run.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 865, new Class[]{View.class});
      if (proxyResult.isSupported) {
        return (SettingsFragmentBinding) proxyResult.result;
      }

      // The matching AppMethodBeat.o(3221) appears twice below, before the successful return and
      // before the throw, so both normal exits close it.
      AppMethodBeat.i(3221);

        // Each lookup records its id first, so a missing view can be named after the block.
        int id;
        // The labeled block lets any failed lookup skip the constructor call with a single break,
        // reaching the error path without nested ifs. Lookups run in a fixed order and the first
        // null ends the block, so when several views are missing the message names only the
        // earliest one in this sequence. The label shares its name with the String declared after
        // the block; Java keeps labels and variables in separate namespaces, so the two do not
        // clash.
        missingId : {
            // Example: if siv_ajax_router is found but siv_antibot_token is not, id still holds
            // R.id.siv_antibot_token when the break fires, and that entry is the one the message
            // reports.
            id = R.id.siv_ajax_router;
            // findChildViewById searches below rootView and returns null when nothing matches. Its
            // generic result is cast to the declared type at this assignment, so a view with this
            // id but another class throws ClassCastException here rather than reaching the null
            // check.
            SettingsItemView ajaxRouter = ViewBindings.findChildViewById(rootView, id);
            if (ajaxRouter == null) {
              break missingId;
            }

            id = R.id.siv_antibot_token;
            SettingsItemView antibotToken = ViewBindings.findChildViewById(rootView, id);
            if (antibotToken == null) {
              break missingId;
            }

            // Some ids, like this one, are camelCase while most are snake_case. Field names do not
            // follow the id spelling, so the pairing of a field with its id can only be read from
            // these lines, and renaming an id in the layout means changing its R.id reference
            // here.
            id = R.id.sivAutoLogin;
            SettingsItemView autoLogin = ViewBindings.findChildViewById(rootView, id);
            if (autoLogin == null) {
              break missingId;
            }

            id = R.id.siv_basic_info;
            SettingsItemView basicInfo = ViewBindings.findChildViewById(rootView, id);
            if (basicInfo == null) {
              break missingId;
            }

            id = R.id.siv_change_env;
            SettingsItemView changeEnv = ViewBindings.findChildViewById(rootView, id);
            if (changeEnv == null) {
              break missingId;
            }

            id = R.id.siv_crash_list;
            SettingsItemView crashList = ViewBindings.findChildViewById(rootView, id);
            if (crashList == null) {
              break missingId;
            }

            id = R.id.siv_crn_config;
            SettingsItemView crnConfig = ViewBindings.findChildViewById(rootView, id);
            if (crnConfig == null) {
              break missingId;
            }

            id = R.id.siv_crn_jump;
            SettingsItemView crnJump = ViewBindings.findChildViewById(rootView, id);
            if (crnJump == null) {
              break missingId;
            }

            id = R.id.siv_fast;
            SettingsItemView fast = ViewBindings.findChildViewById(rootView, id);
            if (fast == null) {
              break missingId;
            }

            id = R.id.siv_forbidden_hotels;
            SettingsItemView forbiddenHotels = ViewBindings.findChildViewById(rootView, id);
            if (forbiddenHotels == null) {
              break missingId;
            }

            id = R.id.siv_general_debug;
            SettingsItemView generalDebug = ViewBindings.findChildViewById(rootView, id);
            if (generalDebug == null) {
              break missingId;
            }

            id = R.id.siv_h5_url;
            SettingsItemView h5Url = ViewBindings.findChildViewById(rootView, id);
            if (h5Url == null) {
              break missingId;
            }

            id = R.id.siv_increment;
            SettingsItemView increment = ViewBindings.findChildViewById(rootView, id);
            if (increment == null) {
              break missingId;
            }

            id = R.id.siv_invoke_settlement;
            SettingsItemView invokeSettlement = ViewBindings.findChildViewById(rootView, id);
            if (invokeSettlement == null) {
              break missingId;
            }

            id = R.id.sivJumpAccountLogin;
            SettingsItemView jumpAccountLogin = ViewBindings.findChildViewById(rootView, id);
            if (jumpAccountLogin == null) {
              break missingId;
            }

            id = R.id.sivJumpAccountPrivacy;
            SettingsItemView jumpAccountPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (jumpAccountPrivacy == null) {
              break missingId;
            }

            id = R.id.sivJumpWeb;
            SettingsItemView jumpWeb = ViewBindings.findChildViewById(rootView, id);
            if (jumpWeb == null) {
              break missingId;
            }

            id = R.id.sivJumpXtaroMine;
            SettingsItemView jumpXtaroMine = ViewBindings.findChildViewById(rootView, id);
            if (jumpXtaroMine == null) {
              break missingId;
            }

            id = R.id.siv_limit;
            SettingsItemView limit = ViewBindings.findChildViewById(rootView, id);
            if (limit == null) {
              break missingId;
            }

            id = R.id.siv_login_token;
            SettingsItemView loginToken = ViewBindings.findChildViewById(rootView, id);
            if (loginToken == null) {
              break missingId;
            }

            id = R.id.siv_notification_setting;
            SettingsItemView notificationSetting = ViewBindings.findChildViewById(rootView, id);
            if (notificationSetting == null) {
              break missingId;
            }

            id = R.id.siv_open_file;
            SettingsItemView openFile = ViewBindings.findChildViewById(rootView, id);
            if (openFile == null) {
              break missingId;
            }

            id = R.id.sivPreloadUrl;
            SettingsItemView preloadUrl = ViewBindings.findChildViewById(rootView, id);
            if (preloadUrl == null) {
              break missingId;
            }

            id = R.id.siv_qr_scan;
            SettingsItemView qrScan = ViewBindings.findChildViewById(rootView, id);
            if (qrScan == null) {
              break missingId;
            }

            id = R.id.siv_quick_login_token;
            SettingsItemView quickLoginToken = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginToken == null) {
              break missingId;
            }

            id = R.id.siv_rn_jump;
            SettingsItemView rnJump = ViewBindings.findChildViewById(rootView, id);
            if (rnJump == null) {
              break missingId;
            }

            id = R.id.siv_rn_token;
            SettingsItemView rnToken = ViewBindings.findChildViewById(rootView, id);
            if (rnToken == null) {
              break missingId;
            }

            id = R.id.siv_router_im;
            SettingsItemView routerIm = ViewBindings.findChildViewById(rootView, id);
            if (routerIm == null) {
              break missingId;
            }

            id = R.id.siv_router_order;
            SettingsItemView routerOrder = ViewBindings.findChildViewById(rootView, id);
            if (routerOrder == null) {
              break missingId;
            }

            id = R.id.siv_scheme;
            SettingsItemView scheme = ViewBindings.findChildViewById(rootView, id);
            if (scheme == null) {
              break missingId;
            }

            id = R.id.siv_storage_kv;
            SettingsItemView storageKv = ViewBindings.findChildViewById(rootView, id);
            if (storageKv == null) {
              break missingId;
            }

            id = R.id.siv_sub_env;
            SettingsItemView subEnv = ViewBindings.findChildViewById(rootView, id);
            if (subEnv == null) {
              break missingId;
            }

            id = R.id.sivTestExpiredToken;
            SettingsItemView testExpiredToken = ViewBindings.findChildViewById(rootView, id);
            if (testExpiredToken == null) {
              break missingId;
            }

            id = R.id.siv_test_expired_uutoken;
            SettingsItemView testExpiredUutoken = ViewBindings.findChildViewById(rootView, id);
            if (testExpiredUutoken == null) {
              break missingId;
            }

            id = R.id.siv_test_imsetting;
            SettingsItemView testImsetting = ViewBindings.findChildViewById(rootView, id);
            if (testImsetting == null) {
              break missingId;
            }

            id = R.id.siv_test_progress_dialog;
            SettingsItemView testProgressDialog = ViewBindings.findChildViewById(rootView, id);
            if (testProgressDialog == null) {
              break missingId;
            }

            id = R.id.sivTestRecord;
            SettingsItemView testRecord = ViewBindings.findChildViewById(rootView, id);
            if (testRecord == null) {
              break missingId;
            }

            id = R.id.sivTestRecordStop;
            SettingsItemView testRecordStop = ViewBindings.findChildViewById(rootView, id);
            if (testRecordStop == null) {
              break missingId;
            }

            id = R.id.siv_test_updatedialog;
            SettingsItemView testUpdatedialog = ViewBindings.findChildViewById(rootView, id);
            if (testUpdatedialog == null) {
              break missingId;
            }

            id = R.id.siv_video;
            SettingsItemView video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
              break missingId;
            }

            // The switch lookups use the same generic call as the rows; only the declared type of
            // the local changes, and that type decides which class a found view must have.
            id = R.id.switch_app_refactor;
            Switch appRefactorSwitch = ViewBindings.findChildViewById(rootView, id);
            if (appRefactorSwitch == null) {
              break missingId;
            }

            id = R.id.switch_debug_main;
            Switch debugMainSwitch = ViewBindings.findChildViewById(rootView, id);
            if (debugMainSwitch == null) {
              break missingId;
            }

            // The last check: getting past it means all forty-three child lookups returned a view.
            id = R.id.switch_home_container;
            Switch homeContainerSwitch = ViewBindings.findChildViewById(rootView, id);
            if (homeContainerSwitch == null) {
              break missingId;
            }

            // The cast assumes bind was given the layout's top view, which must be a ScrollView.
            // Any other view type throws ClassCastException here after every lookup passed, and
            // AppMethodBeat.o(3221) is then never called.
            SettingsFragmentBinding bind = new SettingsFragmentBinding((ScrollView) rootView,
                    ajaxRouter, antibotToken, autoLogin, basicInfo, changeEnv, crashList, crnConfig,
                    crnJump, fast, forbiddenHotels, generalDebug, h5Url, increment, invokeSettlement,
                    jumpAccountLogin, jumpAccountPrivacy, jumpWeb, jumpXtaroMine, limit, loginToken,
                    notificationSetting, openFile, preloadUrl, qrScan, quickLoginToken, rnJump,
                    rnToken, routerIm, routerOrder, scheme, storageKv, subEnv, testExpiredToken,
                    testExpiredUutoken, testImsetting, testProgressDialog, testRecord, testRecordStop, testUpdatedialog,
                    video, appRefactorSwitch, debugMainSwitch, homeContainerSwitch);
          // Closes the trace call opened above before handing back the finished binding.
          AppMethodBeat.o(3221);
          return bind;
        }
        // This is reached only through a break, so id is always the id of the view that was not
        // found. The resource name turns the message into something like "Missing required view
        // with ID: com.Hotel.MinoTro:id/siv_fast" instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName on the line above turns the integer id into its package, type and entry
        // name, and throws Resources.NotFoundException if these resources do not know the id. The
        // exception is built here but not yet thrown, so AppMethodBeat.o(3221) can run first.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(3221);
      // bind does not catch this, and neither do inflateWithParent or inflate, so the exception
      // reaches whoever started the chain.
      throw e;
    }
}
