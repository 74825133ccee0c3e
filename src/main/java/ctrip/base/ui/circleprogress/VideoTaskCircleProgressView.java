/*
 * Builds the content of the progress dialog. It inflates a layout holding a CircleProgress, a
 * title TextView and a close button into this FrameLayout, then gives it a rounded, translucent
 * black background. The public setters pass progress, title, close-button visibility and the
 * close-button click listener straight to those child views, which each constructor finds through
 * initView.
 */
package ctrip.base.ui.circleprogress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.commoncomponent.R;
import ctrip.foundation.util.DeviceUtil;

public class VideoTaskCircleProgressView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CircleProgress circleProgress;
    private TextView titleView;
    private View cancelButton;

    public VideoTaskCircleProgressView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32086, new Class[0], void.class).isSupported) {
            return;
        }
        // With attachToRoot true, inflate returns this FrameLayout itself, so the lookups and the
        // background below apply to this view.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_video_task_circle_progress_layout, this, true);
        circleProgress = contentView.findViewById(R.id.circleprogress_view);
        titleView = contentView.findViewById(R.id.circleprogress_title_tv);
        cancelButton = contentView.findViewById(R.id.circleprogress_close_btn);

        // Rounded rectangle with 7.3dp corners, filled with translucent black and drawn behind the
        // whole panel.
        GradientDrawable gdBackground = new GradientDrawable();
        gdBackground.setGradientType(GradientDrawable.RECTANGLE);
        gdBackground.setCornerRadius(DeviceUtil.getPixelFromDip(7.3f));
        gdBackground.setColor(Color.parseColor("#BF000000"));
        contentView.setBackground(gdBackground);
    }

    public void setOnCancelBtnClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32087, new Class[]{View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        // Like the other setters, this uses a child view found in initView without a null check,
        // so the layout must contain the matching id.
        cancelButton.setOnClickListener(listener);
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 32090, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        circleProgress.setProgress(progress);
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        if (PatchProxy.proxy(new Object[]{new Byte(showCancelBtn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32089, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space, so hiding it does not shift the
        // rest of the layout.
        cancelButton.setVisibility(showCancelBtn ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32088, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * Both inflation constructors also call initView, so a view declared in XML gets the same
     * children and background.
     */
    public VideoTaskCircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoTaskCircleProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


}
