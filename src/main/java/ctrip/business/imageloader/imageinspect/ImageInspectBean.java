/*
 * Carries one image's decoded size, the size of the view showing it, its URL, a page id and a
 * rounded ratio, plus an optional chain of view ancestry, so that one inspection finding can be
 * reported. The constructor fixes all of these, while inspectWhere and imageInspectType start at 0
 * and NONE and can only be set afterwards through setters. formatMap and toString flatten the bean
 * for output, and ViewNode links each view to its parent up toward the root.
 */
package ctrip.business.imageloader.imageinspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class ImageInspectBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed to "Android": there is no setter, and formatMap writes the same literal rather than
     * reading this field.
     */
    private String from = "Android";
    private String pageid;
    private int imageHeight;
    private int imageWidth;
    private int inspectWhere;
    private ImageInspectType imageInspectType = ImageInspectType.NONE;
    /**
     * Stored rounded to two decimals by the constructor, so the getter and formatMap never return
     * more precision than that.
     */
    private float ratio;
    private String url;
    private int viewHeight;
    /**
     * Innermost node of the ancestry chain, reached through parent links; null when the
     * seven-argument constructor is used.
     */
    private ViewNode viewTree;
    private int viewWidth;

    /**
     * Singly linked chain from a view up to its ancestors, with a null parent marking the top.
     */
    public static class ViewNode {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ViewNode parent;
        private String viewId;
        private String viewType;

        public String toString() {
            // When a Robust patch is installed for this method, PatchProxy returns its result and
            // the code below is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39170, new Class[0]);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Appends the parent's own toString, so the output nests once per ancestor and grows
            // with chain length.
            return "ViewNode{viewType='" + this.viewType + '\'' + ", viewId='" + this.viewId + '\'' + ", parent=" + this.parent + '}';
        }

        public ViewNode getParent() {
            return this.parent;
        }

        public String getViewId() {
            return this.viewId;
        }

        public String getViewType() {
            return this.viewType;
        }

        public void setParent(ViewNode viewNode) {
            this.parent = viewNode;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }

        public void setViewType(String viewType) {
            this.viewType = viewType;
        }
    }

    public ImageInspectBean(String url, float ratio, String pageid, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        this(url, ratio, pageid, imageWidth, imageHeight, viewWidth, viewHeight, null);
    }

    public ImageInspectBean(String url, float ratio, String pageid, int imageWidth, int imageHeight, int viewWidth, int viewHeight, ViewNode viewNode) {
        this.url = url;
        this.ratio = ratio;
        // The float widens to its exact binary double, then rounds half-up at two places: 0.126f
        // is about 0.12600000203, becomes 0.13, then narrows back to 0.13f.
        this.ratio = new BigDecimal((double) ratio).setScale(2, RoundingMode.HALF_UP).floatValue();
        this.pageid = pageid;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.viewTree = viewNode;
    }

    public String getFrom() {
        return this.from;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public ImageInspectType getImageInspectType() {
        return this.imageInspectType;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public int getInspectWhere() {
        return this.inspectWhere;
    }

    public String getPageid() {
        return this.pageid;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getUrl() {
        return this.url;
    }

    public int getViewHeight() {
        return this.viewHeight;
    }

    public ViewNode getViewNode() {
        return this.viewTree;
    }

    public int getViewWidth() {
        return this.viewWidth;
    }

    public void setImageInspectType(ImageInspectType imageInspectType) {
        this.imageInspectType = imageInspectType;
    }

    public void setInspectWhere(int inspectWhere) {
        this.inspectWhere = inspectWhere;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39169, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Leaves out inspectWhere and imageInspectType, which formatMap and the getters still
        // expose.
        return "ImageInspectBean{url='" + this.url + '\'' + ", ratio=" + this.ratio + ", pageid='" + this.pageid + '\'' + ", imageWidth=" + this.imageWidth + ", imageHeight=" + this.imageHeight + ", viewWidth=" + this.viewWidth + ", viewHeight=" + this.viewHeight + ", from='" + this.from + '\'' + ", viewTree=" + this.viewTree + '}';
    }

    public Map<String, Object> formatMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39168, new Class[0]);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // An anonymous HashMap subclass filled by an instance initializer, so each call returns a
        // new ten-entry map that also keeps a reference to this bean; imageInspectType is not
        // included and viewTree is stored as the node object, not a string.
        return new HashMap<String, Object>() {
            {
                put("url", ImageInspectBean.this.url);
                put("ratio", Float.valueOf(ImageInspectBean.this.ratio));
                put("pageid", ImageInspectBean.this.pageid);
                put("imageWidth", Integer.valueOf(ImageInspectBean.this.imageWidth));
                put("imageHeight", Integer.valueOf(ImageInspectBean.this.imageHeight));
                put("viewWidth", Integer.valueOf(ImageInspectBean.this.viewWidth));
                put("viewHeight", Integer.valueOf(ImageInspectBean.this.viewHeight));
                put("from", "Android");
                put("viewTree", ImageInspectBean.this.viewTree);
                put("inspectWhere", Integer.valueOf(ImageInspectBean.this.inspectWhere));
            }
        };
    }
}
