/*
 * Binds the views of the activity_login_old layout to typed final fields, so callers reach them
 * without doing their own lookups. inflate(LayoutInflater) forwards to the three-argument inflate,
 * which inflates the layout, optionally attaches it, and passes the root to bind. bind can also be
 * called directly on a view inflated elsewhere. It resolves each required child by id and hands
 * the results to the private constructor. getRoot, both inflate overloads and bind first ask
 * PatchProxy.proxy, with the shared static changeQuickRedirect, for a result, and return that
 * result instead of running their own body when it is marked isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 登陆界面ViewBinding
 */
public final class ActivityLoginOldBinding implements ViewBinding {
    /**
     * Static, so one value is shared by every instance and every static method; it is handed to
     * each PatchProxy.proxy call in this class, and the code here only acts on the isSupported
     * flag of what comes back.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated layout, returned by both getRoot and getRootLayout; bind casts the root
     * to CoordinatorLayout, so any other root type never reaches this field.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout cTripLoginContent;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it refers to the same
     * object as rootLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout layoutChineseTab;

    @NonNull
    public final LinearLayout loginLayout;

    @NonNull
    public final TextView mySettingsView;

    @NonNull
    public final TextView settingPrivacyView;

    @NonNull
    public final AppCompatImageView settingsLanguageButton;

    @NonNull
    public final TextView settingsLanguageText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvLoginBottomTips;

    @NonNull
    public final TextView tvLoginSubTitleChinese;

    @NonNull
    public final TextView tvLoginTitleChinese;

    @NonNull
    public final FrameLayout ucLoginContent;

    /**
     * Private, so instances come only from bind, after it has checked every child for null;
     * coordinatorLayout sits after mySettingsView in this signature, unlike the field order, so
     * the call in bind must match position by position.
     */
    private ActivityLoginOldBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull AppBarLayout appBar,
                                    @NonNull FrameLayout cTripLoginContent,
                                    @NonNull LinearLayout layoutChineseTab,
                                    @NonNull LinearLayout loginLayout,
                                    @NonNull TextView mySettingsView,
                                    @NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull TextView settingPrivacyView,
                                    @NonNull AppCompatImageView settingsLanguageButton,
                                    @NonNull TextView settingsLanguageText,
                                    @NonNull TabLayout tabLayout,
                                    @NonNull TextureView textureView,
                                    @NonNull Toolbar toolbar,
                                    @NonNull TextView tvLoginBottomTips,
                                    @NonNull TextView tvLoginSubTitleChinese,
                                    @NonNull TextView tvLoginTitleChinese,
                                    @NonNull FrameLayout ucLoginContent) {
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.cTripLoginContent = cTripLoginContent;
        this.layoutChineseTab = layoutChineseTab;
        this.loginLayout = loginLayout;
        this.mySettingsView = mySettingsView;
        this.coordinatorLayout = coordinatorLayout;
        this.settingPrivacyView = settingPrivacyView;
        this.settingsLanguageButton = settingsLanguageButton;
        this.settingsLanguageText = settingsLanguageText;
        this.tabLayout = tabLayout;
        this.textureView = textureView;
        this.toolbar = toolbar;
        this.tvLoginBottomTips = tvLoginBottomTips;
        this.tvLoginSubTitleChinese = tvLoginSubTitleChinese;
        this.tvLoginTitleChinese = tvLoginTitleChinese;
        this.ucLoginContent = ucLoginContent;
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // root; otherwise control falls through to getRootLayout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60, new Class[]{}, View.class);
        if(proxyResult.isSupported){
            return (View)proxyResult.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater) {
        // Same early-return check as in getRoot, but with null in place of an instance because the
        // method is static.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 57, new Class[]{LayoutInflater.class}, ActivityLoginOldBinding.class);
        if(proxyResult.isSupported){
            return (ActivityLoginOldBinding)proxyResult.result;
        }
        // With a null parent the root gets no layout params from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still lists Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent?(byte)1:0)}, null, changeQuickRedirect, true, 58, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityLoginOldBinding.class);
        if(proxyResult.isSupported){
            return (ActivityLoginOldBinding)proxyResult.result;
        }
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent but still returns the inflated root rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.activity_login_old, parent, false);
        // attachToParent true needs a non-null parent; with a null parent addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginOldBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 59, new Class[]{View.class}, ActivityLoginOldBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityLoginOldBinding)proxyResult.result;
        }
        // Leaves the block with the id of the first view that is missing
        int id;
        // id is assigned before each lookup, so on a break it names the view just tried. Example:
        // if appBar is found but no view has id cTripLoginContentView, the second break fires with
        // id equal to R.id.cTripLoginContentView, and the constructor call is skipped.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            // Several ids differ from their field names (cTripLoginContentView, login_ll,
            // mySettings_view and the _tv ids), so a layout change must be matched by id here, not
            // by field name.
            id = R.id.cTripLoginContentView;
            FrameLayout cTripLoginContent = rootView.findViewById(id);
            if (cTripLoginContent == null) {
                break missingId;
            }

            id = R.id.layoutChineseTab;
            LinearLayout layoutChineseTab = rootView.findViewById(id);
            if (layoutChineseTab == null) {
                break missingId;
            }

            id = R.id.login_ll;
            LinearLayout loginLayout = rootView.findViewById(id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.mySettings_view;
            TextView mySettingsView = rootView.findViewById(id);
            if (mySettingsView == null) {
                break missingId;
            }

            // This cast runs after five successful lookups, so a root that is not a
            // CoordinatorLayout fails with ClassCastException rather than with a missing-id
            // message.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.settingPrivacy_tv;
            TextView settingPrivacyView = rootView.findViewById(id);
            if (settingPrivacyView == null) {
                break missingId;
            }

            id = R.id.settingsLanguageBtn;
            AppCompatImageView settingsLanguageButton = rootView.findViewById(id);
            if (settingsLanguageButton == null) {
                break missingId;
            }

            id = R.id.settingsLanguage_tv;
            TextView settingsLanguageText = rootView.findViewById(id);
            if (settingsLanguageText == null) {
                break missingId;
            }

            // Unlike the other ids, this one comes from com.android.common.R, so the tab layout's
            // id belongs to that module's resources rather than this app's.
            id = com.android.common.R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.texture_view;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvLoginBottomTips;
            TextView tvLoginBottomTips = rootView.findViewById(id);
            if (tvLoginBottomTips == null) {
                break missingId;
            }

            id = R.id.tvLoginSubTitleChinese;
            TextView tvLoginSubTitleChinese = rootView.findViewById(id);
            if (tvLoginSubTitleChinese == null) {
                break missingId;
            }

            id = R.id.tvLoginTitleChinese;
            TextView tvLoginTitleChinese = rootView.findViewById(id);
            if (tvLoginTitleChinese == null) {
                break missingId;
            }

            id = R.id.ucLoginContentView;
            FrameLayout ucLoginContent = rootView.findViewById(id);
            if (ucLoginContent == null) {
                break missingId;
            }

            // The root is cast again here; because coordinatorLayout holds the same cast view,
            // rootLayout and coordinatorLayout end up as one object.
            return new ActivityLoginOldBinding((CoordinatorLayout) rootView, appBar, cTripLoginContent,
                    layoutChineseTab, loginLayout, mySettingsView, coordinatorLayout,
                    settingPrivacyView, settingsLanguageButton, settingsLanguageText,
                    tabLayout, textureView, toolbar, tvLoginBottomTips,
                    tvLoginSubTitleChinese, tvLoginTitleChinese, ucLoginContent);
        }
        // getResourceName gives the full package:type/entry name, so the message reads Missing
        // required view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
