/*
 * An Activity whose resources follow per-page font-scale settings held in two fields.
 * attachBaseContext passes the incoming context through CTAccessibleManger. Later,
 * updateAccessible swaps the base of the first AccessibleContextWrapper in the context chain, then
 * caches the new Resources and a Theme copied from the current one. getResources and getTheme
 * return the cached objects once they exist, and the framework's otherwise.
 */
package ctrip.android.basebusiness.accessible;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.util.LogUtil;

public class AccessibleAppCompatActivity extends AppCompatActivity implements IAccessiblePage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until updateAccessible succeeds in rebuilding the context, so the framework's resources
     * are used until then.
     */
    private Resources mUpdatedResources;

    private Resources.Theme mUpdatedTheme;


    /**
     * Defaults to the manager's support flag and a 1.75 cap; updateAccessible overwrites both.
     */
    private boolean enableEAAFont = CTAccessibleManger.INSTANCE.isDynamicTypeFontSupported();
    private float maxFontScaleFactor = 1.75F;

    @Override
    public void attachBaseContext(Context newBase) {
        if (PatchProxy.proxy(new Object[]{newBase}, this, changeQuickRedirect, false, 13234, new Class[]{Context.class}).isSupported) {
            return;
        }
        // Wrapping happens before the framework attaches the context, so every resource lookup
        // afterwards goes through the accessible context.
        super.attachBaseContext(createAccessibleContextWithBase(newBase));
    }

    @Override
    public Resources getResources() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13236, new Class[0]);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        return mUpdatedResources != null ? mUpdatedResources : super.getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13237, new Class[0]);
        if (result.isSupported) {
            return (Resources.Theme) result.result;
        }
        return mUpdatedTheme != null ? mUpdatedTheme : super.getTheme();
    }

    public void updateAccessible(boolean enableDynamicTypeFont, float maxFontScaleFactor) {
        if (PatchProxy.proxy(new Object[]{new Byte(enableDynamicTypeFont ? (byte) 1 : (byte) 0), new Float(maxFontScaleFactor)}, this, changeQuickRedirect, false, 13235, new Class[]{boolean.class, float.class}).isSupported) {
            return;
        }
        // Exact equality on both values skips needless rebuilds; a float differing in any bit
        // counts as a change.
        if (this.enableEAAFont == enableDynamicTypeFont && this.maxFontScaleFactor == maxFontScaleFactor) {
            return;
        }

        // The fields are set before the context is rebuilt, so this page's getters already report
        // the new values when it is handed to the manager.
        this.enableEAAFont = enableDynamicTypeFont;
        this.maxFontScaleFactor = maxFontScaleFactor;

        AccessibleContextWrapper accessibleWrapper = AccessibleToolsKt.findFistAccessibleContextWrapper(getBaseContext());
        // If no wrapper is found, the new values are stored but resources and theme stay as they
        // were.
        if (accessibleWrapper != null && accessibleWrapper.getBaseContext() != null) {
            Context baseContext = accessibleWrapper.getBaseContext();

            accessibleWrapper.setBaseContext(createAccessibleContextWithBase(baseContext));

            this.mUpdatedResources = accessibleWrapper.getResources();

            Resources.Theme newTheme = mUpdatedResources.newTheme();
            // getTheme returns the theme cached by an earlier update if there is one, so
            // attributes carry over from update to update.
            newTheme.setTo(getTheme());
            // Rebasing makes the copied theme resolve against the new Resources' configuration.
            ResourcesCompat.ThemeCompat.rebase(newTheme);
            this.mUpdatedTheme = newTheme;

            LogUtil.d("CTAccessibleManger", "enableDynamicTypeFont: " + enableDynamicTypeFont + " maxFontScaleFactor: " + maxFontScaleFactor);
        }
    }

    @Override
    public boolean enableEAAFontScale() {
        return this.enableEAAFont;
    }

    @Override
    public float getCustomMaxFontScaleFactor() {
        return maxFontScaleFactor;
    }

    /** The page's accessible context (font scale per this page's settings) over base. */
    private Context createAccessibleContextWithBase(Context base) {
        Context accessibleContext = CTAccessibleManger.INSTANCE.getAccessibleContext(base, this);
        return accessibleContext != null ? accessibleContext : base;
    }
}
