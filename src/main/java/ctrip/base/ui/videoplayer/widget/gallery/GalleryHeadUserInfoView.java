package ctrip.base.ui.videoplayer.widget.gallery;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.base.ui.gallery.GalleryUserInformation;
import ctrip.business.imageloader.CtripImageLoader;

/**
 * The author of a video in the gallery, shown over the video: the avatar, the name and the
 * follow button. Taps on the avatar or name, and on the follow button, go to the listener.
 */
public class GalleryHeadUserInfoView extends LinearLayout {

    public interface OnClickHeadUserInfoListener {
        void onClickUserHead();

        void onClickAttention();
    }

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView attentionView;
    private OnClickHeadUserInfoListener listener;

    public GalleryHeadUserInfoView(Context context) {
        this(context, null);
    }

    public GalleryHeadUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 32 dp in pixels. At density 3.0 the avatar is 96 px and the name's left margin
        // is 24 px.
        int avatarSize = (int) (32 * getResources().getDisplayMetrics().density);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1: the name takes the space left by the avatar and the follow
        // button. A long name ends in an ellipsis instead of pushing the button out.
        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        nameParams.leftMargin = avatarSize / 4;
        addView(nameView, nameParams);
        attentionView = new TextView(context);
        attentionView.setTextColor(Color.WHITE);
        addView(attentionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The listener is read on each tap, so it may be set or replaced after construction.
        OnClickListener headClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickUserHead();
                }
            }
        };
        avatarView.setOnClickListener(headClick);
        nameView.setOnClickListener(headClick);
        attentionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAttention();
                }
            }
        });
        // The view stays hidden until setData gets an author with a name.
        setVisibility(GONE);
    }

    public void setOnClickHeadUserInfoListener(OnClickHeadUserInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the author; without one (or without a name) the view is hidden. The follow button
     * shows only with a title for it.
     */
    public void setData(GalleryUserInformation information) {
        if (information == null || TextUtils.isEmpty(information.getName())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        nameView.setText(information.getName());
        if (!TextUtils.isEmpty(information.getAvatarUrl())) {
            CtripImageLoader.getInstance().displayImage(information.getAvatarUrl(), avatarView);
        }
        // The follow button's visibility is set on every call, so reusing the view for an author
        // without a title hides the button.
        if (TextUtils.isEmpty(information.getAttentionTitle())) {
            attentionView.setVisibility(GONE);
        } else {
            attentionView.setVisibility(VISIBLE);
            attentionView.setText(information.getAttentionTitle());
        }
    }
}
