/*
 * A floating invite bar: a FrameLayout that inflates a card holding an image, a main title and a
 * subtitle, an action button, a close button and a click area, and offers setters for the text,
 * the image and the click listeners. Layout is adjusted in two passes: onMeasure re-measures the
 * titles block and the click area to widths taken from the bar width minus the action button, and
 * onLayout then moves those two children to fixed left offsets. When the size changes, a posted
 * task builds a bitmap background with rounded corners and a white border, sized to the content
 * view, and sets the card's radius, elevation and shadow. initView fills the view fields once,
 * from the constructor, and the text and listener setters skip any view that was not found.
 */
package ctrip.android.evaluation.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ctrip.android.evaluation.R;
import ctrip.android.evaluation.utils.CTEvaluationUtils;

/**
 * 浮动的邀请条View
 */
public class CTFloatInviteBarView extends FrameLayout {
    /**
     * setContentImage uses this address in place of a null or empty URL.
     */
    private static final String defaultIconUrl = "https://cdn.example/images/1hu4012000s5yijb8F974.png";

    /**
     * 15 * 1000L = 15000 milliseconds, boxed as a Long.
     */
    public static final Long AUTO_HIDE_DELAY_MILLS = 15 * 1000L;
    /**
     * 圆角大小（dp）
     */
    private final float radiusDp = 9;

    /**
     * 描边宽度（dp）
     */
    private final float borderWidth = 1;

    /**
     * Z轴高度（dp）
     */
    private final float elevationDp = 5;

    /**
     * Bound by initView from the inflated layout; a field stays null if the layout lacks its id,
     * so most methods check it before use.
     */
    private ImageView mContentImageView;
    private ViewGroup mCloseBtnView;
    private ViewGroup mInviteClickView;
    private LinearLayout mTitlesLayout;
    private ViewGroup mInviteBtnView;
    private TextView mInviteBtnTextView;
    private CardView mCardView;
    private View mBackgroundView;
    private TextView mMainTitleView;
    private TextView mSubTitleView;

    public CTFloatInviteBarView(Context context) {
        this(context, null);
    }

