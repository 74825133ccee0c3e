/*
 * Backs the "CRNHtmlText" native component, creating HtmlTextView views and WrapContentShadowNode
 * shadow nodes. Rendering reaches a view by two paths. The html and configNew props go to the view
 * directly, and the view's tag tracks whatever has arrived so far. The shadow node's measured
 * state arrives through updateExtraData. The generated delegate routes props to the setters
 * through the interface, and two direct events are exported for link and image taps.
 */
package ctrip.android.reactnative.views.htmltext;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.CRNHtmlTextManagerDelegate;
import com.facebook.react.viewmanagers.CRNHtmlTextManagerInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.views.htmltext.WrapContentShadowNode.HtmlTextUpdate;

import java.util.Map;

/**
 * View manager for the native HTML text view; layout is measured by WrapContentShadowNode, and the
 * view's tag holds the html alone until configNew arrives, then the last HtmlTextUpdate applied.
 */
@ReactModule(name = HtmlTextManager.NAME)
public class HtmlTextManager extends BaseViewManager<HtmlTextView, WrapContentShadowNode>
        implements CRNHtmlTextManagerInterface<HtmlTextView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String NAME = "CRNHtmlText";
    /**
     * Generated delegate wrapping this manager; getDelegate hands it out so prop updates reach
     * setConfigNew and setHtml by name.
     */
    private final ViewManagerDelegate<HtmlTextView> mDelegate;

    public HtmlTextManager() {
        mDelegate = new CRNHtmlTextManagerDelegate<>(this);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public static class Config {
        public float imageDefaultWidth;
        public float imageDefaultHeight;
    }

    @Nullable
    @Override
    public ViewManagerDelegate<HtmlTextView> getDelegate() {
        return mDelegate;
    }

    @Override
    public Class<? extends WrapContentShadowNode> getShadowNodeClass() {
        return WrapContentShadowNode.class;
    }

    @Override
    public WrapContentShadowNode createShadowNodeInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25754, new Class[0]);
        if (result.isSupported) {
            return (WrapContentShadowNode) result.result;
        }
        // Returns a new WrapContentShadowNode, whose constructor installs its measure function, so
        // every node of this component is sized by measuring HTML.
        return createShadowNodeInstanceInternal();
    }

    public WrapContentShadowNode createShadowNodeInstanceInternal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25746, new Class[0]);
        if (result.isSupported) {
            return (WrapContentShadowNode) result.result;
        }
        return new WrapContentShadowNode();
    }

    @Override
    public HtmlTextView createViewInstance(ThemedReactContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25753,
                new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (HtmlTextView) result.result;
        }
        return createViewInstanceInternal(context);
    }

    public HtmlTextView createViewInstanceInternal(ThemedReactContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25747,
                new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (HtmlTextView) result.result;
        }
        HtmlTextView htmlTextView = new HtmlTextView(context);
        return htmlTextView;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25749, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Maps the native event names topUrlClick and topImgClick to the JS props onUrlClick and
        // onImgClick; as direct events they go only to the view that sends them.
        return MapBuilder.of("topUrlClick", MapBuilder.of("registrationName", "onUrlClick"),
                "topImgClick", MapBuilder.of("registrationName", "onImgClick"));
    }

    @ReactProp(name = "configNew")
    @Override
    public void setConfigNew(HtmlTextView view, @Nullable String value) {
        if (PatchProxy.proxy(new Object[]{view, value}, this, changeQuickRedirect, false, 25751,
                new Class[]{HtmlTextView.class, String.class}).isSupported) {
            return;
        }
        // When parsing gives null, the view and its tag are left as they were.
        HtmlTextUpdate update = JSON.parseObject(value, WrapContentShadowNode.HtmlTextUpdate.class);
        if (update == null) {
            return;
        }
        // The tag decides the order of props: html may arrive before or after configNew, so
        // the tag keeps the html alone until the first config, and then the last config with it.
        Object tag = view.getTag();
        if (tag instanceof HtmlTextUpdate) {
            HtmlTextUpdate old = (HtmlTextUpdate) tag;
            // Every config field except html comes from the new JSON, so a field left out there
            // takes its default (-1 for sizes and maxLines) rather than keeping the old value.
            // Example: html "<b>a</b>" arrives first and the tag is that string; configNew
            // {"fontSize":14} then renders with that html and stores the update as the tag.
            update.html = old.html;
        }else if (tag instanceof String) {
            update.html = (String) tag;
        }
        // Render only when html is already known; the config is stored either way.
        if (!TextUtils.isEmpty(update.html)) {
            view.setHtml(update, true);
        }
        // Stored even when nothing rendered, so a later setHtml finds the config in the tag.
        view.setTag(update);
    }

    @ReactProp(name = "html")
    @Override
    public void setHtml(HtmlTextView view, @Nullable String value) {
        if (PatchProxy.proxy(new Object[]{view, value}, this, changeQuickRedirect, false, 25750,
                new Class[]{HtmlTextView.class, String.class}).isSupported) {
            return;
        }
        Object tag = view.getTag();
        // A tag holding an HtmlTextUpdate has been configured, so the new html renders with it.
        if (tag instanceof HtmlTextUpdate) {
            HtmlTextUpdate old = (HtmlTextUpdate) tag;
            // Changes the stored update in place, so a later configNew copies this html from the
            // tag.
            old.html = value;
            view.setHtml(old, true);
            view.setTag(old);
        }else {
            // No config yet: keep the latest html alone in the tag until configNew arrives.
            view.setTag(value);
        }
    }

    @Override
    public void updateExtraData(HtmlTextView htmlTextView, Object updateData) {
        if (PatchProxy.proxy(new Object[]{htmlTextView, updateData}, this, changeQuickRedirect, false, 25748,
                new Class[]{HtmlTextView.class, Object.class}).isSupported) {
            return;
        }
        String.valueOf(updateData);

        if (!(updateData instanceof HtmlTextUpdate)) {
            return;
        }

        if (htmlTextView == null) {
            return;
        }

        // Posting runs the render later on the view's thread. The update carries the width and
        // height modes and parent size from the last measure. The tag is not touched, so the html
        // and configNew path keeps its own state.
        htmlTextView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25757, new Class[0]).isSupported) {
                    return;
                }
                htmlTextView.setHtml((HtmlTextUpdate) updateData, true);
            }
        });
    }
}
