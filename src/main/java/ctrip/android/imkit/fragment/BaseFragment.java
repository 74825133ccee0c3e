/*
 * Base fragment that the other IM kit screens extend. It supplies view lookup, fragment stacking
 * and removal through FragmentExChangeManager, and an unread-count broadcast. In onStart it
 * registers itself as the current fragment of a BackHandlerInterface activity, and dismissSelf
 * asks that same activity to remove it. Each non-trivial method first lets a Robust patch in
 * changeQuickRedirect take over through PatchProxy. It then brackets its body with matching
 * AppMethodBeat.i and .o calls on every exit.
 */
package ctrip.android.imkit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.BackHandlerInterface;
import ctrip.android.imkit.manager.FragmentExChangeManager;
import ctrip.android.imkit.utils.Utils;

public class BaseFragment extends Fragment {
    /**
     * Static Robust hook shared by every BaseFragment method. When a patch is installed,
     * PatchProxy reports isSupported and the method returns the patch's result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{Bundle.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, bl2, 18276, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13348);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(13348);
    }

    /**
     * Generic typed findViewById: the caller's target type decides the cast, so a wrong type fails
     * only at the assignment site. It returns null when rootView is null, for example before the
     * view exists.
     */
    public <T extends View> T $(View rootView,@IdRes int resId) {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{View.class, Integer.TYPE};
        boolean bl2 = false;
        Object[] arrobject = new Object[]{rootView, resId};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(arrobject, this, changeQuickRedirect, bl2, 18275, arrclass);
        if (patchProxyResult.isSupported) {
            return (T) patchProxyResult.result;
        }
        AppMethodBeat.i(13347);
        if (rootView == null) {
            AppMethodBeat.o(13347);
            return null;
        }
        T resView = rootView.findViewById(resId);
        AppMethodBeat.o(13347);
        return resView;
    }

    /**
     * Stacks the given fragment with this fragment as the target. It calls getActivity() with no
     * null check, so it must only be called while the fragment is attached.
     */
    public void addFragment(BaseFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{BaseFragment.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, bl2, 18277, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13349);
        FragmentExChangeManager.addFragment(this.getActivity().getSupportFragmentManager(), fragment, this, true);
        AppMethodBeat.o(13349);
    }

    /**
     * Same as the single-argument form but with an explicit target, which may be null as
     * gotoPersonDetailPage passes.
     */
    public void addFragment(BaseFragment fragment, BaseFragment target) {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{BaseFragment.class, BaseFragment.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment, target}, this, changeQuickRedirect, bl2, 18278, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13351);
        FragmentExChangeManager.addFragment(this.getActivity().getSupportFragmentManager(), fragment, target, true);
        AppMethodBeat.o(13351);
    }

    @Override
    public void onResume() {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[0];
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, bl2, 18279, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13352);
        super.onResume();
        AppMethodBeat.o(13352);
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[0];
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, bl2, 18280, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13354);
        super.onStart();
        // Each start re-registers this fragment as the activity's current one. The fragment shown
        // last therefore becomes the one that dismissSelf and back handling act on.
        if (this.getActivity() instanceof BackHandlerInterface) {
            ((BackHandlerInterface)this.getActivity()).setCurrentFragment(this);
        }
        AppMethodBeat.o(13354);
    }

    /**
     * The tag is the runtime class's full name, so a BizChatListFragment yields
     * "ctrip.android.imkit.fragment.BizChatListFragment". Two instances of one class share a tag.
     */
    public String generateTag() {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[0];
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, bl2, 18281, arrclass);
        if (patchProxyResult.isSupported) {
            return (String)patchProxyResult.result;
        }
        AppMethodBeat.i(13355);
        String string = this.getClass().getName();
        AppMethodBeat.o(13355);
        return string;
    }

    /**
     * Subclasses override this to report a page code; the base returns null.
     */
    public String generatePageCode() {
        return null;
    }

    public void dismissSelf() {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[0];
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, bl2, 18282, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13357);
        // An activity that tracks fragments removes this one itself. Otherwise the fragment's own
        // FragmentManager removes it directly.
        if (this.getActivity() instanceof BackHandlerInterface) {
            ((BackHandlerInterface)this.getActivity()).removeCurrentFragment(this, true);
        } else {
            FragmentExChangeManager.removeFragment(this.getFragmentManager(), this);
        }
        AppMethodBeat.o(13357);
    }

    /**
     * Returning true means the fragment consumed the back press. The base consumes nothing, and
     * BizChatListFragment overrides this to let its nickname guide handle back first.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void sendUpdateBroadCast(int cou) {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{Integer.TYPE};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cou}, this, changeQuickRedirect, bl2, 18283, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13359);
        // Without an attached activity there is no context to broadcast from, so the count is
        // dropped.
        if (this.getActivity() == null) {
            AppMethodBeat.o(13359);
            return;
        }
        // Receivers match on this action string and read the count from the "unReadCount" extra.
        Intent intent = new Intent("com.ctrip.messagebox.update");
        intent.putExtra("unReadCount", cou);
        this.getActivity().sendBroadcast(intent);
        AppMethodBeat.o(13359);
    }

    public void gotoPersonDetailPage(String souorceViewId, String targetUserId, String holdingScene) {
        ChangeQuickRedirect changeQuickRedirect = BaseFragment.changeQuickRedirect;
        Class<?>[] arrclass = new Class[]{String.class, String.class, String.class};
        boolean bl2 = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{souorceViewId, targetUserId, holdingScene}, this, changeQuickRedirect, bl2, 18284, arrclass);
        if (patchProxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(13362);
        // If Utils.checkClickValidate() rejects the click, no page opens.
        if (!Utils.checkClickValidate()) {
            AppMethodBeat.o(13362);
            return;
        }
        PersonDetailFragment personDetailFragment = PersonDetailFragment.newInstance(souorceViewId, targetUserId, holdingScene);
        // The detail page is stacked with a null target, not with this fragment.
        this.addFragment(personDetailFragment, null);
        AppMethodBeat.o(13362);
    }
}
