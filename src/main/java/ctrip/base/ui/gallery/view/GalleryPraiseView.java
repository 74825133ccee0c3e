/*
 * A like control for the gallery, made of an animated icon and a count, that stays hidden until
 * setPraiseData supplies user information with a non-zero praise code. The code treats 0 as
 * hidden, 1 as not praised and 2 as praised. setPraiseData shows the static icon for the current
 * state without animation. A tap goes to onClick, which flips the praised flag, asks the listener
 * for the new count text, writes the state and count back into the shared GalleryUserInformation,
 * and then animates. Both paths use the child views that initView finds.
 */
package ctrip.base.ui.gallery.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.gallery.GalleryUserInformation;
import ctrip.base.ui.videoplayer.player.util.CTVideoPlayerUtil;

public class GalleryPraiseView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView countText;
    private OnClickPraiseListener listener;
    private LottieAnimationView praiseAnimView;
    /**
     * Local copy of the praise state: true when userInfo's code is 2, flipped by each accepted
     * tap.
     */
    private boolean praised;
    /**
     * Shared with the caller and changed by onClick, so the caller's object holds the toggled
     * state and count.
     */
    private GalleryUserInformation userInfo;

    public interface OnClickPraiseListener {
        /**
         * Called after the flag has flipped; the returned string is shown as the count and stored
         * in userInfo as given.
         */
        String onPraiseChanged(boolean praised);
    }

    public GalleryPraiseView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When no Activity can be found, nothing is inflated, countText and praiseAnimView stay
        // null, and the view is neither hidden nor made clickable.
        Activity activity = CTVideoPlayerUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        View inflate = LayoutInflater.from(activity).inflate(R.layout.common_view_gallery_praise_view, this, true);
        this.countText = (TextView) inflate.findViewById(R.id.gallery_image_praise_count);
        this.praiseAnimView = (LottieAnimationView) inflate.findViewById(R.id.gallery_image_praise_icon_animal);
        // Hidden until setPraiseData confirms a non-zero praise code.
        setVisibility(View.GONE);
        setOnClickListener(this);
    }

    private void updateAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When praised, the like animation plays once; a run already in progress is left alone
        // rather than restarted.
        if (this.praised) {
            if (!this.praiseAnimView.isAnimating()) {
                this.praiseAnimView.setAnimation("lottie/common_gallery_like.json");
                this.praiseAnimView.playAnimation();
                return;
            }
            return;
        }
        // The running animation is cancelled first so it cannot draw over the static unselected
        // drawable.
        this.praiseAnimView.cancelAnimation();
        this.praiseAnimView.setImageDrawable(getResources().getDrawable(R.drawable.common_gallery_praise_unselected));
    }

    private void updateIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling before the drawable is set stops a running like animation from replacing the
        // static icon.
        this.praiseAnimView.cancelAnimation();
        if (this.praised) {
            this.praiseAnimView.setImageDrawable(getResources().getDrawable(R.drawable.common_gallery_praise_selected));
        } else {
            this.praiseAnimView.setImageDrawable(getResources().getDrawable(R.drawable.common_gallery_praise_unselected));
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33404, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps are ignored until a listener is set, so the state never changes without the
        // listener being told.
        if (view == this && this.listener != null) {
            boolean newState = !this.praised;
            this.praised = newState;
            String onPraiseChanged = this.listener.onPraiseChanged(newState);
            GalleryUserInformation galleryUserInformation = this.userInfo;
            if (galleryUserInformation != null) {
                galleryUserInformation.setPriseCount(onPraiseChanged);
                // Example: a tap while praised is false sets it true and stores code 2; the next
                // tap stores code 1.
                this.userInfo.setPraise(this.praised ? 2 : 1);
            }
            // Only the text changes here, so a count hidden by setPraiseData for an empty value
            // stays hidden.
            this.countText.setText(onPraiseChanged);
            updateAnimation();
        }
    }

    public void setOnClickPraiseListener(OnClickPraiseListener onClickPraiseListener) {
        this.listener = onClickPraiseListener;
    }

    public void setPraiseData(GalleryUserInformation galleryUserInformation) {
        if (PatchProxy.proxy(new Object[]{galleryUserInformation}, this, changeQuickRedirect, false, 33401, new Class[]{GalleryUserInformation.class}, Void.TYPE).isSupported) {
            return;
        }
        this.userInfo = galleryUserInformation;
        // A null info or a praise code of 0 hides the whole view; any other code shows it.
        if (galleryUserInformation != null && galleryUserInformation.getPraise() != 0) {
            setVisibility(View.VISIBLE);
            // An empty count hides only the number and leaves the icon visible.
            if (!TextUtils.isEmpty(this.userInfo.getPriseCount())) {
                this.countText.setVisibility(View.VISIBLE);
                this.countText.setText(this.userInfo.getPriseCount());
            } else {
                this.countText.setVisibility(View.GONE);
            }
            this.praised = this.userInfo.getPraise() == 2;
            updateIcon();
            return;
        }
        setVisibility(View.GONE);
    }

    public GalleryPraiseView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public GalleryPraiseView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
