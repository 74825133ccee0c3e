/*
 * Hosts a loading view and an optional error view in one FrameLayout and switches between them.
 * The constructors read the layout resource ids and the error flag from XML attributes.
 * setUpPartProcessLayout then inflates and adds the loading view. The error view is inflated only
 * later, by showErrorInfo, which rebuilds it on each call from the stored retry, failure and
 * feedback texts and then calls showError. showLoading and hideLoading also record start and end
 * times, keeping only the first of each, and enableSetLoadinCostTime checks both before a caller
 * uses them as a load duration.
 */
package ctrip.android.reactnative.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.uimanager.PixelUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.R;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;

public class CtripLoadingLayout extends FrameLayout {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class; when the proxy reports a
     * call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marker phrase that loadingFailFeedbackTextStr must contain for the feedback line to show;
     * its first occurrence is the range that becomes clickable.
     */
    private static final String sLoadFailFeedbackText = "反馈给我们";
    /**
     * 标记是否有错误布局
     */
    private boolean hasErrorLayout = false;
    /**
     * loading布局View
     */
    public View loadingLayout;
    /**
     * 错误布局View
     */
    protected View errorLayout;
    /**
     * 进入页面开始加载时间点
     */
    private long bbzPageStartLoadingTime = 0;
    /**
     * 页面结束加载时间点
     */
    private long bbzPageEndLoadingTime = 0;
    /**
     * 加载原因
     */
    private Type mType = null;
    /**
     * loading布局资源的Id
     */
    private int loadingLayoutId;
    /**
     * 错误布局的资源id
     */
    private int errorLayoutId;
    
    /**
     * 用来提示loading正在载入
     */
    private TextView loadingTextView;

    /**
     * 用来显示加载失败提示
     */
    private TextView errorText;

    /**
     * 用来反馈加载失败信息
     */
    private TextView mFeedbackText;

    /**
     * 用来显示返回按钮
     */
    private ImageView ivBack;

    /**
     * 重新加载按钮
     */
    private TextView refreashBtn;

    /**
     * loading提示描述
     */
    private TextView tvTipsDescript;

    /**
     * 重新加载按钮初始文案
     */
    private String retryTextStr;

    /**
     * 正在加载初始文案
     */
    private String loadingTextStr;

    /**
     * 加载失败初始文案
     */
    private String loadingFailedTextStr;

    /**
     * 加载失败反馈文案
     */
    private String loadingFailFeedbackTextStr;

    /**
     * Set over the marker phrase in the feedback text; when null, the text still shows but no part
     * of it is clickable.
     */
    private ClickableSpan loadFailedFeedbackClickSpan;

    /**
     * 加载背景
     */
    private Drawable oldLoadingBg;

    /**
     * 加载背景色
     */
    private int bgColor;
    /**
     * 返回监听
     */
    private OnClickListener backClickListener;
    /**
     * 重新加载点击事件
     */
    private OnClickListener refreashClickListener;

    /**
     * With no attribute set, loadingLayoutId stays 0, so setUpPartProcessLayout builds nothing;
     * hasErrorLayout stays false, so every error method does nothing.
     */
    public CtripLoadingLayout(Context context) {
        super(context);
        setUpPartProcessLayout();
    }

