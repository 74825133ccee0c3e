/*
 * A FrameLayout that inflates a one-text layout and lets callers set that text. All three
 * constructors end in initView, so the TextView is found before any setIPInfo call, and setIPInfo
 * writes its string straight into it.
 */
package ctrip.base.ui.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.commoncomponent.R;

public class GalleryBottomIPView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView ipInfoText;

    public GalleryBottomIPView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot is true, so the inflated views become children of this FrameLayout, and
        // findViewById below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_view_gallery_bottom_ip_view, this, true);
        this.ipInfoText = (TextView) findViewById(R.id.gallery_image_bottom_ip_tv);
    }

    public void setIPInfo(String ipInfo) {
        if (PatchProxy.proxy(new Object[]{ipInfo}, this, changeQuickRedirect, false, 33370, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // ipInfoText is set only in initView; the string is shown as given, with no special case
        // for null or empty text.
        this.ipInfoText.setText(ipInfo);
    }

    public GalleryBottomIPView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public GalleryBottomIPView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
