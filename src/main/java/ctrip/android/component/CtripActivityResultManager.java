/*
 * Singleton that hands activity results for two requests, picking a phone contact and granting the
 * overlay permission, to listeners registered when each request starts. getContactPhone and
 * getOverlayPermission add a listener to their list and launch an activity with request code
 * GET_CONTACT_PHONE or GET_OVERLAY_PREFIX. The host activity must forward its onActivityResult
 * here, which reads the picked contact or fires the overlay callbacks. Each callback method
 * notifies every listener in its list and then clears it, so a registration serves one result.
 */
package ctrip.android.component;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.ContactsUtil;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 回调主要用在getContactPhone和getOverlayPermission方法，因此该manager封装了两个回调方法，与当前的业务场景关系较大。
 */
public class CtripActivityResultManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request codes passed to startActivityForResult; onActivityResult matches incoming results
     * against them.
     */
    public final static int GET_CONTACT_PHONE = 1;
    public final static int GET_OVERLAY_PREFIX = 8195;
    public static final int LIVE_NESS_DATA = 32771;

    public interface CtripGetOverlayListener {
        void overlayCallback();
    }

    public interface CtripGetContactPhoneListener {
        void readContactPhone(String name, String phone, String email);
    }

    /**
     * Pending contact listeners, added by getContactPhone and emptied by callBackContactPhone or
     * by a cancelled pick.
     */
    private ArrayList<CtripGetContactPhoneListener> getContactPhoneListeners;
    private ArrayList<CtripGetOverlayListener> overlayListeners;

    /**
     * Created lazily by getInstance on its first call, under the class lock.
     */
    private static CtripActivityResultManager ctripActivityResultManager;

    public CtripActivityResultManager() {
        AppMethodBeat.i(9759);
        getContactPhoneListeners = new ArrayList<>();
        overlayListeners = new ArrayList<>();
        AppMethodBeat.o(9759);
    }

    /**
     * 单例
     */
    public synchronized static CtripActivityResultManager getInstance() {
        // When the PatchProxy call reports isSupported, its result is returned and the method body
        // is skipped; every other method here begins the same way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16007, new Class[0]);
        if (proxyResult.isSupported) {
            return (CtripActivityResultManager) proxyResult.result;
        }
        AppMethodBeat.i(9760);
        if (ctripActivityResultManager == null) {
            ctripActivityResultManager = new CtripActivityResultManager();
        }
        CtripActivityResultManager instance = ctripActivityResultManager;
        AppMethodBeat.o(9760);
        return instance;
    }

    /**
     * 处理onActivityResult回调，返回是否已处理选择联系人的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16008, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Intent.class});
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(9763);
        // The overlay callbacks fire whatever resultCode is, and this request still falls through
        // to return false. For example, requestCode 8195 runs callBackOveray, matches neither
        // contact branch and returns false.
        if (requestCode == GET_OVERLAY_PREFIX) {
            callBackOveray();
        }
        // A cancelled contact pick clears the registered contact listeners and returns false.
        if (requestCode == GET_CONTACT_PHONE && resultCode != Activity.RESULT_OK) {
            synchronized (this) {
                getContactPhoneListeners.clear();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == GET_CONTACT_PHONE) {
            Uri Phone = data.getData();
            // A successful pick with no URI counts as handled but notifies no listener and does
            // not clear the list.
            if (Phone == null) {
                AppMethodBeat.o(9763);
                return true;
            }
            // The first id looks up the name and phone number and the second looks up emails. If
            // anything in the try block throws, the exception is only logged and no listener is
            // notified.
            long[] idList = ContactsUtil.getCurrentContacterIdV2(activity, Phone);
            try {
                String name = ContactsUtil.getContactsNameV2(activity, String.valueOf(idList[0]));
                String phoneNumber = ContactsUtil.getContactPhoneNumberV2(activity, String.valueOf(idList[0]));
                List<ContactsUtil.Email> emails = ContactsUtil.getContacterEmails(activity, idList[1]);
                // Defaults to an empty string; only the first email found is passed on.
                String email = "";
                if (emails != null && emails.size() > 0) {
                    email = emails.get(0).DATA;
                }
                callBackContactPhone(name, phoneNumber, email);
            } catch (Exception e) {
                LogUtil.d("error when parse contact", e);
            }
            AppMethodBeat.o(9763);
            return true;
        }
        AppMethodBeat.o(9763);
        return false;
    }

    /**
     * 获取联系人电话
     *
     * @param activity
     * @param listener
     */
    public void getContactPhone(Activity activity, CtripGetContactPhoneListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 16012, new Class[]{Activity.class, CtripGetContactPhoneListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9770);
        // Only a CtripBaseActivity is accepted, because the error dialog needs its fragment
        // manager. Otherwise the listener is never registered.
        if (activity == null || !(activity instanceof CtripBaseActivity)) {
            AppMethodBeat.o(9770);
            return;
        }
        synchronized (this) {
            // The listener is registered before launching so the later result can reach it.
            getContactPhoneListeners.add(listener);
        }
        try {
            activity.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), GET_CONTACT_PHONE);
        } catch (ActivityNotFoundException e) {
            // Shown when no activity handles the pick intent; the listener stays in the list until
            // a later result clears it.
            CtripDialogManager.showDialogFragment(((CtripBaseActivity) activity).getSupportFragmentManager(), new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "CONTACT_ERROR").setBackable(false).setSpaceable(true).setDialogContext("\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u8054\u7cfb\u4eba\u5e94\u7528\uff01").creat(), null, (CtripBaseActivity) activity);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(9770);
    }

    /**
     * 调用获得悬浮窗请求的Activty
     */
    public void getOverlayPermission(Activity activity, CtripGetOverlayListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 16011, new Class[]{Activity.class, CtripGetOverlayListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9768);
        if (activity == null || !(activity instanceof CtripBaseActivity)) {
            AppMethodBeat.o(9768);
            return;
        }
        synchronized (this) {
            overlayListeners.add(listener);
        }
        // The package URI opens the overlay-permission settings page for this app specifically.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), GET_OVERLAY_PREFIX);
        AppMethodBeat.o(9768);
    }

    public void callBackContactPhone(String name, String phone, String email) {
        if (PatchProxy.proxy(new Object[]{name, phone, email}, this, changeQuickRedirect, false, 16009, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(9765);
        // The phone number is normalized before it is delivered. For example, "+86 138-0013-8000"
        // loses "+86" and then every whitespace, '|' or '-' character, giving "13800138000". With
        // a null phone no listener is called, but the list is still cleared.
        if (phone != null) {
            Iterator it = this.getContactPhoneListeners.iterator();
            while (it.hasNext()) {
                ((CtripGetContactPhoneListener) it.next()).readContactPhone(name, phone.replace("+86", "").replaceAll("[\\s|-]", ""), email);
            }
        }
        synchronized (this) {
            this.getContactPhoneListeners.clear();
        }
        AppMethodBeat.o(9765);
    }

    public void callBackOveray() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16010, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(9766);
        // Every registered overlay listener is called once, then the list is emptied so a later
        // grant does not call them again.
        Iterator it = this.overlayListeners.iterator();
        while (it.hasNext()) {
            ((CtripGetOverlayListener) it.next()).overlayCallback();
        }
        synchronized (this) {
            this.overlayListeners.clear();
        }
        AppMethodBeat.o(9766);
    }
}
