/*
 * Handles what a page does with a business request and with page navigation and error dialogs.
 * getTargetNow processes a sent request: it routes jump-first models to goNext, and otherwise
 * notifies the model's BaseServerInterface listeners, either at once or through a
 * CtripViewDataHandler that ThreadPool receives with the request token. The goNext overloads
 * resolve a class, pack view data and the exchange model into a Bundle, and then add a fragment or
 * start an activity. The dialog methods build CtripDialogExchangeModel instances and show them
 * through CtripDialogManager, preferring a given fragment's manager over the activity's. Each
 * method passes through PatchProxy first and wraps its body in AppMethodBeat i/o calls.
 */
package ctrip.android.sotp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.component.CtripServiceFragment;
import ctrip.android.component.dialog.CtripDialogCallBackContainer;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogHandleEvent;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.android.component.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.minotro.crn.R;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class CtripServerManager {
    /**
     * Default dialog tags, used whenever a caller passes a null tag.
     */
    public static final String COMMON_BUSSINESS_ERROR_DIALOG = "error dialog";
    public static final String COMMON_BUSSINESS_ERROR_DIALOG_WITH_CALL = "error dialog with call";
    public static final String COMMON_NO_NETWORK_DIALOG = "error dialog no network";
    /**
     * Bundle keys under which goNext stores the page view data and the business exchange model
     * builder.
     */
    public static final String CTRIP_BASE_EXCHANGEMODEL = "CtripBaseExchangeModel";
    public static final String CTRIP_BUSSINESS_EXCHANGEMODEL = "CtripBussinessExchangeModel";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * model must be non-null, and activity must be non-null whenever a cover dialog is shown.
     * There are three outcomes: jump-first models go straight to goNext; unsync results show an
     * optional progress dialog and hand the token to ThreadPool; any other result is reported at
     * once as a success. A null result model is only logged.
     */
    public static void getTargetNow(CtripBussinessExchangeModel model, Fragment currentTargetFragment, FragmentActivity activity) {
        CtripProcessDialogFragmentV2 processDialogFragmentV2 = null;
        ArrayList<BaseServerInterface> mList;
        if (!PatchProxy.proxy(new Object[]{model, currentTargetFragment, activity}, null, changeQuickRedirect, true, 27474, new Class[]{CtripBussinessExchangeModel.class, Fragment.class, FragmentActivity.class}).isSupported) {
            // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id, 10578.
            // Because the only exit is at the end, the pair stays matched.
            AppMethodBeat.i(10578);
            SenderResultModel senderResultModel = model.getResultModel();
            if (senderResultModel != null) {
                if (!model.isJumpFirst()) {
                    if (senderResultModel.isUnSync()) {
                        // The progress dialog is tagged with the request token and has backable
                        // and spaceable both turned off.
                        if (model.isbShowCover()) {
                            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, senderResultModel.getToken());
                            builder.setBackable(false).setSpaceable(false).setDialogContext(model.getProcessText());
                            // Only a non-cancelable model also turns off bussinessCancleable on
                            // the dialog.
                            if (model.isbIsCancleable()) {
                                processDialogFragmentV2 = (CtripProcessDialogFragmentV2) CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), currentTargetFragment, activity);
                            } else {
                                processDialogFragmentV2 = (CtripProcessDialogFragmentV2) CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.setBussinessCancleable(false).creat(), currentTargetFragment, activity);
                            }
                        }
                        // Listeners are notified from a copy, so a listener that changes the
                        // model's list during bussinessStar cannot break the loop. Null entries
                        // are skipped.
                        ArrayList<BaseServerInterface> mList2 = new ArrayList<>();
                        mList2.addAll(model.getServerInterface());
                        for (BaseServerInterface serverInterface : mList2) {
                            if (serverInterface != null) {
                                serverInterface.bussinessStar(senderResultModel);
                            }
                        }
                        if (processDialogFragmentV2 != null) {
                            // The dialog is inserted at index 0 only after the start loop. As a
                            // result it gets no bussinessStar call, but it is the first listener
                            // in the list handed to the handler.
                            model.getServerInterface().add(0, processDialogFragmentV2);
                        }
                        // The handler is keyed by the same token and carries the model's listener
                        // list and go-back flag.
                        CtripViewDataHandler mHandler = new CtripViewDataHandler(senderResultModel.getToken());
                        mHandler.setServerInterfaceList(model.getServerInterface());
                        mHandler.setmIsGoback(model.isbGoBack());
                        // ThreadPool receives the token, the handler and a Message taken from
                        // Android's message pool.
                        ThreadPool.getInstance().getResponseModel(senderResultModel.getToken(), mHandler, Message.obtain());
                        // The token is also recorded in the fragment's tokenList and in the
                        // activity's type-2 base data. This happens only when those are a
                        // CtripServiceFragment and an ArrayList respectively; any other owner is
                        // skipped.
                        if (currentTargetFragment != null && (currentTargetFragment instanceof CtripServiceFragment)) {
                            ((CtripServiceFragment) currentTargetFragment).tokenList.add(senderResultModel.getToken());
                        }
                        if ((activity instanceof CtripBaseActivity) && (((CtripBaseActivity) activity).supportBaseDataByType(2) instanceof ArrayList)) {
                            ((ArrayList) ((CtripBaseActivity) activity).supportBaseDataByType(2)).add(senderResultModel.getToken());
                        }
                    } else {
                        // A result that is not unsync gets no dialog and no handler. Instead, each
                        // non-null listener gets bussinessSuccess at once with a new, empty
                        // ResponseModel.
                        mList = new ArrayList<>();
                        mList.addAll(model.getServerInterface());
                        for (BaseServerInterface serverInterface : mList) {
                            if (serverInterface != null) {
                                serverInterface.bussinessSuccess(senderResultModel.getToken(), new ResponseModel(), model.isbGoBack());
                            }
                        }
                    }
                } else {
                    // goNext receives model.copy(), while the jump class and view data are read
                    // from the original model.
                    CtripBussinessExchangeModel modelCopy = model.copy();
                    goNext(model.getJumpClass(), model.getViewData(), modelCopy, currentTargetFragment, activity);
                }
            } else {
                LogUtil.e("***senderResultModel can't be NULL***");
            }
            AppMethodBeat.o(10578);
        }
    }

    /**
     * A class name that cannot be resolved is logged and ends the call without navigation; a
     * resolved class goes to the Class overload.
     */
    public static void goNext(String clsName, CacheBean viewData, CtripBussinessExchangeModel exchangeModel, Fragment currentTargetFragment, FragmentActivity activity) {
        if (!PatchProxy.proxy(new Object[]{clsName, viewData, exchangeModel, currentTargetFragment, activity}, null, changeQuickRedirect, true, 27475, new Class[]{String.class, CacheBean.class, CtripBussinessExchangeModel.class, Fragment.class, FragmentActivity.class}).isSupported) {
            AppMethodBeat.i(10579);
            Class<?> cls = null;
            try {
                cls = Class.forName(clsName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (cls == null) {
                LogUtil.e("goNext class not exist===[" + clsName + "]");
                // The early return must still close the 10579 bracket.
                AppMethodBeat.o(10579);
                return;
            }
            goNext(cls, viewData, exchangeModel, currentTargetFragment, activity);
            AppMethodBeat.o(10579);
        }
    }

    /**
     * Packs the view data and exchange model into a Bundle, then adds a fragment or starts an
     * activity depending on what cls extends. A class that is neither a fragment nor an activity
     * is silently ignored.
     */
    public static void goNext(final Class cls, final CacheBean viewData, final CtripBussinessExchangeModel exchangeModel, final Fragment currentTargetFragment, final FragmentActivity activity) {
        if (!PatchProxy.proxy(new Object[]{cls, viewData, exchangeModel, currentTargetFragment, activity}, null, changeQuickRedirect, true, 27476, new Class[]{Class.class, CacheBean.class, CtripBussinessExchangeModel.class, Fragment.class, FragmentActivity.class}).isSupported) {
            AppMethodBeat.i(10580);
            if (cls == null) {
                LogUtil.e("goNext class not exist===NULL");
                AppMethodBeat.o(10580);
                return;
            }
            Bundle budle = new Bundle();
            if (viewData != null) {
                // View data travels wrapped in a CtripPageExchangeModel under
                // CTRIP_BASE_EXCHANGEMODEL.
                CtripPageExchangeModel cacheExchange = new CtripPageExchangeModel();
                cacheExchange.setViewData(viewData);
                budle.putParcelable(CTRIP_BASE_EXCHANGEMODEL, cacheExchange);
            }
            boolean isAutoOpenCalendar = false;
            if (exchangeModel != null) {
                // The exchange model's builder field, not the model itself, is what is stored
                // under CTRIP_BUSSINESS_EXCHANGEMODEL.
                budle.putParcelable(CTRIP_BUSSINESS_EXCHANGEMODEL, exchangeModel.builder);
                // The key_calendar_open_type extra only affects the activity path below, where it
                // swaps in the push-up/push-down transition.
                if (exchangeModel.getExtraBundle() != null && exchangeModel.getExtraBundle().getBoolean("key_calendar_open_type", false)) {
                    isAutoOpenCalendar = true;
                }
            }
            // Framework fragments also pass this check, but the cast below requires a
            // CtripBaseFragment. Instantiation and cast failures are caught and logged.
            if (Fragment.class.isAssignableFrom(cls) || android.app.Fragment.class.isAssignableFrom(cls)) {
                try {
                    CtripBaseFragment targetFragment = (CtripBaseFragment) Fragment.instantiate(FoundationContextHolder.context, cls.getName());
                    targetFragment.setArguments(budle);
                    // The caller's fragment becomes the new fragment's target, with request code
                    // -1.
                    if (currentTargetFragment != null) {
                        targetFragment.setTargetFragment(currentTargetFragment, -1);
                    }
                    // A fragment without a tag name is logged and never added.
                    String tag = targetFragment.getTagName();
                    if (StringUtil.emptyOrNull(tag)) {
                        LogUtil.e("***Fragment tag Error***");
                    } else if (exchangeModel == null || exchangeModel.getFragmentId() == -1) {
                        CtripFragmentExchangeController.addFragment(activity.getSupportFragmentManager(), targetFragment, android.R.id.content, tag);
                    } else {
                        CtripFragmentExchangeController.addFragment(activity.getSupportFragmentManager(), targetFragment, exchangeModel.getFragmentId(), tag);
                    }
                } catch (IllegalArgumentException | ClassCastException | Fragment.InstantiationException e) {
                    e.printStackTrace();
                }
            } else if (Activity.class.isAssignableFrom(cls)) {
                Intent intent = new Intent(FoundationContextHolder.context, (Class<?>) cls);
                intent.putExtras(budle);
                // Without an exchange model there are no flags, no request code and no custom
                // transition.
                if (exchangeModel == null) {
                    activity.startActivity(intent);
                } else {
                    // Flags of 0 leave the intent's flags untouched.
                    if (exchangeModel.getFlags() != 0) {
                        intent.setFlags(exchangeModel.getFlags());
                    }
                    // Request code -1 means a plain start. Any other value, such as 7, starts for
                    // a result that comes back to this activity with code 7.
                    if (exchangeModel.getRequestCode() == -1) {
                        activity.startActivity(intent);
                        // overridePendingTransition is called right after the start call so that
                        // it applies to that transition.
                        if (isAutoOpenCalendar) {
                            activity.overridePendingTransition(R.anim.common_push_up_in, R.anim.common_push_down_out);
                        }
                    } else {
                        activity.startActivityForResult(intent, exchangeModel.getRequestCode());
                        if (isAutoOpenCalendar) {
                            activity.overridePendingTransition(R.anim.common_push_up_in, R.anim.common_push_down_out);
                        }
                    }
                }
            }
            AppMethodBeat.o(10580);
        }
    }

    /**
     * Passes a null tag, so the default tags apply.
     */
    public static void processErrorDialog(ResponseModel recentResult, Fragment currentTargetFragment, CtripBaseActivity activity, boolean isShowDialog) {
        if (!PatchProxy.proxy(new Object[]{recentResult, currentTargetFragment, activity, new Byte(isShowDialog ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 27469, new Class[]{ResponseModel.class, Fragment.class, CtripBaseActivity.class, Boolean.TYPE}).isSupported) {
            AppMethodBeat.i(10573);
            processErrorDialog(recentResult, currentTargetFragment, activity, isShowDialog, null);
            AppMethodBeat.o(10573);
        }
    }

    /**
     * Error code 90001 always produces the call dialog, even when isShowDialog is false. Other
     * codes show a single-button dialog with recentResult.getErrorInfo() only when isShowDialog is
     * true; for example, code 500 with isShowDialog false shows nothing. recentResult must be
     * non-null.
     */
    public static void processErrorDialog(ResponseModel recentResult, Fragment currentTargetFragment, CtripBaseActivity activity, boolean isShowDialog, String tag) {
        CtripDialogExchangeModel exchangeModel;
        if (!PatchProxy.proxy(new Object[]{recentResult, currentTargetFragment, activity, new Byte(isShowDialog ? (byte) 1 : 0), tag}, null, changeQuickRedirect, true, 27470, new Class[]{ResponseModel.class, Fragment.class, CtripBaseActivity.class, Boolean.TYPE, String.class}).isSupported) {
            AppMethodBeat.i(10574);
            if (recentResult.getErrorCode() == 90001) {
                exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag != null ? tag : COMMON_BUSSINESS_ERROR_DIALOG_WITH_CALL).setBackable(false).setSpaceable(false).setPostiveText("拨打电话").setNegativeText(FoundationContextHolder.context.getResources().getString(R.string.yes_i_know)).setDialogContext(FoundationContextHolder.context.getResources().getString(R.string.commom_error_net_unconnect)).setDialogTitle(FoundationContextHolder.context.getResources().getString(R.string.commom_error_net_unconnect_title)).creat();
            } else if (isShowDialog) {
                exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag != null ? tag : COMMON_BUSSINESS_ERROR_DIALOG).setBackable(false).setSpaceable(false).setDialogContext(recentResult.getErrorInfo()).creat();
            } else {
                exchangeModel = null;
            }
            // The fragment's own FragmentManager is preferred; the activity's is used only when no
            // fragment is given. With neither, nothing is shown.
            if (exchangeModel != null && currentTargetFragment != null) {
                CtripDialogManager.showDialogFragment(currentTargetFragment.getFragmentManager(), exchangeModel, currentTargetFragment, activity);
            } else if (exchangeModel != null && activity != null) {
                CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), exchangeModel, currentTargetFragment, activity);
            }
            AppMethodBeat.o(10574);
        }
    }

    /**
     * Uses the stricter defaults, with backable and spaceable both false.
     */
    public static void showNoNetworkDialogFragment(Fragment currentFragment, CtripBaseActivity activity, String tag) {
        if (!PatchProxy.proxy(new Object[]{currentFragment, activity, tag}, null, changeQuickRedirect, true, 27471, new Class[]{Fragment.class, CtripBaseActivity.class, String.class}).isSupported) {
            AppMethodBeat.i(10575);
            showNoNetworkDialogFragment(currentFragment, activity, false, false, tag);
            AppMethodBeat.o(10575);
        }
    }

    /**
     * Only backable, spaceable and tag are read from exchangeModel, which must be non-null. Its
     * other settings do not reach the dialog.
     */
    public static void showNoNetworkDialogFragment(FragmentManager manager, CtripDialogExchangeModel exchangeModel, Fragment currentTargetFragment, CtripBaseActivity activity) {
        if (!PatchProxy.proxy(new Object[]{manager, exchangeModel, currentTargetFragment, activity}, null, changeQuickRedirect, true, 27472, new Class[]{FragmentManager.class, CtripDialogExchangeModel.class, Fragment.class, CtripBaseActivity.class}).isSupported) {
            AppMethodBeat.i(10576);
            showNoNetworkDialogFragment(currentTargetFragment, activity, exchangeModel.isBackable(), exchangeModel.isSpaceable(), exchangeModel.getTag());
            AppMethodBeat.o(10576);
        }
    }

    /**
     * Builds a titled, top-aligned EXCUTE dialog. The positive button uses the yes_i_know text and
     * the negative button uses the setting text.
     */
    public static void showNoNetworkDialogFragment(Fragment currentFragment, CtripBaseActivity activity, boolean backable, boolean spaceable, String tag) {
        if (!PatchProxy.proxy(new Object[]{currentFragment, activity, new Byte(backable ? (byte) 1 : 0), new Byte(spaceable ? (byte) 1 : 0), tag}, null, changeQuickRedirect, true, 27473, new Class[]{Fragment.class, CtripBaseActivity.class, Boolean.TYPE, Boolean.TYPE, String.class}).isSupported) {
            AppMethodBeat.i(10577);
            Resources res = FoundationContextHolder.context.getResources();
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogbuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag != null ? tag : COMMON_NO_NETWORK_DIALOG)
                    .setDialogTitle(res.getString(R.string.no_network_dialog_title))
                    .setDialogContext(res.getString(R.string.no_network_dialog_content))
                    .setPostiveText(res.getString(R.string.yes_i_know))
                    .setNegativeText(res.getString(R.string.setting)).setBackable(backable).setSpaceable(spaceable)
                    .setHasTitle(true).setGravity(Gravity.TOP);
            // Only the negative callback is set on this container.
            CtripDialogCallBackContainer ctripDialogCallBackContainer = new CtripDialogCallBackContainer();
            // The negative button opens the system settings screen
            ctripDialogCallBackContainer.negativeClickCallBack = new CtripDialogHandleEvent() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callBack() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27477, new Class[0]).isSupported) {
                        AppMethodBeat.i(10572);
                        Intent intent = new Intent("android.settings.SETTINGS");
                        // FLAG_ACTIVITY_NEW_TASK is needed because the settings screen is started
                        // from the application context, not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        FoundationContextHolder.context.startActivity(intent);
                        AppMethodBeat.o(10572);
                    }
                }
            };
            // Follows the same fallback as processErrorDialog: the fragment's manager first, then
            // the activity's, otherwise nothing is shown. The model is created only in the branch
            // that runs.
            if (dialogbuilder != null && currentFragment != null) {
                CtripDialogManager.showDialogFragment(currentFragment.getFragmentManager(), dialogbuilder.creat(), ctripDialogCallBackContainer, currentFragment, activity);
            } else if (dialogbuilder != null && activity != null) {
                CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), dialogbuilder.creat(), ctripDialogCallBackContainer, currentFragment, activity);
            }
            AppMethodBeat.o(10577);
        }
    }
}
