package ctrip.base.ui.mediatools.styleimpl.gallerytitlebar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The title bar of the gallery list page; the host may supply its own (see IMediaToolsResource),
 * CtripGalleryV2TitleBar is the default. It shows a title or a custom view, two buttons, and
 * tells of a click on back or on a button.
 */
public abstract class GalleryV2BaseTitleBar extends FrameLayout {

    /**
     * Only the Context constructor is offered here; a subclass inflated from XML must add its own
     * attribute-set constructor.
     */
    public GalleryV2BaseTitleBar(@NonNull Context context) {
        super(context);
    }

    public abstract void setTitle(String title);

    public abstract void setOnTitleBarEvent(OnTitleBarEvent onTitleBarEvent);

    public abstract void setButton1Text(String text);

    public abstract void setButton2Text(String text);

    public abstract void setOnTitleButtonClick(OnTitleButtonClick onTitleButtonClick);

    public abstract void setTitleBarTitleCustomview(View view);

    public abstract void setTitleRadioShow(boolean titleRadioShow);

    public abstract void setTitleShow(boolean titleShow);

    public interface OnTitleBarEvent {
        void onBackBtnClick();
    }

    public interface OnTitleButtonClick {
        /**
         * Buttons 1 and 2 are the ones labelled by setButton1Text and setButton2Text.
         */
        void onButton1Click();

        void onButton2Click();
    }
}
