/*
 * A DialogFragment base that reads its settings from a CtripDialogExchangeModel builder in its
 * arguments, shows itself through a FragmentTransaction, and reports cancels and backdrop taps to
 * its host. onCreate turns the builder under the TAG key into a model and copies the tag and the
 * backable, spaceable, title and status-bar flags. onViewCreated and the space-click listener then
 * act on those flags. Host notification goes to a target fragment implementing
 * CtripSpaceAndCancelCallBack, otherwise to such an activity. The public CtripDialogHandleEvent
 * fields add hooks on cancel, stop and detach.
 */
package ctrip.android.minotro.crn.loading;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogHandleEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.android.minotro.crn.R;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

public class CtripBaseDialogFragmentV2 extends DialogFragment
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The value is also the Bundle key under which onCreate, here and in the subclass, looks for
     * the serialized model builder.
     */
    public static final String TAG = "CtripHDBaseDialogFragment";
    /**
     * Copied from the model in onCreate and passed to setCancelable, so it decides whether back
     * presses and outside touches cancel the dialog.
     */
    public boolean bIsBackable;
    /**
     * Gates mSpaceClickListener: when false, backdrop taps do nothing.
     */
    public boolean bIsSpaceable;
    public View.OnClickListener compatibilityListener;
    public View.OnClickListener compatibilityNegativeListener;
    public View.OnClickListener compatibilityPositiveListener;
    public CtripSingleDialogFragmentCallBack containerSingleCallBack;
    public CtripDialogHandleEvent dismissCallBack;
    public int gravity;
    /**
     * Set in onCreate; onViewCreated makes the dialog status bar translucent when it is true.
     */
    public boolean isStatusBarTransparent;
    /**
     * Taken from the model and passed as the only argument to every host callback; it stays null
     * when the arguments carry no model.
     */
    protected String mDialogTag;
    protected CharSequence mContentTxt;
    public boolean mHasTitle;
    protected CharSequence mNegativeBtnTxt;
    public CtripDialogHandleEvent negativeClickCallBack;
    public CtripDialogHandleEvent onCancelCallBack;
    public CtripDialogHandleEvent onStopCallBack;
    protected CharSequence mPositiveBtnTxt;
    public CtripDialogHandleEvent positiveClickCallBack;
    protected CharSequence mSingleBtnTxt;
    public CtripDialogHandleEvent singleClickCallBack;
    protected CharSequence mTitleTxt;
    protected CharSequence msubContentTxt;
    
    public CtripBaseDialogFragmentV2()
    {
        AppMethodBeat.i(10347);
        // Text fields start as empty strings rather than null; onCreate later replaces only
        // mContentTxt, with whatever the model returns.
        mTitleTxt = "";
        mPositiveBtnTxt = "";
        mNegativeBtnTxt = "";
        mSingleBtnTxt = "";
        mContentTxt = "";
        msubContentTxt = "";
        gravity = 17;
        // Handles taps on the area around the dialog content, once the subclass installs it on its
        // backdrop frame. With bIsSpaceable set it removes the dialog and calls onSpaceClick on
        // the target fragment or, failing that, the activity, so at most one host is told.
        mSpaceClickListener = new View.OnClickListener() {
            
            public void onClick(View view)
            {
                if (PatchProxy.proxy(new Object[] {
                    view
                }, this, changeQuickRedirect, false, 16966, new Class[] {
                    android.view.View.class
                }).isSupported)
                    return;
                AppMethodBeat.i(10342);
                if (bIsSpaceable)
                {
                    // Target fragment and activity are read before dismissSelf, so the host lookup
                    // uses the state from the time of the tap rather than after removal.
                    Fragment targetFragment = getTargetFragment();
                    FragmentActivity activity = getActivity();
                    dismissSelf();
                    if (targetFragment != null && (targetFragment instanceof CtripSpaceAndCancelCallBack))
                        ((CtripSpaceAndCancelCallBack)targetFragment).onSpaceClick(mDialogTag);
                    else if (activity != null && (activity instanceof CtripSpaceAndCancelCallBack))
                        ((CtripSpaceAndCancelCallBack)activity).onSpaceClick(mDialogTag);
                }
                AppMethodBeat.o(10342);
            }
            
        };
        AppMethodBeat.o(10347);
    }
    
    public static CtripBaseDialogFragmentV2 getInstance(Bundle argument)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            argument
        }, null, changeQuickRedirect, true, 16956, new Class[] {
            android.os.Bundle.class
        });
        if (result.isSupported)
            return ((CtripBaseDialogFragmentV2)result.result);
        AppMethodBeat.i(10345);
        // The arguments should hold a CtripDialogExchangeModelBuilder under TAG; without one,
        // onCreate leaves every setting at its default.
        CtripBaseDialogFragmentV2 ctripbasedialogfragment = new CtripBaseDialogFragmentV2();
        ctripbasedialogfragment.setArguments(argument);
        AppMethodBeat.o(10345);
        return ctripbasedialogfragment;
    }
    
    public void dismiss()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16958, new Class[0]).isSupported)
        {
            return;
        } else
        {
            AppMethodBeat.i(10350);
            if (getActivity() instanceof CtripBaseActivity)
                ((CtripBaseActivity)getActivity()).getDialogFragmentTags().remove(getTag());
            // Overrides dismiss with the state-loss-tolerant variant, so dismissing after the
            // activity has saved its state does not throw.
            super.dismissAllowingStateLoss();
            AppMethodBeat.o(10350);
            return;
        }
    }
    
    public void dismissSelf()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16965, new Class[0]).isSupported)
        {
            return;
        } else
        {
            AppMethodBeat.i(10363);
            if (getActivity() instanceof CtripBaseActivity)
                ((CtripBaseActivity)getActivity()).getDialogFragmentTags().remove(getTag());
            // Unlike dismiss, removal goes through CtripFragmentExchangeController with the
            // fragment manager; both first drop this tag from the CtripBaseActivity's dialog tag
            // collection.
            CtripFragmentExchangeController.removeFragment(getFragmentManager(), this);
            AppMethodBeat.o(10363);
            return;
        }
    }
    
    public void onCancel(DialogInterface dialoginterface)
    {
        if (PatchProxy.proxy(new Object[] {
            dialoginterface
        }, this, changeQuickRedirect, false, 16962, new Class[] {
            android.content.DialogInterface.class
        }).isSupported)
        {
            return;
        } else
        {
            AppMethodBeat.i(10359);
            // super.onCancel runs first; then at most one host, target fragment before activity,
            // gets onCanceled, and onCancelCallBack runs after that whether or not a host was
            // found.
            super.onCancel(dialoginterface);
            FragmentActivity activity = getActivity();
            if (getTargetFragment() != null && (getTargetFragment() instanceof CtripSpaceAndCancelCallBack))
                ((CtripSpaceAndCancelCallBack)getTargetFragment()).onCanceled(mDialogTag);
            else if (activity != null && (activity instanceof CtripSpaceAndCancelCallBack))
                ((CtripSpaceAndCancelCallBack)activity).onCanceled(mDialogTag);
            if (onCancelCallBack != null)
                onCancelCallBack.callBack();
            AppMethodBeat.o(10359);
            return;
        }
    }
    
    public void onCreate(Bundle bundle)
    {
        if (PatchProxy.proxy(new Object[] {
            bundle
        }, this, changeQuickRedirect, false, 16957, new Class[] {
            android.os.Bundle.class
        }).isSupported)
        {
            return;
        } else
        {
            AppMethodBeat.i(10348);
            super.onCreate(bundle);
            setStyle(2, R.style.CRNThemeHolo);
            if (getArguments() != null)
            {
                bundle = getArguments();
                HashMap hashmap;
                // With no builder under the TAG key the method returns with every flag false,
                // mDialogTag null and setCancelable never called, so the DialogFragment default
                // cancelable state stays.
                if (bundle.getSerializable("CtripHDBaseDialogFragment") == null)
                {
                    AppMethodBeat.o(10348);
                    return;
                } else
                {
                    // The stored value must be a CtripDialogExchangeModelBuilder; creat() builds
                    // the model from it, and a null model leaves all fields unchanged.
                    CtripDialogExchangeModel model = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder)bundle.getSerializable("CtripHDBaseDialogFragment")).creat();
                    if (model != null)
                    {
                        mDialogTag = model.getTag();
                        bIsBackable = model.isBackable();
                        bIsSpaceable = model.isSpaceable();
                        mHasTitle = model.isHasTitle();
                        mContentTxt = model.getDialogContext();
                        isStatusBarTransparent = model.isStatuBarTransparent();
                        if (!StringUtil.emptyOrNull(mContentTxt.toString()))
                        {
                            hashmap = new HashMap();
                            hashmap.put("versionCode", mContentTxt);
                        }
                        // Called only when a model was built; with bIsBackable false, back presses
                        // and outside touches no longer cancel the dialog.
                        setCancelable(bIsBackable);
                        AppMethodBeat.o(10348);
                        return;
                    }
                }
            }
            AppMethodBeat.o(10348);
            return;
        }
    }
    
    public void onDetach()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16964, new Class[0]).isSupported)
        {
            return;
        } else
        {
            AppMethodBeat.i(10362);
            // Fired from onDetach rather than from dismiss or dismissSelf, so it runs whenever the
            // fragment detaches, and before super.onDetach.
            if (dismissCallBack != null)
                dismissCallBack.callBack();
            super.onDetach();
            AppMethodBeat.o(10362);
            return;
        }
    }
    
    public void onStop()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16963, new Class[0]).isSupported)
        {
            return;
        } else
        {
            AppMethodBeat.i(10361);
            super.onStop();
            if (onStopCallBack != null)
                onStopCallBack.callBack();
            AppMethodBeat.o(10361);
            return;
        }
    }
    
    public void onViewCreated(View view, @Nullable Bundle bundle)
    {
        if (PatchProxy.proxy(new Object[] {
            view, bundle
        }, this, changeQuickRedirect, false, 16959, new Class[] {
            android.view.View.class, android.os.Bundle.class
        }).isSupported)
            return;
        AppMethodBeat.i(10352);
        // The flag comes from the model read in onCreate; getDialog() already exists here, because
        // DialogFragment builds its dialog before the view.
        if (isStatusBarTransparent)
            CtripStatusBarUtil.setTranslucentStatusForDialog(getDialog());
        AppMethodBeat.o(10352);
    }
    
    public int show(FragmentTransaction fragmenttransaction, String s)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            fragmenttransaction, s
        }, this, changeQuickRedirect, false, 16960, new Class[] {
            FragmentTransaction.class, java.lang.String.class
        });
        if (result.isSupported)
            return ((Integer)result.result).intValue();
        AppMethodBeat.i(10354);
        // The two-argument form always commits allowing state loss.
        int show = show(fragmenttransaction, s, true);
        AppMethodBeat.o(10354);
        return show;
    }
    
    public int show(FragmentTransaction fragmenttransaction, String s, boolean flag)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            fragmenttransaction, s, Byte.valueOf(flag ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, 16961, new Class[] {
            FragmentTransaction.class, java.lang.String.class, Boolean.TYPE
        });
        if (result.isSupported)
            return ((Integer)result.result).intValue();
        AppMethodBeat.i(10356);
        // Added with a tag but no container id, so nothing is placed in the activity layout and
        // the DialogFragment shows its content in its own dialog.
        fragmenttransaction.add(this, s);
        int i;
        // True uses commitAllowingStateLoss, which tolerates a saved state, while false uses
        // commit, which throws then; the returned int is the transaction's commit identifier.
        if (flag)
            i = fragmenttransaction.commitAllowingStateLoss();
        else
            i = fragmenttransaction.commit();
        AppMethodBeat.o(10356);
        return i;
    }
    
    protected View.OnClickListener mSpaceClickListener;
}
