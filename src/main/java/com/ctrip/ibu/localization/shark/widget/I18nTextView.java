package com.ctrip.ibu.localization.shark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.shark.sharkeditor.EditKeyStore;
import com.ctrip.ibu.localization.shark.sharkeditor.I18nEditEventProxy;
import com.ctrip.ibu.localization.shark.sharkeditor.SharkEditor;
import com.ctrip.ibu.localization.site.IBULocaleManager;

/**
 * A TextView whose text may be a Shark key ("key.xxx", e.g. from its layout): the key is shown as
 * its translation in the current locale, under the view's Shark application id. With the Shark
 * editor on, a tap on the view opens the translation dialog.
 */
public class I18nTextView extends AppCompatTextView implements II18nView {

    private static final String KEY_PREFIX = "key.";

    /**
     * One proxy per view.
     */
    private final I18nEditEventProxy editEventProxy = new I18nEditEventProxy();

    public I18nTextView(Context context) {
        super(context);
    }

    public I18nTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public I18nTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only text starting with "key." is looked up, and only once Shark is initialized. Before
        // that the key text is shown as it is.
        if (text != null && text.toString().startsWith(KEY_PREFIX) && Shark.isSharkInit()) {
            String key = text.toString();
            String appId = defaultSharkApplicationId();
            String value = Shark.getStringWithAppid(appId, key);
            // The tag records app id, key, value and locale. The editor dialog reads this tag for
            // the tapped view.
            setTag(new EditKeyStore(appId, key, value, IBULocaleManager.getInstance().getCurrentLocale().getLocale(), false));
            super.setText(value, type);
            return;
        }
        super.setText(text, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the editor on, an event the proxy answers false to is taken as handled. Normal
        // touch handling then does not run.
        if (SharkEditor.INSTANCE.getEnable() && !editEventProxy.onTouchEvent(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Context getI18nContext() {
        return getContext();
    }

    /**
     * The Shark application id of this view's keys: the configuration's default one.
     */
    @Override
    public String defaultSharkApplicationId() {
        return Shark.getConfiguration().getDefaultAppid();
    }
}
