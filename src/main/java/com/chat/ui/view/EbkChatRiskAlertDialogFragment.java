/*
 * Shows a risk warning dialog for a chat message, with a title and a body in which the rule name
 * is a tappable link. show(activity, errorCode) stores the code in the arguments and commits the
 * fragment allowing state loss. onCreateView inflates the layout and keeps it in rootView, and
 * onViewCreated, which runs after it, reads the code back, wires the close taps and builds the
 * linked text. Code "204" picks the second rule name and its jump target, and any other code picks
 * the first. dismiss and both close taps end in dismissAllowingStateLoss, so closing after the
 * Activity has saved its state does not throw.
 */
package com.chat.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.StringUtil;

/**
 * @Description: 高危消息风控弹窗
 */
public class EbkChatRiskAlertDialogFragment extends DialogFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a patch handles a call,
     * isSupported is true and the method returns the patch's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument key shared by show, which writes the code, and onViewCreated, which reads it.
     */
    public static final String ERROR_CODE = "ERROR_CODE";
    public static final String TAG = "EbkChatRiskAlertDialogFragment";
    /**
     * Set in onCreateView and read in onViewCreated to find the child views.
     */
    private View rootView;

    public static void show(final FragmentActivity activity, final String errorCode) {
        if (PatchProxy.proxy(new Object[]{activity, errorCode}, null, changeQuickRedirect, true, 6588, new Class[]{FragmentActivity.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7093);
        EbkChatRiskAlertDialogFragment fragment = new EbkChatRiskAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(ERROR_CODE, errorCode);
        fragment.setArguments(args);
        // Goes through the two-argument show override below, which commits allowing state loss, so
        // calling this after the Activity has saved its state does not throw.
        fragment.show(activity.getSupportFragmentManager().beginTransaction(), TAG);
        AppMethodBeat.o(7093);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6589, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7101);
        super.onCreate(savedInstanceState);
        // No frame, with the dialog's look taken from the IMRiskAlertDialog style; it is set in
        // onCreate so that it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.IMRiskAlertDialog);
        AppMethodBeat.o(7101);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6590, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(7109);
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied;
        // the view is kept in rootView for onViewCreated.
        rootView = inflater.inflate(R.layout.ebk_chat_view_risk_alert_dialog, null);
        AppMethodBeat.o(7109);
        return rootView;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6592, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7157);
        // Sends every dismiss() call to the variant that tolerates state loss.
        super.dismissAllowingStateLoss();
        AppMethodBeat.o(7157);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 6591, new Class[]{View.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7148);
        super.onViewCreated(view, savedInstanceState);
        // Stays empty when there are no arguments; if the arguments lack the key, getString
        // returns null.
        String errorCode = "";
        Bundle bundle = getArguments();
        if (null != bundle) {
            try {
                errorCode = bundle.getString(ERROR_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        View flRoot = rootView.findViewById(R.id.flRoot);
        rootView.findViewById(R.id.llContent);
        View flBack = rootView.findViewById(R.id.flBack);
        // Taps on flRoot and on flBack both close the dialog in the same way.
        flRoot.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6600, new Class[]{View.class}).isSupported) {
                return;
            }
            dismissAllowingStateLoss();
        });
        flBack.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6599, new Class[]{View.class}).isSupported) {
                return;
            }
            dismissAllowingStateLoss();
        });

        ViewUtils.setText((TextView) rootView.findViewById(R.id.tvAlertTitle), EbkSharkHelper.getNativeString("key.ebk.native.tip", "提示"));

        try {
            TextView tvRiskAlertContent = rootView.findViewById(R.id.tvRiskAlertContent);
            String contentStr = EbkSharkHelper.getNativeString("key.ebk.im.native.riskContent", "您的聊天内容疑似违反%1$s，我们会定期对您的行为进行核实，如发现有恶劣违规行为，将对酒店进行处罚，如无违规行为，请忽略此消息");
            String contentStrName = EbkSharkHelper.getNativeString("key.ebk.im.native.riskRule.201", "《星途商家经营规则》");
            String contentStrName204 = EbkSharkHelper.getNativeString("key.ebk.im.native.riskRule.204", "《互联网信息服务管理办法》第十五条规定");
            // Example: errorCode "204" swaps in the rule-204 name, while "201", "" or any other
            // value keeps the rule-201 name.
            if (StringUtil.equalsIgnoreCase(errorCode, "204")) {
                contentStrName = contentStrName204;
            }
            String content = contentStr;
            content = StringUtil.changeNullStr(String.format(content, contentStrName));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(content);
            // A final copy so the span's onClick can read the code.
            final String clickErrorCode = errorCode;
            ClickableSpan clickableSpan = new ClickableSpan() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(@NonNull View widget) {
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 6601, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7088);
                    // The span can be clicked after the fragment has left its Activity;
                    // getActivity() is then null and nothing opens.
                    FragmentActivity context = getActivity();
                    if (null == context) {
                        // AppMethodBeat.i and .o with the same id bracket a method, so this early
                        // return also calls o to close the bracket opened above.
                        AppMethodBeat.o(7088);
                        return;
                    }

                    // The same test that chose the rule name chooses the page that opens, so the
                    // link text and its target match.
                    if (StringUtil.equalsIgnoreCase(clickErrorCode, "204")) {
                        EbkCRNJumpHelper.jumpIM204(context);
                    } else {
                        EbkCRNJumpHelper.jumpIM201(context);
                    }
                    AppMethodBeat.o(7088);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 6602, new Class[]{TextPaint.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7098);
                    super.updateDrawState(ds);
                    // Sets the link colour and turns off the underline, replacing the default link
                    // look; getResources() belongs to the fragment, so this needs the fragment
                    // attached.
                    ds.setColor(getResources().getColor(R.color.color_206bf3));
                    ds.setUnderlineText(false);
                    AppMethodBeat.o(7098);
                }
            };
            // The span position comes from the template: formatting leaves the text before %1$s
            // unchanged, so the name starts where the placeholder was and runs for its own length.
            // Example: template "ab%1$scd" with a 4-character name gives start 2 and end 6. A
            // template without %1$s gives -1, setSpan throws, and the catch below leaves the
            // content text unset.
            int startIndex = contentStr.indexOf("%1$s");
            int endIndex = startIndex + contentStrName.length();
            spannableStringBuilder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
            tvRiskAlertContent.setMovementMethod(LinkMovementMethod.getInstance());
            ViewUtils.setText(tvRiskAlertContent, spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(7148);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6596, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7192);
        super.onStart();
        // Lets the dialog window extend past the screen decor limits; this is done in onStart
        // because the dialog's window exists by then.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        AppMethodBeat.o(7192);
    }

    /**
     * onStop, onCancel and onDetach add nothing to the base behaviour except the patch check and
     * the AppMethodBeat marks.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6597, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7199);
        super.onStop();
        AppMethodBeat.o(7199);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{transaction, tag}, this, changeQuickRedirect, false, 6593, new Class[]{FragmentTransaction.class, String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(7167);
        // Calls to the base show are routed to the overload with allowStateLoss set to true.
        int show = show(transaction, tag, true);
        AppMethodBeat.o(7167);
        return show;
    }

    public int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{transaction, tag, new Byte(allowStateLoss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6594, new Class[]{FragmentTransaction.class, String.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(7179);
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the commit go through after the host has saved its state,
        // where commit would throw; the returned id is the back stack entry id, or negative when
        // the transaction is not added to the back stack.
        int commitId = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        AppMethodBeat.o(7179);
        return commitId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 6595, new Class[]{DialogInterface.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7187);
        super.onCancel(dialog);
        AppMethodBeat.o(7187);
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6598, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7206);
        super.onDetach();
        AppMethodBeat.o(7206);
    }
}
