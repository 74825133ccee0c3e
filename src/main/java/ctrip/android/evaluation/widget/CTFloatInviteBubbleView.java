/*
 * Draws a floating invite bubble that shows an image and a close button when collapsed and can
 * widen to reveal a title container, resizing both itself and its host window. setMode drives
 * every state change. In Normal_Mode the container is hidden and measured to record the width it
 * would need. Expand_Animation and Shrink_Animation run 200 ms animators that grow or shrink the
 * container and write each frame's width into the WindowManager params stored by setWindowParams,
 * and their listeners finish by calling setMode again. onMeasure sizes the bubble from
 * currentMode, and onLayout then pins the background, close button and text container.
 */
package ctrip.android.evaluation.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.evaluation.R;
import ctrip.android.evaluation.utils.CTEvaluationUtils;

/**
 * 评论邀请气泡
 */
public class CTFloatInviteBubbleView extends FrameLayout {
    /**
     * States held in currentMode; initView ends by moving from INIT_Mode to Normal_Mode, and the
     * two animation states are left again through the animator listeners calling setMode.
     */
    public enum Mode {
        INIT_Mode, Normal_Mode, Expand_Animation, Expand_Mode, Shrink_Animation;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns at once, or returns the proxied result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All sizes below are in dp and go through dp2px where used; the collapsed bubble is image
     * plus this offset, so 54 + 6 = 60 dp wide and 56 + 6 = 62 dp tall.
     */
    private static final float CLOSE_BTN_OFFSET_DP = 6;
    private static final float MAIN_IMG_HEIGHT_DP = 56;
    private static final float MAIN_IMG_WIDTH_DP = 54;
    private static final float TEXT_CONTAINER_HEIGHT_DP = 24;
    private static final float TEXT_CONTAINER_MARGIN_BOTTOM_DP = 14;
    private static final float TEXT_CONTAINER_MARGIN_LEFT_DP = 20;
    /**
     * Also in dp: onMeasure passes it through dp2px as an AT_MOST cap, so the text container is
     * measured to at most 250 dp.
     */
    private static final float TEXT_CONTAINER_MAX_WIDTH = 250;
    /**
     * Written as the window x offset on every animation frame.
     */
    public static final float RIGHT_MARGIN_DP = 15;
    /**
     * 15 * 1000 = 15000 ms; HIDE_AFTER_SHRINK_MILLS reuses the same value.
     */
    public static final Long SHRINK_AFTER_EXPAND_MILLS = 15 * 1000L;
    public static final Long HIDE_AFTER_SHRINK_MILLS = SHRINK_AFTER_EXPAND_MILLS;

    private static final String defaultIconUrl = "https://cdn.example/images/invite_bubble_default.png";
    private static final long ANIM_DURATION = 200L;

    /**
     * Receives the invite click listener and is measured to exactly the bubble's size, which
     * onLayout then fills.
     */
    private ViewGroup mBackgroundView;
    private TextView mTitleTextView;
    private ViewGroup mTextContainer;
    private ImageView mContentImageView;
    private ViewGroup mCloseButton;

    /**
     * Host window manager and params from setWindowParams; both must be set and the view attached
     * for animations to resize the window, otherwise only the container changes.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    /**
     * Most recent expand or shrink animator; setMode clears it on each mode change, which lets the
     * Expand_Animation case see whether a new one was started.
     */
    private ValueAnimator animator;
    private Mode currentMode = Mode.INIT_Mode;
    /**
     * Natural text container width in px, written only by the Normal_Mode measure pass; while it
     * is still 0 both animation starters return without animating.
     */
    private float mTextContainerTargetWidth;

    public CTFloatInviteBubbleView(Context context) {
        this(context, null);
    }

