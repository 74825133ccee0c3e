/*
 * A Fresco DraweeView whose constructors set up a GenericDraweeHierarchy. The context and
 * attribute constructors inflate the hierarchy from XML attributes. The last constructor installs
 * a hierarchy the caller has already built and does no inflation.
 */
package ctrip.business.imageloader.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.view.DraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CtripGenericDraweeView extends DraweeView<GenericDraweeHierarchy> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CtripGenericDraweeView(Context context) {
        super(context);
        // No attributes are passed, so the hierarchy gets the inflater's default settings.
        inflateHierarchy(context, null);
    }

    public CtripGenericDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes attrs, so the attributes given here are applied to the hierarchy, as in the three-
        // and four-argument constructors.
        inflateHierarchy(context, attrs);
    }

    public CtripGenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateHierarchy(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CtripGenericDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        inflateHierarchy(context, attrs);
    }

    /**
     * The given hierarchy is used as it is. No attributes are read and the view's aspect ratio is
     * not set here.
     */
    public CtripGenericDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    /**
     * Inflates a builder from attrs, copies its desired aspect ratio onto the view, then builds
     * the hierarchy and sets it. When PatchProxy reports the call as supported, the patched code
     * runs instead of this body and nothing below executes.
     */
    public void inflateHierarchy(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 36825, new Class[]{Context.class,AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyInflater.inflateBuilder(context, attrs);
        // The ratio comes from the inflated builder and is set before the hierarchy, so the view
        // is sized from the XML attributes.
        setAspectRatio(builder.getDesiredAspectRatio());
        setHierarchy(builder.build());
    }
}