    public CtripLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are read before setUpPartProcessLayout because it needs loadingLayoutId;
            // a missing id attribute reads as 0, which means no view of that kind.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CRNLoadingLayout);
            if (a != null) {
                hasErrorLayout = a.getBoolean(R.styleable.CRNLoadingLayout_crn_show_error_layout, false);
                loadingLayoutId = a.getResourceId(R.styleable.CRNLoadingLayout_crn_loading_layout, 0);
                errorLayoutId = a.getResourceId(R.styleable.CRNLoadingLayout_crn_error_layout, 0);
                a.recycle();
            }
        }
        setUpPartProcessLayout();
    }

    /**
     * 隐藏错误布局
     */
    public void hideError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25675, new Class[0]).isSupported) {
            return;
        }
        // Only hides the view; it stays attached and is replaced on the next showErrorInfo.
        if (hasErrorLayout && errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }
    
    /** Whether the error view is showing. */
    public boolean getErrorViewVisible() {
        // False while the error view has never been inflated, even when hasErrorLayout is true.
        return hasErrorLayout && errorLayout != null && errorLayout.getVisibility() == View.VISIBLE;
    }

    /** Takes the loading and error views out of the layout. */
    public void removeProcess() {
        // The fields still point at the removed views, so later show and hide calls change
        // detached views until showErrorInfo adds a new error view.
        removeAllViews();
    }

    /**
     * 隐藏加载布局
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25681, new Class[0]).isSupported) {
            return;
        }
        // The end time is recorded only if a start time already exists and no end time was stored
        // yet.
        setBbzPageEndLoadingTime();
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        if (tvTipsDescript != null) {
            tvTipsDescript.setVisibility(GONE);
        }
    }

    public String mType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25680, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Falls back to "unknown" until setmType has stored a reason.
        return mType != null ? mType.desc() : "unknown";
    }

    /**
     * 设置loading组件的布局位置
     * @param ifVisible true时居中显示，false时靠上显示
     */
    public void setAsLoadingComponent(boolean ifVisible){
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(ifVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25673, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        try {
            // A loading view without these ids is left as is; a null loadingLayout throws here,
            // and the catch below swallows it.
            RelativeLayout rlContainer = (RelativeLayout) loadingLayout.findViewById(R.id.loading_rl_container);
            View imageView = loadingLayout.findViewById(R.id.gif_iv_load);
            int gravityInt;
            int margin = 0;
            if (!ifVisible) {
                // Example: at display density 3, 180 dp becomes 540 px of top margin with TOP
                // gravity; the centered case sets the margin back to 0.
                margin = (int) PixelUtil.toPixelFromDIP(180.0F);
                gravityInt = Gravity.TOP;
            } else {
                gravityInt = Gravity.CENTER;
            }
            if (rlContainer != null) {
                rlContainer.setGravity(gravityInt);
            }
            // The margin is written into the existing params without requestLayout, so it shows on
            // the next layout pass.
            if (imageView != null&&imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).topMargin = margin;
            }
        }catch (Exception e){}
    }

    public long bbzPageEndLoadingTime() {
        return bbzPageEndLoadingTime;
    }

    public long bbzPageStartLoadingTime() {
        return bbzPageStartLoadingTime;
    }

    /**
     * 是否能够设置单页加载总耗时
     */
    public boolean enableSetLoadinCostTime() {
        // Both stamps must be non-zero; setBbzPageEndLoadingTime needs a start stamp, so these
        // setters never produce an end stamp alone.
        if (bbzPageEndLoadingTime > 0 && bbzPageStartLoadingTime > 0) {
            return true;
        }
        return false;
    }

    /**
     * Reasons for loading; desc() gives the string that mType() returns, e.g. preloaddownload
     * reports "preload-download".
     */
    public enum Type {
        business("business"),
        loadbusiness("loadbusiness"),
        launch("launch"),
        download("download"),
        preloaddownload("preload-download"),
        retry("retry");

        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc;

        Type(String desc) {
            this.desc = desc;
        }

        public String desc() {
            return this.desc;
        }
    }
    /**
     * 设置开始加载时间点，只记录第一次。
     */
    public void setBbzPageStartLoadingTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25676, new Class[0]).isSupported) {
            return;
        }
        // Zero means unset, so repeated showLoading calls keep the first time.
        if (bbzPageStartLoadingTime == 0) {
            bbzPageStartLoadingTime = System.currentTimeMillis();
        }
    }

    /**
     * 仅记录第一次
     */
    public void setBbzPageEndLoadingTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25677, new Class[0]).isSupported) {
            return;
        }
        // Example: start at 1000 ms, then hideLoading at 1500 and again at 1800, keeps 1500;
        // without a start stamp nothing is stored.
        if (bbzPageEndLoadingTime == 0 && bbzPageStartLoadingTime != 0) {
            bbzPageEndLoadingTime = System.currentTimeMillis();
        }
    }
    /**
     * 初始化Loading界面
     */
    public void setUpPartProcessLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25671, new Class[0]).isSupported) {
            return;
        }
        // A zero id means no loading layout was configured, so no views are created and every
        // loading field stays null.
        if (this.loadingLayoutId == 0) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's own params are dropped and the
        // MATCH_PARENT params passed to addView below apply.
        loadingLayout = inflater.inflate(this.loadingLayoutId, null);
        if (loadingLayout != null) {
            loadingTextView = (TextView) loadingLayout.findViewById(R.id.load_layout_loading_text);
            tvTipsDescript = (TextView) loadingLayout.findViewById(R.id.loadingTipsDescript);
            if (tvTipsDescript != null) {
                // Caps the tips text at 55% of screen width, e.g. 594 px on a 1080 px screen, and
                // keeps it hidden until setTipsDescript shows it.
                tvTipsDescript.setMaxWidth((int) (DeviceUtil.getScreenWidth() * 0.55));
                tvTipsDescript.setVisibility(GONE);
            }
            // Saved so setBgColor can restore the original background when white is requested.
            oldLoadingBg = loadingLayout.getBackground();
        }
        // In the layout editor the view is inflated and set up but not added.
        if (isInEditMode()) {
            return;
        }
        this.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setmType(Type type) {
        // The first reason sticks, except that download and preloaddownload always overwrite; e.g.
        // launch then retry keeps launch, while launch then download gives download.
        if (mType == null || type == Type.preloaddownload || type == Type.download) {
            mType = type;
        }
    }

    /**
     * 显示Error界面
     */
    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25674, new Class[0]).isSupported) {
            return;
        }
        // If no error view exists yet, the loading view stays visible, but the UI config callback
        // below still runs.
        if (hasErrorLayout && errorLayout != null) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            // Clickable so touches are consumed and do not reach views beneath; bringToFront puts
            // the error view above the loading view in the FrameLayout.
            errorLayout.setClickable(true);
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.bringToFront();
        }

        CRNConfig.getUiConfig().onShowError(getContext());
    }

    /**
     * 显示Loading界面
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25678, new Class[0]).isSupported) {
            return;
        }
        // Same as showLoading(false), so the back button is hidden.
        showLoading(false);
    }

    /**
     * 重试按钮的文案修改
     */
    public void updateBtnErrText(String updateText){
        if (PatchProxy.proxy(new Object[]{updateText}, this, changeQuickRedirect, false, 25685, new Class[]{String.class}).isSupported) {
            return;
        }
        // Unlike setRefreashBtnText, the text is not stored, so the next showErrorInfo rebuild
        // shows retryTextStr again.
        if(refreashBtn!=null){
            refreashBtn.setText(updateText);
        }
    }

    /**
     * 错误文案更新
     */
    public void updateErrorText(String updateText){
        if (PatchProxy.proxy(new Object[]{updateText}, this, changeQuickRedirect, false, 25684, new Class[]{String.class}).isSupported) {
            return;
        }
        // Not stored, so the next showErrorInfo rebuild goes back to errInfo or
        // loadingFailedTextStr.
        if(errorText!=null){
            errorText.setText(updateText);
        }
    }

    /**
     * loading提示文案更新
     */
    public void updateLoadingText(String updateText){
        if (PatchProxy.proxy(new Object[]{updateText}, this, changeQuickRedirect, false, 25683, new Class[]{String.class}).isSupported) {
            return;
        }
        // Only changes the current view, unlike setLoadingText, which also stores the text.
        if(loadingTextView!=null){
            loadingTextView.setText(updateText);
        }
    }
    
    @SuppressLint("ResourceAsColor")
    public void showErrorInfo(String errInfo) {
        if (PatchProxy.proxy(new Object[]{errInfo}, this, changeQuickRedirect, false, 25682, new Class[]{String.class}).isSupported) {
            return;
        }
        // Without the error-layout attribute nothing is built, and showError's UI callback is not
        // reached either.
        if(!hasErrorLayout){
          return;
        }
        try{
            if (errorLayout != null ) {
                // Each call discards the previous error view and inflates a fresh one, so text set
                // only on the old views is lost.
                this.removeView(errorLayout);
            }
            if (errorLayoutId > 0 && getContext() != null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                errorLayout = inflater.inflate(errorLayoutId, null);
                if (errorLayout != null) {
                    refreashBtn = (TextView) errorLayout.findViewById(R.id.load_layout_refreash_btn);
                    if (!TextUtils.isEmpty(retryTextStr)) {
                        refreashBtn.setText(retryTextStr);

                    }
                    // The wrapper reads refreashClickListener at click time, but it is only
                    // installed if a listener was set before this call.
                    if (refreashBtn != null && refreashClickListener != null) {
                        refreashBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25692, new Class[]{View.class}).isSupported) {
                                    return;
                                }
                                refreashClickListener.onClick(v);
                            }
                        });
                    }
                    errorText = (TextView) errorLayout.findViewById(R.id.load_layout_error_text);
                    // Text priority: errInfo when non-empty, else loadingFailedTextStr, else the
                    // layout's own text.
                    if (!TextUtils.isEmpty(loadingFailedTextStr)) {
                        errorText.setText(loadingFailedTextStr);
                    }
                    if (errorText != null && !TextUtils.isEmpty(errInfo)) {
                        errorText.setText(errInfo);
                    }
                    mFeedbackText = (TextView) errorLayout.findViewById(R.id.load_layout_error_feedback_text);
                    if (mFeedbackText != null) {
                        // The feedback line shows only when the stored text contains the marker
                        // phrase; null, empty or marker-free text hides it.
                        if (TextUtils.isEmpty(loadingFailFeedbackTextStr) || !loadingFailFeedbackTextStr.contains(sLoadFailFeedbackText)) {
                            mFeedbackText.setVisibility(View.GONE);
                        } else {
                            SpannableString spannableString = new SpannableString(loadingFailFeedbackTextStr);
                            if (loadFailedFeedbackClickSpan != null) {
                                // Only the first occurrence is covered; e.g. a marker at index 4
                                // gives a span from 4 to 4 plus the marker length, end exclusive.
                                int spanStart = loadingFailFeedbackTextStr.indexOf(sLoadFailFeedbackText);
                                spannableString.setSpan(loadFailedFeedbackClickSpan, spanStart, spanStart + sLoadFailFeedbackText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // The TextView itself takes no clicks; LinkMovementMethod sends taps
                            // to the span only, and the transparent highlight hides the press
                            // color.
                            mFeedbackText.setClickable(false);
                            mFeedbackText.setFocusable(false);
                            mFeedbackText.setLongClickable(false);
                            mFeedbackText.setMovementMethod(LinkMovementMethod.getInstance());
                            mFeedbackText.setHighlightColor(Color.TRANSPARENT);
                            mFeedbackText.setText(spannableString);
                        }
                    }
                    // Added last so it sits above the loading view; showError then hides the
                    // loading view and runs the UI callback.
                    this.addView(errorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    showError();

                }
            }
        }catch (Throwable e){
            // Any failure while building is only logged; views already removed or changed stay
            // that way.
            e.printStackTrace();
        }
    }

    public void showLoading(boolean isNeedTitle) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNeedTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25679, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        setBbzPageStartLoadingTime();
        // The back button is looked up once and then cached.
        if (ivBack == null && loadingLayout != null) {
            ivBack = (ImageView) loadingLayout.findViewById(R.id.loading_back);
        }
        if (ivBack != null) {
            // The listener is applied again on each call, so one set after an earlier show takes
            // effect on the next show.
            ivBack.setOnClickListener(backClickListener);
            ivBack.setVisibility(isNeedTitle ? View.VISIBLE : View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setClickable(true);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.bringToFront();
        }
        if (hasErrorLayout && errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Read by showLoading, so it must be set before the loading view is shown.
     */
    public void setBackClickListener(OnClickListener listener){
        this.backClickListener = listener;
    }

    /**
     * Read by showErrorInfo when it builds the retry button.
     */
    public void setRefreashClickListener(OnClickListener listener){
        this.refreashClickListener = listener;
    }

    public void setErrorLayoutMarginTop(int errorLayoutMarginTop) {
        if (PatchProxy.proxy(new Object[]{errorLayoutMarginTop}, this, changeQuickRedirect, false, 25686, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        if (errorLayout != null) {
            // The params are the FrameLayout ones given by addView; an error view rebuilt by a
            // later showErrorInfo starts with a margin of 0 again.
            LayoutParams params = (LayoutParams) errorLayout.getLayoutParams();
            params.topMargin = errorLayoutMarginTop;
            errorLayout.requestLayout();
        }
    }

    public void setLoadingLayoutMarginTop(int errorLayoutMarginTop) {
        if (PatchProxy.proxy(new Object[]{errorLayoutMarginTop}, this, changeQuickRedirect, false, 25687, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // Unlike the error view, the loading view is never rebuilt, so this margin lasts for its
        // whole life.
        if (loadingLayout != null) {
            LayoutParams params = (LayoutParams) loadingLayout.getLayoutParams();
            params.topMargin = errorLayoutMarginTop;
            loadingLayout.requestLayout();
        }
    }

    public void setLoadingText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 25688, new Class[]{String.class}).isSupported) {
            return;
        }
        if (loadingTextView != null) {
            loadingTextView.setText(text);
        }
        // Stored even when no loading text view exists.
        this.loadingTextStr = text;
    }

    public void setRefreashBtnText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 25689, new Class[]{String.class}).isSupported) {
            return;
        }
        if (refreashBtn != null) {
            refreashBtn.setText(text);
        }
        // Stored so each showErrorInfo rebuild applies it to the new button.
        this.retryTextStr = text;
    }

    /**
     * 只有在xlg开启时才显示这个信息
     * @param tipsDescript 提示描述
     */
    public void setTipsDescript(String tipsDescript) {
        if (PatchProxy.proxy(new Object[]{tipsDescript}, this, changeQuickRedirect, false, 25672, new Class[]{String.class}).isSupported) {
            return;
        }
        // Shown only while LogUtil.xlgEnabled() returns true; hideLoading hides it again.
        if (LogUtil.xlgEnabled()) {
            if (tvTipsDescript != null) {
                tvTipsDescript.setVisibility(VISIBLE);
                tvTipsDescript.setText(tipsDescript);
            }
        }
    }

    public void setBgColor(int bgColor) {
        if (PatchProxy.proxy(new Object[]{bgColor}, this, changeQuickRedirect, false, 25690, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        this.bgColor = bgColor;
        if (this.loadingLayout != null) {
            // White restores the background saved at inflation when there is one; any other color,
            // including transparent, replaces it with a flat color.
            if (bgColor == Color.WHITE && this.oldLoadingBg != null) {
                this.loadingLayout.setBackground(this.oldLoadingBg);
            } else {
                this.loadingLayout.setBackgroundColor(bgColor);
            }
        }
    }

    /**
     * Only stored; it takes effect the next time showErrorInfo builds the error view.
     */
    public void setLoadingFailFeedbackText(String loadingFailFeedbackTextStr, ClickableSpan feedbackClickableSpan) {
        this.loadingFailFeedbackTextStr = loadingFailFeedbackTextStr;
        this.loadFailedFeedbackClickSpan = feedbackClickableSpan;
    }

    /**
     * Stored so the next showErrorInfo rebuild uses it when errInfo is empty.
     */
    public void setLoadingFailedText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 25691, new Class[]{String.class}).isSupported) {
            return;
        }
        if (errorText != null) {
            errorText.setText(text);
        }
        this.loadingFailedTextStr = text;
    }
}