    public CTFloatInviteBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both land here; setClipChildren(false) lets children
     * such as the card's shadow draw outside this frame's bounds.
     */
    public CTFloatInviteBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // 关闭子视图裁剪
        setClipChildren(false);
    }


    /**
     * 创建带圆角和描边的 Drawable
     *
     * @param backgroundResId 背景资源ID
     * @param width           目标宽度（px）
     * @param height          目标高度（px）
     * @return 带圆角和描边的 Drawable（背景图+白色描边），背景图解码失败时返回 null
     */
    private Drawable createRoundBorderBg(int backgroundResId, int width, int height) {
        //圆角大小（px）
        int roundRadius = dp2px(radiusDp);

        //描边宽度（px）
        int borderThickness = dp2px(borderWidth);

        // 1. 加载原始背景图
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
        // When decoding fails, updateRoundBorderBg gets null and clears the content view's
        // background.
        if (originalBitmap == null) {
            return null;
        }

        // 2. 缩放背景图到目标尺寸
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
        originalBitmap.recycle();

        // 3. 创建圆角位图（内容层：背景图 + 描边，无白色背景）
        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);

        // 4. 绘制背景图（填充内容层区域）
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setStyle(Paint.Style.FILL);
        // 位图Shader：边缘使用CLAMP模式
        BitmapShader bitmapShader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(bitmapShader);
        // 绘制背景图（四周向内缩进一个描边宽度）
        RectF bgRect = new RectF(borderThickness, borderThickness, width - borderThickness, height - borderThickness);
        // Example at density 2.0 with a 600x160 px view: the radius is 18 px and the border 2 px,
        // so the image fills the rounded rect (2, 2, 598, 158).
        canvas.drawRoundRect(bgRect, roundRadius, roundRadius, bitmapPaint);

        // 5. 绘制白色描边（外边框）
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The stroke is centred on its path, so a rect inset by half the thickness keeps the whole
        // stroke inside the bitmap; with 2 px the path runs at 1 px and the stroke covers 0 to 2
        // px, meeting the image inset at 2 px.
        borderPaint.setStrokeWidth(borderThickness);
        // 描边矩形向内缩进半个描边宽度，使描边完整落在位图内
        RectF borderRect = new RectF(
                borderThickness / 2.0F,
                borderThickness / 2.0F,
                width - borderThickness / 2.0F,
                height - borderThickness / 2.0F
        );
        // The border is drawn after the image so it sits on top of the image's anti-aliased edge.
        canvas.drawRoundRect(borderRect, roundRadius, roundRadius, borderPaint);

        // 6. 释放资源
        scaledBitmap.recycle();

        // 7. 返回结果
        return new BitmapDrawable(getResources(), roundBitmap);
    }

    /**
     * With attachToRoot true, inflate returns this view as the root, so the children are found
     * under this frame.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.invite_bar_view_layout, this, true);
        if (rootView == null) {
            return;
        }

        // 绑定View
        mCardView = rootView.findViewById(R.id.bar_card_view);
        mBackgroundView = rootView.findViewById(R.id.bar_main_content);
        mCloseBtnView = rootView.findViewById(R.id.bar_close_btn);
        mContentImageView = rootView.findViewById(R.id.bar_main_image);
        mTitlesLayout = rootView.findViewById(R.id.bar_titles_layout);
        mMainTitleView = rootView.findViewById(R.id.bar_main_title);
        mSubTitleView = rootView.findViewById(R.id.bar_main_subtitle);
        mInviteClickView = rootView.findViewById(R.id.bar_click_area);
        mInviteBtnView = rootView.findViewById(R.id.bar_action_btn);
        mInviteBtnTextView = rootView.findViewById(R.id.bar_action_title);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitlesLayout != null) {
            // super.onLayout places the children first; the titles block is then moved to x = 94
            // dp (188 px at density 2.0) and keeps its top and measured size. If it was never
            // measured (zero width or height), it is left where super put it.
            int layoutLeft = dp2px(94);
            int layoutTop = mTitlesLayout.getTop();
            int w = mTitlesLayout.getMeasuredWidth();
            int h = mTitlesLayout.getMeasuredHeight();
            if (w > 0 && h > 0) {
                mTitlesLayout.layout(layoutLeft, layoutTop, layoutLeft + w, layoutTop + h);
            }
        }

        if (mInviteClickView != null) {
            // The click area gets the same treatment, shifted to x = 27 dp.
            int layoutLeft = dp2px(27);
            int layoutTop = mInviteClickView.getTop();
            int w = mInviteClickView.getMeasuredWidth();
            int h = mInviteClickView.getMeasuredHeight();
            if (w > 0 && h > 0) {
                mInviteClickView.layout(layoutLeft, layoutTop, layoutLeft + w, layoutTop + h);
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures every child first, so the button's width and the heights read below come
        // from this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 计算总宽度
        int totalWidth = getMeasuredWidth();

        // 按钮的测量宽度（按钮不存在时使用默认值）
        int actionBtnWidth = mInviteBtnView != null ? mInviteBtnView.getMeasuredWidth() : dp2px(70);
        // Example at density 2.0, with a 700 px bar and a 140 px button: titles width = 700 - 260
        // - 140 = 300 px, click region = 700 - 112 - 140 = 448 px.
        int layoutWidth = totalWidth - dp2px(130) - actionBtnWidth;
        int testRegionWidth = totalWidth - dp2px(56) - actionBtnWidth;

        // 测量文本布局
        if (mTitlesLayout != null) {
            int textWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    layoutWidth, MeasureSpec.EXACTLY);
            // The height is pinned to the value from super's pass, so this second measure changes
            // only the width.
            int textHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mTitlesLayout.getMeasuredHeight(), MeasureSpec.EXACTLY);
            mTitlesLayout.measure(textWidthMeasureSpec, textHeightMeasureSpec);
        }

        if (mInviteClickView != null) {
            int clickWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    testRegionWidth, MeasureSpec.EXACTLY);
            int clickHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mInviteClickView.getMeasuredHeight(), MeasureSpec.EXACTLY);
            mInviteClickView.measure(clickWidthMeasureSpec, clickHeightMeasureSpec);
        }
        // The spec sizes are used as they are, so under AT_MOST the bar takes the whole offered
        // size instead of wrapping its content.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
    }


    /**
     * 将dp值转换为像素值（四舍五入）
     */
    public int dp2px(float dpValue) {

        // Rounds to the nearest pixel: 9 dp at density 2.75 is 24.75, which becomes 25 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics()));
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 仅当宽高有效且发生变化时才重新加载
        if (w > 0 && h > 0 && (w != oldw || h != oldh)) {
            // The task is posted so that it runs after this layout pass; by then the content view
            // has its own width and height, which the background is sized to.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mBackgroundView == null
                            || mBackgroundView.getWidth() <= 0
                            || mBackgroundView.getHeight() <= 0) {
                        return;
                    }

                    try {
                        // 重新加载圆角背景
                        updateRoundBorderBg(mBackgroundView.getWidth(),
                                mBackgroundView.getHeight());
                    } catch (Exception e) {
                        // 异常时使用原背景
                        mBackgroundView.setBackgroundResource(R.drawable.invite_bar_bg);
                    }
                }
            });
        }
    }

    /**
     * A new bitmap and drawable are built on each call and replace the previous background; the
     * card styling is applied again every time.
     */
    private void updateRoundBorderBg(int newW, int newH) {
        if (mBackgroundView == null) {
            return;
        }
        // 创建新的圆角背景Drawable
        Drawable borderDrawable = createRoundBorderBg(R.drawable.invite_bar_bg, newW, newH);
        // 设置给内容层
        mBackgroundView.setBackground(borderDrawable);

        if (mCardView != null) {
            // 设置CardView的圆角和阴影高度
            mCardView.setRadius(dp2px(radiusDp));
            mCardView.setCardElevation(dp2px(elevationDp));

            // 解除裁剪限制，允许阴影在布局外延伸
            mCardView.setClipToOutline(false);
            mCardView.setClipChildren(false);


            // Shadow colours can only be set from API 28; on older devices the card keeps the
            // default shadow colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mCardView.setOutlineSpotShadowColor(Color.parseColor("#770F4999"));
                mCardView.setOutlineAmbientShadowColor(Color.parseColor("#1A0F4999"));
            }
        }
    }

    // 设置内容图片
    public void setContentImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = defaultIconUrl;
        }
        // Null and empty URLs have already been replaced by the default address at this point.
        CTEvaluationUtils.loadImageWithPlaceholder(mContentImageView, imageUrl, R.drawable.invite_bar_default_img);
    }

    // 设置主标题
    public void setMainTitle(String title) {
        if (mMainTitleView != null) {
            mMainTitleView.setText(title);
        }
    }


    // 设置副标题
    public void setSubTitle(String subTitle) {
        if (mSubTitleView != null) {
            mSubTitleView.setText(subTitle);
            // A null or empty subtitle is set to GONE, so it takes no space in the titles block.
            int visibility = TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE;
            mSubTitleView.setVisibility(visibility);
        }
    }

    // 动态调整标题行数和最大宽度
    public void setTitles(String mainTitle, String subTitle) {
        // availableWidth is the screen width minus 200 dp; for example, 1080 px at density 3.0
        // gives 1080 - 600 = 480 px for the main title.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int marginPx = dp2px(200);
        int availableWidth = screenWidth - marginPx;


        // When either title is missing, the main title may wrap to two lines; when both are
        // present, it is held to one line so the subtitle still fits.
        if (TextUtils.isEmpty(mainTitle) || TextUtils.isEmpty(subTitle)) {
            if (mMainTitleView != null) {
                mMainTitleView.setMaxLines(2);
                mMainTitleView.setMaxWidth(availableWidth);
                mMainTitleView.setText(mainTitle);
            }
            // setSubTitle both sets the text and hides the subtitle view when it is empty.
            setSubTitle(subTitle);

        } else {
            if (mMainTitleView != null) {
                mMainTitleView.setMaxLines(1);
                mMainTitleView.setMaxWidth(availableWidth);
                mMainTitleView.setText(mainTitle);
            }
            setSubTitle(subTitle);
        }
    }

    // 设置按钮标题
    public void setInviteBtnTitle(String btnTitle) {
        if (mInviteBtnTextView != null) {
            mInviteBtnTextView.setText(btnTitle);
        }
    }

    // 设置关闭点击事件
    public void setCloseClickListener(OnClickListener listener) {
        if (mCloseBtnView != null) {
            mCloseBtnView.setOnClickListener(listener);
        }
    }

    // 设置邀请点击事件
    public void setInviteClickListener(OnClickListener listener) {
        // The same listener goes on both the click area and the action button, so a tap on either
        // one runs the same handler.
        if (mInviteClickView != null) {
            mInviteClickView.setOnClickListener(listener);
        }
        if (mInviteBtnView != null) {
            mInviteBtnView.setOnClickListener(listener);
        }
    }
}
