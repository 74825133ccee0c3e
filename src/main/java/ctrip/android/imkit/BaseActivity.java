/*
 * AppCompatActivity base offering typed view lookup and fragment adding. Each method first lets a
 * Robust patch take over, returning the patch's result when it is supported. Otherwise it runs its
 * body between paired AppMethodBeat markers.
 */
package ctrip.android.imkit;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.fragment.BaseFragment;
import ctrip.android.imkit.manager.FragmentExChangeManager;

/**
 * 获取布局等常用方法
 */
public class BaseActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Casts the found view to the caller's type without checking. A wrong T fails with
     * ClassCastException where the result is assigned, and an id that is not found yields null.
     */
    public <T extends View> T $(View view, @IdRes int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(resId)}, this, changeQuickRedirect, false, 18085, new Class[]{View.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            // A supported patch supplies the returned view in place of the lookup.
            return (T) proxyResult.result;
        }
        AppMethodBeat.i(12552);
        // The view must be non-null, because it is dereferenced without a check.
        View findView = view.findViewById(resId);
        AppMethodBeat.o(12552);
        return (T) findView;
    }

    /**
     * Same lookup as the View overload, but it searches the given activity's content, which may be
     * another activity than this one.
     */
    public <T extends View> T $(Activity activity, @IdRes int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(resId)}, this, changeQuickRedirect, false, 18086, new Class[]{Activity.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        AppMethodBeat.i(12554);
        View findView = activity.findViewById(resId);
        AppMethodBeat.o(12554);
        return (T) findView;
    }

    public void addFragment(BaseFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 18087, new Class[]{BaseFragment.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12555);
        // Delegates to FragmentExChangeManager with this activity's support fragment manager, so
        // the fragment is added under this activity. The third argument is always false here.
        FragmentExChangeManager.addFragment(getSupportFragmentManager(), fragment, false);
        AppMethodBeat.o(12555);
    }
}
