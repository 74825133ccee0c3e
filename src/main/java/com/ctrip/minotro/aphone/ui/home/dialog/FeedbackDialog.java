/*
 * Bottom-anchored, full-width dialog asking whether an article was useful; create builds it,
 * blocks back-key and outside-touch cancelling, positions it and shows it. The constructor
 * inflates the layout, looks up the views, then attaches click handlers. Tapping "good" highlights
 * it, hides the comment area and sends useful=1 at once. Tapping "bad" only highlights it and
 * reveals the comment area; submit then sends useful=0 with the typed suggestion. A successful
 * send, or the close button, dismisses the dialog.
 */
package com.ctrip.minotro.aphone.ui.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.request.SetEbkHotelStudyFeedbackRequestType;
import com.android.app.helper.EbkSharkHelper;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FeedbackDialog extends Dialog {

    /**
     * Points to this dialog so anonymous callbacks and the package-level callback classes can
     * dismiss it.
     */
    FeedbackDialog dialogRef = this;
    /**
     * Copied into every feedback request this dialog sends.
     */
    private String articleUrl;
    private LinearLayout goodButton;
    private TextView goodText;
    private ImageView goodImage;
    private LinearLayout badButton;
    private TextView badText;
    private ImageView badImage;
    private LinearLayout expandLayout;
    private EditText complainEdit;
    private TextView submitText;
    private ImageView closeButton;

    /**
     * requestWindowFeature has to run before setContentView, which Android requires for window
     * features. bindViews must also come before bindClickListeners, because the listeners are set
     * on the fields it fills. The transparent window background lets the layout's own shape show
     * at the edges.
     */
    public FeedbackDialog(Context context,String article_url) {
        super(context);
        AppMethodBeat.i(3391);
        this.articleUrl = article_url;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.feedback_dialog);
        bindViews();
        bindClickListeners();

        AppMethodBeat.o(3391);
    }

    /**
     * Sets the good button to the selected style and the bad button to the unselected style, then
     * sends the vote immediately. Each tap sends another request. The request uses the application
     * context, so it does not hold on to the Activity.
     */
    private void onGoodClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8597, new Class[]{View.class}).isSupported) {
            return;
        }
        this.goodButton.setBackgroundResource(R.drawable.feedback_bt_bg2);
        this.goodText.setTextColor(Color.parseColor("#1658DC"));
        this.goodImage.setImageResource(R.mipmap.good_check);

        this.badButton.setBackgroundResource(R.drawable.feedback_bt_bg);
        this.badText.setTextColor(Color.parseColor("#102247"));
        this.badImage.setImageResource(R.mipmap.bad_uncheck);
        this.expandLayout.setVisibility(View.GONE);
        SetEbkHotelStudyFeedbackRequestType request = new SetEbkHotelStudyFeedbackRequestType();
        request.articleUrl = articleUrl;
        request.useful = 1;
        // The dialog is closed only from onSuccess, after the server call completes.
        EbkSender.setEbkHotelStudyFeedback(EbkAppGlobal.getApplicationContext(),  request, new EbkSenderCallback<EbkBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                // A successful send closes the dialog.
                dialogRef.dismiss();
                return false;
            }
        });


    }

    /**
     * Changes only the styling and shows the comment area; no request is sent until submit is
     * tapped.
     */
    private void onBadClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8596, new Class[]{View.class}).isSupported) {
            return;
        }
        this.badButton.setBackgroundResource(R.drawable.feedback_bt_bg2);
        this.badText.setTextColor(Color.parseColor("#1658DC"));
        this.badImage.setImageResource(R.mipmap.bad_check);

        this.goodButton.setBackgroundResource(R.drawable.feedback_bt_bg);
        this.goodText.setTextColor(Color.parseColor("#102247"));
        this.goodImage.setImageResource(R.mipmap.good_uncheck);
        this.expandLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The suggestion is sent exactly as typed, including as an empty string when the field is left
     * blank.
     */
    private void onSubmitClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8595, new Class[]{View.class}).isSupported) {
            return;
        }
        SetEbkHotelStudyFeedbackRequestType request = new SetEbkHotelStudyFeedbackRequestType();
        request.articleUrl = articleUrl;
        request.suggestion = complainEdit.getText().toString();
        request.useful = 0;
        EbkSender.setEbkHotelStudyFeedback(EbkAppGlobal.getApplicationContext(),  request, new EbkSenderCallback<EbkBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                // A successful send closes the dialog.
                dialogRef.dismiss();
                return false;
            }
        });

    }

    /**
     * Closes the dialog without sending anything.
     */
    private void onCloseClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8594, new Class[]{View.class}).isSupported) {
            return;
        }
        dialogRef.dismiss();

    }

    /**
     * Needs an Activity to read the screen metrics from its WindowManager. Setting y to the full
     * screen height in pixels pushes the window down from its gravity position. MATCH_PARENT width
     * and WRAP_CONTENT height make it a full-width strip. onWindowAttributesChanged applies the
     * edited parameters to the window.
     */
    private void placeAtBottom(@NonNull Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8593, new Class[]{Activity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3444);
        // Get screen size
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(params);
        AppMethodBeat.o(3444);
    }

    /**
     * Placement happens before show so the dialog first appears in its final position. Because
     * cancelling is disabled, the close button and a successful send are the only ways the dialog
     * closes itself.
     */
    public static FeedbackDialog create(@NonNull Activity context, String article_url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, article_url}, null, changeQuickRedirect, true, 8592, new Class[]{Activity.class, String.class});
        if (proxyResult.isSupported) {
            return (FeedbackDialog) proxyResult.result;
        }
        AppMethodBeat.i(3432);
        FeedbackDialog dialog = new FeedbackDialog(context, article_url);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.placeAtBottom(context);
        dialog.show();

        AppMethodBeat.o(3432);
        return dialog;
    }

    /**
     * Only adds the PatchProxy hook and tracing around the platform cancel.
     */
    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8591, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3426);
        super.cancel();
        AppMethodBeat.o(3426);
    }

    /**
     * Any exception from the platform dismiss is logged and dropped. Network callbacks can call
     * this late, so closing never crashes the app.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8589, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3417);
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(3417);
    }

    /**
     * Uses method references to private handlers. The view fields must already be set by
     * bindViews.
     */
    public void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8587, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3410);
        goodButton.setOnClickListener(this::onGoodClicked);
        badButton.setOnClickListener(this::onBadClicked);
        submitText.setOnClickListener(this::onSubmitClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
        AppMethodBeat.o(3410);
    }

    /**
     * The submit label is looked up by key, with a built-in fallback string. The comment area
     * starts hidden and appears only after "bad" is tapped.
     */
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8586, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3403);
        goodButton = (LinearLayout) findViewById(R.id.good_btn);
        goodText = (TextView) findViewById(R.id.good_tv);
        goodImage = (ImageView) findViewById(R.id.good_img);
        badButton = (LinearLayout) findViewById(R.id.bad_btn);
        badText = (TextView) findViewById(R.id.bad_tv);
        badImage = (ImageView) findViewById(R.id.bad_img);
        expandLayout = (LinearLayout) findViewById(R.id.expand);
        complainEdit = (EditText) findViewById(R.id.complain);
        submitText = (TextView) findViewById(R.id.submit);
        closeButton = (ImageView) findViewById(R.id.close);
        submitText.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.submit","提交"));
        expandLayout.setVisibility(View.GONE);
        AppMethodBeat.o(3403);
    }

    /**
     * Returns the platform showing state unless PatchProxy supplies a result.
     */
    @Override
    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8590, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(3421);
        boolean isShowing = super.isShowing();
        AppMethodBeat.o(3421);
        return isShowing;
    }

    /**
     * As in dismiss, an exception from the platform show is logged instead of thrown, so create
     * still returns the dialog.
     */
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8588, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3413);
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(3413);
    }

    /**
     * Shared by every PatchProxy.proxy call in this class, including the static one in create.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
