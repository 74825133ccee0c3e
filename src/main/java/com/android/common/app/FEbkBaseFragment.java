/*
 * Fragment base with null-tolerant accessors for arguments and context, a visibility flag, a
 * destroyed check and a family of dialog helpers. The isVisible field follows whichever of
 * onHiddenChanged and setUserVisibleHint ran last. Every dialog method that takes separate texts
 * ends in the nine-argument showDialog, which fills a DialogExchangeModelBuilder by dialog type.
 * That overload hands the built model to EbkDialogHelper with this fragment's FragmentManager and
 * activity; the builder overload skips straight to that last step.
 */
package com.android.common.app;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel.DialogExchangeModelBuilder;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FEbkBaseFragment extends Fragment implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false and is changed only by onHiddenChanged and setUserVisibleHint.
     */
    protected boolean isVisible;

    /**
     * Never returns null: with no arguments set, a new empty Bundle is returned, but it is not
     * passed to setArguments, so values put into it are not kept on the fragment.
     */
    public Bundle getArgument() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1901, new Class[0]);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        AppMethodBeat.i(8241);
        Bundle extra = getArguments();
        if (extra == null) {
            extra = new Bundle();
        }
        AppMethodBeat.o(8241);
        return extra;
    }

    /**
     * Falls back in order: the attached context, then the activity's application context, then
     * FEbkBaseApplicationImpl.mContext, then ActivityStack's application context. It is final, so
     * subclasses cannot change the chain.
     */
    @Override
    @NonNull
    public final Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1902, new Class[0]);
        if (result.isSupported) {
            return (Context) result.result;
        }
        AppMethodBeat.i(8243);
        Context superContext = super.getContext();
        if (superContext == null) {
            // Reached when the fragment has no host, which Fragment reports as a null context, so
            // the activity is normally null here too and mContext is used.
            if (getActivity() == null) {
                superContext = FEbkBaseApplicationImpl.mContext;
            } else {
                superContext = getActivity().getApplicationContext();
            }
        }
        Context context = superContext != null ? superContext : ActivityStack.Instance().getApplicationContext();
        AppMethodBeat.o(8243);
        return context;
    }

    public final Context getApplicationContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1903, new Class[0]);
        if (result.isSupported) {
            return (Context) result.result;
        }
        AppMethodBeat.i(8244);
        Context context = getContext();
        // The null branch is reached only if getContext itself yields null after all its
        // fallbacks.
        Context applicationContext = context != null ? context.getApplicationContext() : ActivityStack.Instance().getApplicationContext();
        AppMethodBeat.o(8244);
        return applicationContext;
    }

    /**
     * Adds only tracing around the superclass call.
     */
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1900, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8240);
        super.onAttach(context);
        AppMethodBeat.o(8240);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1904, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8245);
        super.onHiddenChanged(hidden);
        // Hidden and visible are opposites here; a later setUserVisibleHint call can overwrite
        // this value.
        isVisible = !hidden;
        AppMethodBeat.o(8245);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1905, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(8246);
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        AppMethodBeat.o(8246);
    }

    public boolean isDestroy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1906, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8247);
        // True as soon as any check holds, in order: no activity, no view, activity finishing,
        // activity destroyed. The later getActivity calls run only after the null check passed.
        // After onDestroyView the view is null, so this reports true even while the activity
        // lives.
        boolean destroyed = getActivity() == null || getView() == null
                || getActivity().isFinishing() || getActivity().isDestroyed();
        AppMethodBeat.o(8247);
        return destroyed;
    }

    /**
     * Same result as isDestroy, obtained by calling it.
     */
    public boolean isFinishingOrDestroyed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1907, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8249);
        boolean isDestroy = isDestroy();
        AppMethodBeat.o(8249);
        return isDestroy;
    }

    /**
     * Builds a SINGLE dialog with no callback container: singleText fills the button slot, and the
     * empty positive text is unused for this type.
     */
    public EbkBaseDialogFragment showSingleDialog(String eventTag, CharSequence singleText, CharSequence title, CharSequence context, boolean isBackCancel, boolean isSpaceable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventTag, singleText, title, context, new Byte(isBackCancel ? (byte) 1 : (byte) 0), new Byte(isSpaceable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1908, new Class[]{String.class, CharSequence.class, CharSequence.class, CharSequence.class, Boolean.TYPE, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkBaseDialogFragment) result.result;
        }
        AppMethodBeat.i(8250);
        EbkBaseDialogFragment fragment = showDialog(null, EbkDialogType.SINGLE, eventTag, singleText, "", title, context, isBackCancel, isSpaceable);
        AppMethodBeat.o(8250);
        return fragment;
    }

    /**
     * Passes isBackCancel and isSpaceable as false and no callback container.
     */
    public EbkBaseDialogFragment showDialog(EbkDialogType dialogType, String eventTag, CharSequence button, CharSequence positive, CharSequence title, CharSequence context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogType, eventTag, button, positive, title, context}, this, changeQuickRedirect, false, 1909, new Class[]{EbkDialogType.class, String.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class});
        if (result.isSupported) {
            return (EbkBaseDialogFragment) result.result;
        }
        AppMethodBeat.i(8251);
        EbkBaseDialogFragment fragment = showDialog(null, dialogType, eventTag, button, positive, title, context, false, false);
        AppMethodBeat.o(8251);
        return fragment;
    }

    /**
     * Same as the six-argument showDialog, but with isBackCancel and isSpaceable both true.
     */
    public EbkBaseDialogFragment showDialogBackable(EbkDialogType dialogType, String eventTag, CharSequence button, CharSequence positive, CharSequence title, CharSequence context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogType, eventTag, button, positive, title, context}, this, changeQuickRedirect, false, 1910, new Class[]{EbkDialogType.class, String.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class});
        if (result.isSupported) {
            return (EbkBaseDialogFragment) result.result;
        }
        AppMethodBeat.i(8253);
        EbkBaseDialogFragment fragment = showDialog(null, dialogType, eventTag, button, positive, title, context, true, true);
        AppMethodBeat.o(8253);
        return fragment;
    }

    /**
     * Like the nine-argument showDialog with explicit flags, minus the callback container.
     */
    public EbkBaseDialogFragment showDialog(EbkDialogType dialogType, String eventTag, CharSequence button, CharSequence positive, CharSequence title, CharSequence context,boolean isBackCancel,boolean isSpaceable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogType, eventTag, button, positive, title, context, new Byte(isBackCancel ? (byte) 1 : (byte) 0), new Byte(isSpaceable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1911, new Class[]{EbkDialogType.class, String.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class,boolean.class,boolean.class});
        if (result.isSupported) {
            return (EbkBaseDialogFragment) result.result;
        }
        AppMethodBeat.i(8254);
        EbkBaseDialogFragment fragment = showDialog(null, dialogType, eventTag, button, positive, title, context, isBackCancel, isSpaceable);
        AppMethodBeat.o(8254);
        return fragment;
    }


    /**
     * Target of every overload that takes separate texts; callBackContainer may be null, as those
     * overloads pass it, and is forwarded to EbkDialogHelper as given.
     */
    public EbkBaseDialogFragment showDialog(EbkDialogCallBackContainer callBackContainer, EbkDialogType dialogType, String eventTag, CharSequence button, CharSequence positive, CharSequence title, CharSequence context, boolean isBackCancel, boolean isSpaceable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callBackContainer, dialogType, eventTag, button, positive, title, context, new Byte(isBackCancel ? (byte) 1 : (byte) 0), new Byte(isSpaceable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1912, new Class[]{EbkDialogCallBackContainer.class, EbkDialogType.class, String.class, CharSequence.class, CharSequence.class, CharSequence.class, CharSequence.class, Boolean.TYPE, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkBaseDialogFragment) result.result;
        }
        AppMethodBeat.i(8258);
        DialogExchangeModelBuilder builder = new DialogExchangeModelBuilder(dialogType, eventTag);
        // EXCUTE maps positive to the positive button and button to the negative one, and SINGLE
        // puts button on its only button. Any other type sets neither text, so both button
        // arguments are ignored.
        if (dialogType == EbkDialogType.EXCUTE) {
            builder.setPositiveText(positive).setNegativeText(button);
        } else if (dialogType == EbkDialogType.SINGLE) {
            builder.setSingleText(button);
        }
        builder.setDialogContext(context);
        // hasTitle follows the title: null or empty, as StringUtils.isEmptyOrNull judges, gives a
        // dialog without a title.
        builder.setDialogTitle(title).setBackable(isBackCancel).setSpaceable(isSpaceable).setHasTitle(!StringUtils.isEmptyOrNull(title));
        // Shown through this fragment's FragmentManager, with the fragment and its activity passed
        // along; the returned dialog fragment comes from EbkDialogHelper.
        EbkBaseDialogFragment fragment = EbkDialogHelper.showDialogFragment(getFragmentManager(), builder.create(), callBackContainer, this, getActivity());
        AppMethodBeat.o(8258);
        return fragment;
    }

    /**
     * Lets callers configure the builder fully; create is called here, so the builder must be
     * complete before this call.
     */
    public EbkBaseDialogFragment showDialog(DialogExchangeModelBuilder builder, EbkDialogCallBackContainer callBackContainer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, callBackContainer}, this, changeQuickRedirect, false, 1913, new Class[]{DialogExchangeModelBuilder.class, EbkDialogCallBackContainer.class});
        if (result.isSupported) {
            return (EbkBaseDialogFragment) result.result;
        }
        AppMethodBeat.i(8259);
        EbkBaseDialogFragment fragment = EbkDialogHelper.showDialogFragment(getFragmentManager(), builder.create(), callBackContainer, this, getActivity());
        AppMethodBeat.o(8259);
        return fragment;
    }

    public FEbkBaseFragment getFragment() {
        return this;
    }
}
