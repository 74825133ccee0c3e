/*
 * Extends the base dialog so its content is a view given either directly through customView or by
 * the host through CtripCustomerFragmentCallBack, looked up by dialog tag. onCreateView wraps that
 * view in a clickable FrameLayout whose taps go to the inherited space-click listener, so touches
 * outside the content can dismiss the dialog when the model allows it.
 */
package ctrip.android.minotro.crn.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.component.dialog.CtripDialogExchangeModel;

public class CtripCustomerDialogFragmentV2 extends CtripBaseDialogFragmentV2
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the content when set; otherwise onCreateView asks the host for one.
     */
    public View customView;
    
    public CtripCustomerDialogFragmentV2()
    {
    }
    
    public static CtripCustomerDialogFragmentV2 getInstance(Bundle bundle)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            bundle
        }, null, changeQuickRedirect, true, 16967, new Class[] {
            android.os.Bundle.class
        });
        if (result.isSupported)
            return ((CtripCustomerDialogFragmentV2)result.result);
        AppMethodBeat.i(10366);
        CtripCustomerDialogFragmentV2 ctripcustomerdialogfragment = new CtripCustomerDialogFragmentV2();
        ctripcustomerdialogfragment.setArguments(bundle);
        AppMethodBeat.o(10366);
        return ctripcustomerdialogfragment;
    }
    
    public void onCreate(Bundle bundle)
    {
        if (PatchProxy.proxy(new Object[] {
            bundle
        }, this, changeQuickRedirect, false, 16968, new Class[] {
            android.os.Bundle.class
        }).isSupported)
        {
            return;
        } else
        {
            AppMethodBeat.i(10369);
            super.onCreate(bundle);
            if (getArguments() != null && getArguments().getSerializable("CtripHDBaseDialogFragment") != null)
            {
                // Builds a second model from the same argument and keeps only its tag;
                // super.onCreate has already copied the other settings.
                CtripDialogExchangeModel model = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder)getArguments().getSerializable("CtripHDBaseDialogFragment")).creat();
                if (model != null)
                    mDialogTag = model.getTag();
            }
            AppMethodBeat.o(10369);
            return;
        }
    }
    
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            layoutinflater, viewgroup, bundle
        }, this, changeQuickRedirect, false, 16969, new Class[] {
            android.view.LayoutInflater.class, android.view.ViewGroup.class, android.os.Bundle.class
        });
        if (result.isSupported)
            return (View)result.result;
        AppMethodBeat.i(10371);
        View view;
        // Lookup order is customView, then a target fragment implementing
        // CtripCustomerFragmentCallBack, then such an activity; if none applies, the content is
        // null.
        if (customView == null)
        {
            if (getTargetFragment() != null && (getTargetFragment() instanceof CtripCustomerFragmentCallBack))
                view = ((CtripCustomerFragmentCallBack)getTargetFragment()).getCustomerView(mDialogTag);
            else
            if (getActivity() != null && (getActivity() instanceof CtripCustomerFragmentCallBack))
                view = ((CtripCustomerFragmentCallBack)getActivity()).getCustomerView(mDialogTag);
            else
                view = null;
        } else
        {
            view = customView;
        }
        // The container passed in is ignored; a new FrameLayout becomes the returned root, and
        // clicks on it reach mSpaceClickListener.
        viewgroup = new FrameLayout(getActivity());
        viewgroup.setClickable(true);
        viewgroup.setOnClickListener(mSpaceClickListener);
        // The view is added only when it has layout params and no parent, so a view without
        // LayoutParams, or one still attached elsewhere, leaves the frame empty.
        if (view != null && view.getLayoutParams() != null)
        {
            if (view.getParent() == null)
                viewgroup.addView(view, view.getLayoutParams());
            // A clickable content view consumes its own taps, so only touches on the surrounding
            // frame trigger the space listener.
            view.setClickable(true);
        }
        AppMethodBeat.o(10371);
        return viewgroup;
    }
}
