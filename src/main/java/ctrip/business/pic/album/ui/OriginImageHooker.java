/*
 * Binds the picker's bottom bar inside a supplied item view: an "original image" toggle and a
 * preview button whose label follows the selection count. The constructor stores the
 * OriginImageParams and looks up the views at once, so the params must already hold the item view,
 * select color, preview listener and visibility flag. Tapping the toggle layout flips
 * mIsSelectedOriginImage through setOriginSelected, which also swaps the icon glyph and color;
 * callers read the flag back with isChooseOriginImage. Callers push the current count through
 * notifySelectCountChange to enable and relabel the preview button. Each method first offers the
 * call to PatchProxy and returns early when PatchProxy reports it handled.
 */
package ctrip.business.pic.album.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;

/**
 * 处理图片选择框首张图原图逻辑
 * <p>
 * 三个参数：
 * 1.控制是否展示原图单元
 * 2.当前页面的选中颜色
 * 3.外部点击预览的点击事件
 */
public class OriginImageHooker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mOriginImageTv;
    private IconFontView mChooseIconView;
    private LinearLayout mChooseOriginLayout;
    private TextView mPreViewTextView;
    /**
     * Starts false and changes only in setOriginSelected; initView does not set the icon, so the
     * icon shows what the layout declares until setOriginSelected first runs.
     */
    private boolean mIsSelectedOriginImage;

    private OriginImageParams originImageParams;

    /**
     * 按照图片选择view作为入参
     *
     * @param originImageParams
     */
    public OriginImageHooker(OriginImageParams originImageParams) {
        // Must be assigned before initView, which reads the item view, flag and listener from it.
        this.originImageParams = originImageParams;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40287, new Class[0]).isSupported) {
            return;
        }

        View itemView = originImageParams.getItemView();
        // With no item view nothing is bound and every view field stays null, while the other
        // methods use those fields without checks.
        if (itemView == null) {
            return;
        }
        View bottomBar = itemView.findViewById(R.id.pic_select_bottom_bar);

        mChooseIconView = itemView.findViewById(R.id.pic_select_origin_image_choose);
        mOriginImageTv = itemView.findViewById(R.id.pic_select_origin_image);
        // The text does not consume taps itself; toggling is driven by the listener on
        // mChooseOriginLayout.
        mOriginImageTv.setClickable(false);
        mOriginImageTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getOriginImageTextData()));
        mChooseOriginLayout = itemView.findViewById(R.id.pic_select_origin_image_layout);
        mPreViewTextView = itemView.findViewById(R.id.pic_select_preview);

        // Starts disabled with the bare label, the same state notifySelectCountChange sets for a
        // count of zero.
        mPreViewTextView.setEnabled(false);
        mPreViewTextView.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getPreviewTextData()));

        //点击对象接受原图选中
        mChooseOriginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40290, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Each tap inverts the stored flag, so false becomes true on the first tap and
                // false again on the second.
                setOriginSelected(!mIsSelectedOriginImage);
            }
        });

        mPreViewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40291, new Class[]{View.class}).isSupported) {
                    return;
                }
                // The listener is read from the params at click time, so one set on the same
                // params object after construction is still used; without one the tap does
                // nothing.
                if (originImageParams.getOnPreViewClickedListener() != null) {
                    originImageParams.getOnPreViewClickedListener().onClick(v);
                }
            }
        });
        // Read once here, so changing the flag after construction has no effect; it hides or shows
        // the whole bottom bar view.
        if (originImageParams.showOriginImageAction) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        // The icon size is 16 dip times the factor returned for a limit of 1.3; a factor of 1.3
        // gives 20.8 dip.
        mChooseIconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * CTMediaToolsUtil.getFontScaleWithMaxLimit(1.3f));
    }

    /**
     * 当前选中的图片数目发生变化
     *
     * @param selectCount 选中的图片数目
     */
    public void notifySelectCountChange(int selectCount) {
        if (PatchProxy.proxy(new Object[]{selectCount}, this, changeQuickRedirect, false, 40289, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // A count of 3 gives the preview label followed by "(3)", enabled, in the theme blue; zero
        // or a negative count gives the bare label, disabled, in a fixed color.
        if (selectCount > 0) {
            //选中时
            mPreViewTextView.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getPreviewTextData()) + "(" + selectCount + ")");
            mPreViewTextView.setEnabled(true);
            mPreViewTextView.setTextColor(ContextCompat.getColor(mPreViewTextView.getContext(), R.color.cmt_theme_blue));
        } else {
            //未选择时
            mPreViewTextView.setEnabled(false);
            mPreViewTextView.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getPreviewTextData()));
            mPreViewTextView.setTextColor(Color.parseColor("#888888"));
        }
    }

    public void setOriginSelected(boolean check) {
        if (PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40288, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        // A true value shows one glyph in the caller's select color, false another glyph in a
        // fixed color; the flag is stored only after the icon is updated.
        if (check) {
            mChooseIconView.setCode("\ued1e");
            mChooseIconView.setTextColor(originImageParams.getSelectColor());
        } else {
            mChooseIconView.setCode("\uee35");
            mChooseIconView.setTextColor(Color.parseColor("#c5c5c5"));
        }
        mIsSelectedOriginImage = check;
    }

    public boolean isChooseOriginImage() {
        return mIsSelectedOriginImage;
    }

    /**
     * Builder-style holder whose setters return this so they can be chained. showOriginImageAction
     * defaults to false, which hides the bar, and selectColor defaults to 0, a fully transparent
     * color int.
     */
    public static class OriginImageParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View itemView;
        private View.OnClickListener onPreViewClickedListener;
        private boolean showOriginImageAction = false;
        private int selectColor;

        public View getItemView() {
            return itemView;
        }

        public View.OnClickListener getOnPreViewClickedListener() {
            return onPreViewClickedListener;
        }

        public int getSelectColor() {
            return selectColor;
        }

        public OriginImageParams setItemView(View itemView) {
            this.itemView = itemView;
            return this;
        }

        public OriginImageParams setOnPreViewClickedListener(View.OnClickListener onPreViewClickedListener) {
            this.onPreViewClickedListener = onPreViewClickedListener;
            return this;
        }

        public OriginImageParams setSelectColor(int selectColor) {
            this.selectColor = selectColor;
            return this;
        }

        public OriginImageParams setShowOriginImageAction(boolean showOriginImageAction) {
            this.showOriginImageAction = showOriginImageAction;
            return this;
        }

    }
}
