/*
 * A text view that renders HTML through RichText and forwards image and link taps to React as
 * events. The host sets a config through set and supplies content through setHtml, which registers
 * this view as both the image and URL click listener and uses the loading drawable as placeholder
 * and error image. On a tap, the view resolves its surface id and an event dispatcher for its own
 * view id, then dispatches an OnImageClickEvent or OnUrlClickEvent. Calls to scrollTo are ignored.
 */
package ctrip.android.reactnative.views.htmltext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.runtime.BridgelessReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;

import ctrip.android.reactnative.R;
import ctrip.android.reactnative.events.OnImageClickEvent;
import ctrip.android.reactnative.events.OnUrlClickEvent;
import ctrip.android.reactnative.views.richtext.OnImageClickListener;
import ctrip.android.reactnative.views.richtext.OnURLClickListener;
import ctrip.android.reactnative.views.richtext.RichText;
import ctrip.foundation.util.StringUtil;

import java.util.List;
import java.util.Objects;

public class HtmlTextView extends AppCompatTextView implements OnImageClickListener, OnURLClickListener {
    private HtmlTextManager.Config config;
    private Drawable loadingDrawable;
    /**
     * Cached once in init and null under the old architecture; the click handlers look up their
     * own dispatcher per event instead of using this field.
     */
    private EventDispatcher eventDispatcher;

    public HtmlTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Text is black by default, before any style is applied.
        setTextColor(Color.BLACK);
        // Assumes the context is a ThemedReactContext; on a non-bridgeless application context
        // transFrom2NewArchContext returns null and no dispatcher is cached.
        BridgelessReactContext newArchContext = transFrom2NewArchContext((ThemedReactContext)getContext());
        eventDispatcher = newArchContext != null ? newArchContext.getEventDispatcher() : null;
        // The same drawable serves as both the placeholder and the error image in setHtml.
        loadingDrawable = getContext().getResources().getDrawable(R.drawable.loading_01);
    }

    /**
     * Returns a context only when the application context is a BridgelessReactContext, and null
     * otherwise.
     */
    private BridgelessReactContext transFrom2NewArchContext(ThemedReactContext context){
        return (context.getReactApplicationContext() instanceof BridgelessReactContext) ?
                (BridgelessReactContext)context.getReactApplicationContext() : null;

    }
    
    @Override
    public void scrollTo(int x, int y) {
        // Scrolling of the text content is intentionally disabled.
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // An empty list, or an empty URL at position, dispatches nothing; position must still lie
        // within the list or get throws.
        if (imageUrls.size() > 0 && !StringUtil.isEmpty(imageUrls.get(position))) {
            String imageUrl = imageUrls.get(position);
            ReactContext reactContext = (ReactContext) getContext();
            int viewTag = getId();
            int mSurfaceId = UIManagerHelper.getSurfaceId(reactContext);
            OnImageClickEvent onImageClickEvent = new OnImageClickEvent(mSurfaceId, viewTag, imageUrl);
            // The dispatcher is resolved from the view tag at click time, and requireNonNull
            // throws NullPointerException if none is found.
            EventDispatcher targetEventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewTag);
            Objects.requireNonNull(targetEventDispatcher).dispatchEvent(onImageClickEvent);
        }
    }

    public void set(HtmlTextManager.Config config) {
        this.config = config;
    }

    /**
     * fromImage and update.maxLines are passed through to RichText.into, and images are not
     * auto-fitted.
     */
    public void setHtml(WrapContentShadowNode.HtmlTextUpdate update, boolean fromImage) {
        RichText.from(update)
                .autoFix(false) //是否自动填充图片
                .imageClick(this)   //图片点击回调
                .urlClick(this)     //链接点击回调
                .error(loadingDrawable)
                .placeHolder(loadingDrawable)
                .into(this, fromImage, update.maxLines);
    }

    @Override
    public boolean urlClicked(String url) {
        ReactContext reactContext = (ReactContext) getContext();
        int viewTag = getId();
        int mSurfaceId = UIManagerHelper.getSurfaceId(reactContext);
        OnUrlClickEvent onUrlClickEvent = new OnUrlClickEvent(mSurfaceId, viewTag, url);
        EventDispatcher targetEventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewTag);
        Objects.requireNonNull(targetEventDispatcher).dispatchEvent(onUrlClickEvent);
        // Returns true after the event has been dispatched.
        return true;
    }
}
