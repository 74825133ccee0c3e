/*
 * Fragment base that owns a presenter. After super.onCreate it calls the subclass's
 * createPresenter and stores the result in mPresenter. Code that uses mPresenter must therefore
 * run after onCreate, because the field is still null before it.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.BasePresenter;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ChangeQuickRedirect changeQuickRedirect = BasePresenterFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{Bundle.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, bl2, 18285, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13365);
        super.onCreate(savedInstanceState);
        this.mPresenter = this.createPresenter();
        AppMethodBeat.o(13365);
    }

    /**
     * Called once per onCreate. Subclasses return the presenter instance their fragment will
     * drive.
     */
    public abstract T createPresenter();
}