    public CTFloatInviteBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTFloatInviteBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates with attach set to true, so the returned view is this frame, then caches the
     * children and enters Normal_Mode so the next measure records the text width.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17400, new Class[0]).isSupported) {
            return;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.invite_bubble_view_layout, this, true);
        if (rootView == null) {
            return;
        }
        mBackgroundView = rootView.findViewById(R.id.invite_bubble_root);

        mTextContainer = rootView.findViewById(R.id.bubble_text_container);
        mTitleTextView = rootView.findViewById(R.id.bubble_title);
        mContentImageView = rootView.findViewById(R.id.bubble_main_image);
        mCloseButton = rootView.findViewById(R.id.bubble_close_btn);

        // Must follow the lookups, because the Normal_Mode branch of setMode uses mTextContainer
        // and mCloseButton without null checks.
        setMode(Mode.Normal_Mode);
    }

    /**
     * Builds a 0 to 1 animator that widens the text container from 0 to mTextContainerTargetWidth
     * and fades it in, copying each frame's total width into the host window.
     */
    private void startExpandAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17403, new Class[0]).isSupported) {
            return;
        }
        // Runs only when setMode has just entered Expand_Animation and a Normal_Mode measure has
        // produced a positive target width; otherwise nothing animates and setMode restores the
        // previous mode.
        if (currentMode != Mode.Expand_Animation || mTextContainer == null || mTextContainerTargetWidth <= 0) {
            return;
        }

        // Shown before the first frame so onLayout positions it; Normal_Mode had left it INVISIBLE
        // with width 0.
        mTextContainer.setVisibility(View.VISIBLE);

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17414, new Class[]{ValueAnimator.class}).isSupported) {
                return;
            }
            float fraction = (float) animation.getAnimatedValue();
            // With a 180 px target at fraction 0.5, the container is 90 px and the window 90 px
            // plus 20 dp; the max below keeps the window from dropping under the collapsed 60 dp.
            int targetWidth = Math.round(mTextContainerTargetWidth * fraction);
            int targetViewWidth = targetWidth + dp2px(TEXT_CONTAINER_MARGIN_LEFT_DP);
            targetViewWidth = Math.max(dp2px(MAIN_IMG_WIDTH_DP + CLOSE_BTN_OFFSET_DP), targetViewWidth);
            ViewGroup.LayoutParams params = mTextContainer.getLayoutParams();
            // Skips setLayoutParams, and the layout pass it requests, when rounding gives the same
            // width as the previous frame.
            if (params.width != targetWidth) {
                params.width = targetWidth;
                mTextContainer.setLayoutParams(params);
            }
            mTextContainer.setAlpha(fraction);
            // onMeasure's animation branch reads mWindowParams.width back as the view width, so
            // view and window stay the same size while animating.
            if (isAttachedToWindow() && mWindowManager != null && mWindowParams != null) {
                mWindowParams.width = targetViewWidth;
                mWindowParams.x = dp2px(RIGHT_MARGIN_DP);
                mWindowManager.updateViewLayout(this, mWindowParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17415, new Class[]{Animator.class}).isSupported) {
                    return;
                }
                // A normal finish enters Expand_Mode, whose measure uses the container's own width
                // instead of the window params.
                setMode(Mode.Expand_Mode);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17416, new Class[]{Animator.class}).isSupported) {
                    return;
                }
                // A cancel falls back to the collapsed state.
                setMode(Mode.Normal_Mode);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Reverse of the expand animation: runs 1 to 0 only from Shrink_Animation with a positive
     * recorded width, narrowing container and window toward the collapsed size.
     */
    private void startShrinkAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17404, new Class[0]).isSupported) {
            return;
        }
        if (currentMode != Mode.Shrink_Animation || mTextContainer == null || mTextContainerTargetWidth <= 0) {
            return;
        }

        animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17413, new Class[]{ValueAnimator.class}).isSupported) {
                return;
            }
            float fraction = (float) animation.getAnimatedValue();
            int targetWidth = Math.round(mTextContainerTargetWidth * fraction);
            int targetViewWidth = targetWidth + dp2px(TEXT_CONTAINER_MARGIN_LEFT_DP);
            targetViewWidth = Math.max(dp2px(MAIN_IMG_WIDTH_DP + CLOSE_BTN_OFFSET_DP), targetViewWidth);
            ViewGroup.LayoutParams params = mTextContainer.getLayoutParams();
            if (params.width != targetWidth) {
                params.width = targetWidth;
                mTextContainer.setLayoutParams(params);
            }
            // Squaring makes the fade run ahead of the shrink: at fraction 0.5 the alpha is 0.25.
            // The close button fades too; Normal_Mode later restores its alpha to 1.
            mTextContainer.setAlpha(fraction * fraction);
            mCloseButton.setAlpha(fraction * fraction);
            if (isAttachedToWindow() && mWindowManager != null && mWindowParams != null) {
                mWindowParams.width = targetViewWidth;
                mWindowParams.x = dp2px(RIGHT_MARGIN_DP);
                mWindowManager.updateViewLayout(this, mWindowParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17417, new Class[]{Animator.class}).isSupported) {
                    return;
                }
                // Finishing collapses to Normal_Mode, which hides the container and resets its
                // width to 0.
                setMode(Mode.Normal_Mode);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17418, new Class[]{Animator.class}).isSupported) {
                    return;
                }
                // A cancel leaves the bubble expanded.
                setMode(Mode.Expand_Mode);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * 计算像素
     */
    public int dp2px(float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 17411,new Class[] { float.class });
        if (result.isSupported) {
            return (int) result.result;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Collapsed width in px, the same 60 dp that onMeasure uses for Normal_Mode and the animations
     * use as a floor.
     */
    public int getNormalWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17412, new Class[0]);
        if (result.isSupported) {
            return (int) result.result;
        }
        return dp2px(MAIN_IMG_WIDTH_DP + CLOSE_BTN_OFFSET_DP);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : 0, left, top, right, bottom}, this, changeQuickRedirect, false, 17402, new Class[]{boolean.class, int.class, int.class, int.class, int.class}).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        if (mBackgroundView != null) {
            mBackgroundView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        if (mCloseButton != null) {
            // E.g. a 300 px bubble and a 60 px button put the button at x 240 to 300.
            int left1 = getMeasuredWidth() - mCloseButton.getMeasuredWidth();
            int top1 = mCloseButton.getTop();
            int right1 = mCloseButton.getMeasuredWidth() + left1;
            int bottom1 = mCloseButton.getMeasuredHeight() + top1;
            mCloseButton.layout(left1, top1, right1, bottom1);
        }

        // Skipped while INVISIBLE in Normal_Mode, leaving FrameLayout's placement in effect.
        if (mTextContainer != null && mTextContainer.getVisibility() == View.VISIBLE) {
            int textContainerLeft = dp2px(TEXT_CONTAINER_MARGIN_LEFT_DP);
            // At density 3 the view is 62 dp = 186 px tall, so bottom = 186 - 42 = 144 and top =
            // 144 - 72 = 72.
            int textContainerBottom = getMeasuredHeight() - dp2px(TEXT_CONTAINER_MARGIN_BOTTOM_DP);
            int textContainerRight = mTextContainer.getMeasuredWidth() + textContainerLeft;
            int textContainerTop = textContainerBottom - dp2px(TEXT_CONTAINER_HEIGHT_DP);
            mTextContainer.layout(textContainerLeft, textContainerTop, textContainerRight, textContainerBottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 17401, new Class[]{int.class, int.class}).isSupported) {
            return;
        }
        int height = dp2px(MAIN_IMG_HEIGHT_DP + CLOSE_BTN_OFFSET_DP);
        switch (currentMode) {
            case Normal_Mode: {
                // Collapsed width is fixed at 60 dp whatever the parent offers.
                widthMeasureSpec = dp2px(MAIN_IMG_WIDTH_DP + CLOSE_BTN_OFFSET_DP);
                setMeasuredDimension(widthMeasureSpec, height);
                // 测量文本容器展开后的目标宽度
                if (mTextContainer != null && mTextContainer.getVisibility() != GONE) {
                    // Only GONE is excluded, so the container is measured while INVISIBLE, which
                    // is how its width is known before it is ever shown.
                    int childWidth = MeasureSpec.makeMeasureSpec(dp2px(TEXT_CONTAINER_MAX_WIDTH), MeasureSpec.AT_MOST);
                    int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                    mTextContainer.measure(childWidth, childHeight);
                    mTextContainerTargetWidth = mTextContainer.getMeasuredWidth();
                }
                break;
            }
            case Expand_Mode: {
                int textWidth = 0;
                if (mTextContainer != null && mTextContainer.getVisibility() != GONE) {
                    int childWidth = MeasureSpec.makeMeasureSpec(dp2px(TEXT_CONTAINER_MAX_WIDTH), MeasureSpec.AT_MOST);
                    int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                    mTextContainer.measure(childWidth, childHeight);
                    textWidth = mTextContainer.getMeasuredWidth();
                }
                // Expanded width is text width plus the 20 dp left margin, e.g. 180 px text at
                // density 3 gives 180 + 60 = 240 px.
                widthMeasureSpec = textWidth + dp2px(TEXT_CONTAINER_MARGIN_LEFT_DP);
                setMeasuredDimension(widthMeasureSpec, height);
                break;
            }
            case Expand_Animation:
            case Shrink_Animation: {
                // Takes the width the animation listener last wrote into the window params, so
                // view and window match frame by frame.
                if (mWindowParams != null) {
                    int w = mWindowParams.width;
                    if (w > 0 && w != widthMeasureSpec) {
                        widthMeasureSpec = w;
                    }
                }
                setMeasuredDimension(widthMeasureSpec, height);
                break;
            }
            default:
                break;
        }

        // 背景按当前宽高精确测量
        if (mBackgroundView != null) {
            int childWidth = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY);
            int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            measureChild(mBackgroundView, childWidth, childHeight);
        }
    }

    /**
     * 设置关闭按钮点击事件
     */
    public void setCloseClickListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17408, new Class[]{OnClickListener.class}).isSupported) {
            return;
        }
        if (mCloseButton != null) {
            mCloseButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置邀请内容图片
     */
    public void setContentImage(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 17410, new Class[]{String.class}).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = defaultIconUrl;
        }
        CTEvaluationUtils.loadImageWithPlaceholder(mContentImageView, imageUrl, R.drawable.invite_btn_default_img);
    }

    /**
     * 邀请按钮点击事件
     */
    public void setInviteClickListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17407, new Class[]{OnClickListener.class}).isSupported) {
            return;
        }
        if (mBackgroundView != null) {
            mBackgroundView.setOnClickListener(listener);
        }
    }

    /**
     * 设置插入内容标题
     */
    public void setMainTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 17409, new Class[]{String.class}).isSupported) {
            return;
        }
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * A repeat of the current mode is ignored. Otherwise the new mode is recorded before acting,
     * so the animation starters' guards see it. Normal_Mode and Expand_Mode only adjust the
     * container and request layout, and onMeasure then sizes the bubble.
     */
    public void setMode(Mode mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 17406, new Class[]{Mode.class}).isSupported) {
            return;
        }
        if (mode == currentMode) {
            return;
        }
        Mode previousMode = currentMode;
        currentMode = mode;
        // Cleared so the Expand_Animation case can tell from null whether startExpandAnimation
        // built a new animator.
        animator = null;
        switch (mode) {
            case Normal_Mode: {
                mTextContainer.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = mTextContainer.getLayoutParams();
                params.height = dp2px(TEXT_CONTAINER_HEIGHT_DP);
                // Width 0 is where the expand animation starts growing from; height is fixed at 24
                // dp.
                params.width = 0;
                mTextContainer.setLayoutParams(params);
                mCloseButton.setAlpha(1);
                requestLayout();
                break;
            }
            case Expand_Mode:
                mTextContainer.setVisibility(View.VISIBLE);
                requestLayout();
                break;
            case Expand_Animation:
                startExpandAnimation();
                if (animator == null) {
                    // No animator means the guard returned early, for example with the target
                    // width still 0, so the mode rolls back and the bubble stays as it was.
                    currentMode = previousMode;
                }
                break;
            case Shrink_Animation:
                startShrinkAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17405, new Class[0]).isSupported) {
            return;
        }
        if ((currentMode == Mode.Expand_Animation || currentMode == Mode.Shrink_Animation) && animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    /**
     * Stores the host window manager and the params object that the animation listeners update on
     * each frame.
     */
    public void setWindowParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        mWindowManager = windowManager;
        mWindowParams = layoutParams;
    }
}
