/*
 * Shows a dialog whose body is supplied by the caller. getInstance stores the argument Bundle, and
 * onCreate reads the dialog tag from a serialized exchange-model builder in it. When customView is
 * unset, onCreateView uses that tag to ask the target fragment, or else the activity, for a view.
 * The chosen view is wrapped in a clickable FrameLayout that sends taps to the base class's
 * space-click listener. Each method first lets a PatchProxy hook take over and return its result
 * instead.
 */
package com.android.common.dialog.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkCustomerDialogFragment extends EbkBaseDialogFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; a method runs its own body only when
     * the proxy reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取实例
     * @param bundle
     * @return EbkCustomerDialogFragment
     */
    public static EbkCustomerDialogFragment getInstance(Bundle bundle) {
        // Static method, so the proxy gets null as the instance and true as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 2300,
                new Class[]{Bundle.class});
        if (result.isSupported) {
            return (EbkCustomerDialogFragment) result.result;
        }
        // The AppMethodBeat.i and o calls bracket the body with the same id; a patched early
        // return skips both.
        AppMethodBeat.i(8524);
        EbkCustomerDialogFragment dialogFragment = new EbkCustomerDialogFragment();
        dialogFragment.setArguments(bundle);
        AppMethodBeat.o(8524);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2301, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8527);
        super.onCreate(savedInstanceState);
        // Arguments are set by getInstance; with no arguments, mDialogTag keeps whatever value the
        // base class gave it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The builder sits under the key "EbkBaseDialogFragment" and a model is built from it
            // on each onCreate, so a recreated fragment reads the tag again from its arguments.
            EbkDialogExchangeModel.DialogExchangeModelBuilder builder = (EbkDialogExchangeModel.DialogExchangeModelBuilder) bundle.getSerializable("EbkBaseDialogFragment");
            EbkDialogExchangeModel model = builder.create();
            if (model != null) {
                this.mDialogTag = model.getTag();
            }
        }
        AppMethodBeat.o(8527);
    }

    /**
     * When assigned before the view is created, this view is used as is and the callback lookup is
     * skipped.
     */
    public View customView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                false, 2302, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(8528);
        // the looked-up view is only used for this call, it is not stored in customView
        View view = customView;
        if (view == null) {
            // The target fragment is asked first; the activity is asked only when no target
            // fragment implements the callback.
            if (getTargetFragment() != null && getTargetFragment() instanceof EbkCustomerFragmentCallBack) {
                view = ((EbkCustomerFragmentCallBack) getTargetFragment()).getCustomerView(this.mDialogTag);
            } else if (getActivity() != null && getActivity() instanceof EbkCustomerFragmentCallBack) {
                view = ((EbkCustomerFragmentCallBack) getActivity()).getCustomerView(this.mDialogTag);
            }
        }
        // A new frame on each call; it is clickable and uses mSpaceClickListener, so taps outside
        // the custom view reach the base class.
        FrameLayout contentView = new FrameLayout(getActivity());
        contentView.setClickable(true);
        contentView.setOnClickListener(mSpaceClickListener);
        if (view != null) {
            // Android's addView throws if the child already has a parent, so such a view is not
            // added and the frame stays empty.
            if (view.getParent() == null) {
                if (view.getLayoutParams() != null) {
                    contentView.addView(view, view.getLayoutParams());
                } else {
                    contentView.addView(view);
                }
            }
            // A clickable view consumes its own touches, so taps on the content do not reach the
            // frame's space listener.
            view.setClickable(true);
        }
        AppMethodBeat.o(8528);
        return contentView;
    }
}
