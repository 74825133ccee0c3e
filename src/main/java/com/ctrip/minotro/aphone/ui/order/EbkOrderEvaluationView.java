/*
 * Shows a five-face rating panel for an order questionnaire with a free-text box, sends the chosen
 * result to the server, then records the questionnaire version for the current user and posts a
 * submit event. Construction inflates the layout and binds all eight click listeners. setRsp must
 * then supply the questionnaire, because sending and recording read its task info and version.
 * Each face tap sets a score from 1 to 5, marks the panel as scored and restyles the faces, tip
 * and text box. Submit, the unused link and the close icon all funnel into actOrderEvaluation,
 * which hands off to orderRecord.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.request.order.ActOrderEvaluationRequest;
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderEvaluationResponse;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;

import ebk.wireless.android.ui.tag.EBKButton;

import java.util.HashMap;

public class EbkOrderEvaluationView extends LinearLayout {
    /**
     * Passed to every PatchProxy.proxy check below; when a check reports supported, the method
     * returns at once without running the rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept for toasts; the send callback's own context parameter shadows this field, which is why
     * onFail reaches it through EbkOrderEvaluationView.this.
     */
    private Context context;

    public EbkOrderEvaluationView(Context context) {
        super(context);
        this.context = context;
        // Views must be looked up before initData runs, because initData attaches listeners to
        // these fields and would dereference null views if the calls were swapped.
        initViews();
        initData();
    }

    /**
     * The five rating faces, from score 1 to score 5; each select method sets exactly one of them
     * to its _select drawable and the other four to their plain drawables.
     */
    private ImageView veryBadImage, badImage, normalImage, goodImage, veryGoodImage;
    private ImageView closeImage;
    private TextView titleText, tipsText, unuseText;

    private EditText complainEdit;

    private EBKButton submitButton;

    /**
     * 已打分时提交按钮为高亮样式，否则为低亮样式
     */
    private void updateSubmitLevel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scored) {
            submitButton.setLevel("high");
        } else {
            submitButton.setLevel("low");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.ebk_order_evaluation_layout, this);
        veryBadImage = (ImageView) findViewById(R.id.evaluation_very_bad);
        badImage = (ImageView) findViewById(R.id.evaluation_bad);
        normalImage = (ImageView) findViewById(R.id.evaluation_normal);
        goodImage = (ImageView) findViewById(R.id.evaluation_good);
        veryGoodImage = (ImageView) findViewById(R.id.evaluation_very_good);

        titleText = (TextView) findViewById(R.id.evaluation_title);
        tipsText = (TextView) findViewById(R.id.evaluation_tips);

        complainEdit = (EditText) findViewById(R.id.evaluation_complain);
        submitButton = (EBKButton) findViewById(R.id.evaluation_submit);
        unuseText = (TextView) findViewById(R.id.evaluation_unuse);
        closeImage = (ImageView) findViewById(R.id.evaluation_close);
    }

    /**
     * Value sent to the server: 1 to 5 from the faces, 6 from the unused link, 0 from the close
     * icon. It keeps its last value between taps, so tapping a face and then close sends 0.
     */
    private int score;

    /**
     * True once any face is tapped; only submit checks it, while unused and close send without a
     * rating.
     */
    private boolean scored;

    private void selectVeryBad(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11628, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before updateSubmitLevel because that method reads it to pick the button
        // style.
        scored = true;
        updateSubmitLevel();
        veryBadImage.setImageResource(R.drawable.ebk_chat_comment_very_bad_select);
        badImage.setImageResource(R.drawable.ebk_chat_comment_bad);
        normalImage.setImageResource(R.drawable.ebk_chat_comment_normal);
        goodImage.setImageResource(R.drawable.ebk_chat_comment_good);
        veryGoodImage.setImageResource(R.drawable.ebk_chat_comment_very_good);

        // The tip line becomes visible on the first face tap; later taps only replace its text,
        // which is looked up by key with a bundled string resource passed alongside it.
        ViewUtils.setVisibility(tipsText, VISIBLE);
        tipsText.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_very_bad_tips", R.string.ebk_chat_comment_very_bad_tips));

        // Scores 1 to 3 share the content3 hint and bg3 background, so the text box looks the same
        // for any rating on the low side of the scale.
        complainEdit.setHint(R.string.order_evaluation_content3);
        complainEdit.setBackground(getResources().getDrawable(R.drawable.order_evaluation_bg3));
        score = 1;
    }

    private void selectBad(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11627, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scored = true;
        updateSubmitLevel();
        veryBadImage.setImageResource(R.drawable.ebk_chat_comment_very_bad);
        badImage.setImageResource(R.drawable.ebk_chat_comment_bad_select);
        normalImage.setImageResource(R.drawable.ebk_chat_comment_normal);
        goodImage.setImageResource(R.drawable.ebk_chat_comment_good);
        veryGoodImage.setImageResource(R.drawable.ebk_chat_comment_very_good);

        ViewUtils.setVisibility(tipsText, VISIBLE);
        tipsText.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_bad_tips", R.string.ebk_chat_comment_bad_tips));

        complainEdit.setHint(R.string.order_evaluation_content3);
        complainEdit.setBackground(getResources().getDrawable(R.drawable.order_evaluation_bg3));
        score = 2;
    }

    private void selectNormal(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11626, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scored = true;
        updateSubmitLevel();
        veryBadImage.setImageResource(R.drawable.ebk_chat_comment_very_bad);
        badImage.setImageResource(R.drawable.ebk_chat_comment_bad);
        normalImage.setImageResource(R.drawable.ebk_chat_comment_normal_select);
        goodImage.setImageResource(R.drawable.ebk_chat_comment_good);
        veryGoodImage.setImageResource(R.drawable.ebk_chat_comment_very_good);

        ViewUtils.setVisibility(tipsText, VISIBLE);
        tipsText.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_normal_tips", R.string.ebk_chat_comment_normal_tips));

        complainEdit.setHint(R.string.order_evaluation_content3);
        complainEdit.setBackground(getResources().getDrawable(R.drawable.order_evaluation_bg3));
        score = 3;
    }

    private void selectGood(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11625, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scored = true;
        updateSubmitLevel();
        veryBadImage.setImageResource(R.drawable.ebk_chat_comment_very_bad);
        badImage.setImageResource(R.drawable.ebk_chat_comment_bad);
        normalImage.setImageResource(R.drawable.ebk_chat_comment_normal);
        goodImage.setImageResource(R.drawable.ebk_chat_comment_good_select);
        veryGoodImage.setImageResource(R.drawable.ebk_chat_comment_very_good);

        ViewUtils.setVisibility(tipsText, VISIBLE);
        tipsText.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_good_tips", R.string.ebk_chat_comment_good_tips));

        // From score 4 upward the hint and background switch to the content2 and bg2 pair.
        complainEdit.setHint(R.string.order_evaluation_content2);
        complainEdit.setBackground(getResources().getDrawable(R.drawable.order_evaluation_bg2));
        score = 4;
    }

    private void selectVeryGood(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11624, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scored = true;
        updateSubmitLevel();
        veryBadImage.setImageResource(R.drawable.ebk_chat_comment_very_bad);
        badImage.setImageResource(R.drawable.ebk_chat_comment_bad);
        normalImage.setImageResource(R.drawable.ebk_chat_comment_normal);
        goodImage.setImageResource(R.drawable.ebk_chat_comment_good);
        veryGoodImage.setImageResource(R.drawable.ebk_chat_comment_very_good_select);

        ViewUtils.setVisibility(tipsText, VISIBLE);
        tipsText.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_very_good_tips", R.string.ebk_chat_comment_very_good_tips));

        complainEdit.setHint(R.string.order_evaluation_content2);
        complainEdit.setBackground(getResources().getDrawable(R.drawable.order_evaluation_bg2));
        score = 5;
    }

    private void submitEvaluation(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11623, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a face tap nothing is sent and a toast asks for a score first.
        if (scored) {
            actOrderEvaluation();
        } else {
            ToastUtils.show(context, "请先打分");
        }
    }

    private void skipAsUnused(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11622, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Score 6 marks the order as unused; it is sent even if no face was tapped, together with
        // whatever text is in the box.
        score = 6;
        actOrderEvaluation();
    }

    private void skipEvaluation(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11621, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Score 0 is the close path, which actOrderEvaluation records locally without waiting for
        // the server's reply.
        score = 0;
        actOrderEvaluation();
    }

    /**
     * Reads rsp, score and the text box when called, so setRsp must have run first or rsp.taskInfo
     * is read from null.
     */
    public void actOrderEvaluation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final ActOrderEvaluationRequest evaluation = new ActOrderEvaluationRequest();
        evaluation.taskInfo = rsp.taskInfo;
        evaluation.score = score;
        evaluation.content = complainEdit.getText().toString();
        // For nonzero scores the version is recorded only in onSuccess, so a failed send leaves
        // the questionnaire unrecorded and the panel in place.
        EbkSender.INSTANCE.actOrderEvaluation(EbkAppGlobal.getApplicationContext(), evaluation, new EbkSenderCallback<EbkBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11629, new Class[]{Context.class, EbkBaseResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Score 0 is recorded by the check after the send call, so it is skipped here to
                // avoid recording it twice.
                if (evaluation.score != 0) {
                    orderRecord(evaluation, response);
                }
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 11630, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // The default failure handling runs first; the extra failure toast is shown only
                // for nonzero scores, so a failed close stays silent.
                super.onFail(context, e);
                if (evaluation.score != 0) {
                    ToastUtils.show(EbkOrderEvaluationView.this.context, "评价失败");
                }
                return true;
            }
        });
        // Close does not depend on the reply: the version is recorded and the event posted with a
        // null response whatever the send outcome is.
        if (evaluation.score == 0) {
            orderRecord(evaluation, null);
        }
    }

    public void orderRecord(ActOrderEvaluationRequest evaluation, EbkBaseResponse response) {
        Class[] clsArr = new Class[]{ActOrderEvaluationRequest.class, EbkBaseResponse.class};
        if (PatchProxy.proxy(new Object[]{evaluation, response}, this, changeQuickRedirect, false, 11620, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The stored map is updated with rsp.version under the key from String.valueOf(Storage.getHuid()) and saved
        // back under the same name. Any path that reaches here therefore marks this questionnaire
        // version as handled, including close and "unused".
        HashMap<String, String> map = Storage.getAppHashMap("order_evaluation_version");
        // For example, huid 123 and version 7 leave the entry 123 to 7, replacing any earlier
        // version stored for that user.
        map.put(String.valueOf(Storage.getHuid()), String.valueOf(rsp.version));
        Storage.putHashMap(getContext(), "order_evaluation_version", map);
        // Posted on every call, so listeners learn the panel is finished whether it was rated,
        // marked unused or closed.
        EbkEventBus.post(new EbkOrderEvaluationSubmitEvent());
        // The server's message appears only for face ratings 1 to 5 with a real response; close
        // passes null and unused (6) stays silent.
        if (response != null && evaluation.score != 0 && evaluation.score != 6) {
            ToastUtils.show(context, response.getResultMsg());
        }
    }

    private QueryOrderEvaluationResponse rsp;

    /**
     * Returns the questionnaire last given to setRsp, or null before any call.
     */
    public QueryOrderEvaluationResponse getRsp() {
        return rsp;
    }

    public void setRsp(QueryOrderEvaluationResponse rsp) {
        if (PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 11618, new Class[]{QueryOrderEvaluationResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rsp = rsp;
        // rsp must be non-null here, since its question is read directly to fill the title.
        titleText.setText(rsp.question);
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets only the scored flag; the selected face, tip, hint, background and score are left
        // as they are.
        scored = false;
        veryBadImage.setOnClickListener(this::selectVeryBad);
        badImage.setOnClickListener(this::selectBad);
        normalImage.setOnClickListener(this::selectNormal);
        goodImage.setOnClickListener(this::selectGood);
        veryGoodImage.setOnClickListener(this::selectVeryGood);
        // Submit, unused and close each lead to actOrderEvaluation, but only submit requires a
        // face to have been tapped first.
        submitButton.setOnClickListener(this::submitEvaluation);
        unuseText.setOnClickListener(this::skipAsUnused);
        closeImage.setOnClickListener(this::skipEvaluation);
    }
}
