/*
 * Holds one gallery entry as public fields and converts it into the gallery's ImageItem through
 * toImageItem. The fields are filled by whatever builds or deserializes this object, and
 * toImageItem is the only step that reads them. The conversion is a plain field copy, so reference
 * fields such as panoramaConfig, userInformation and videoPlayerModel end up shared between this
 * object and the returned item.
 */
package ctrip.business.plugin.crn.photobrowser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PanoramaConfig;
import ctrip.base.ui.gallery.GalleryUserInformation;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;
import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class CRNImageItem {
    /**
     * Patch hook read by toImageItem through PatchProxy; when the proxy reports the call as
     * supported, the patch's result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bottomWebViewUrl;
    public String category;
    public int groupId;
    public String imageDescription;
    public String imageThumbnailUrl;
    public String imageTitle;
    public String imageUrl;
    public String ipInfo;
    public int itemCountInGroup;
    public int itemIdInGroup;
    public PanoramaConfig panoramaConfig;
    public String titleIconUrl;
    public String titleJumpUrl;
    public GalleryUserInformation userInformation;
    public CTVideoPlayerPagerParams videoPlayerModel;

    /**
     * Each call builds a new ImageItem. Several fields are renamed on the way: imageUrl becomes
     * largeUrl, imageThumbnailUrl becomes smallUrl, imageTitle becomes name, imageDescription
     * becomes description, itemCountInGroup becomes groupCount and videoPlayerModel becomes
     * videoPlayerModelParams. The rest keep their names.
     */
    public ImageItem toImageItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41387, new Class[0]);
        if (proxy.isSupported) {
            return (ImageItem) proxy.result;
        }
        ImageItem imageItem = new ImageItem();
        imageItem.largeUrl = this.imageUrl;
        imageItem.smallUrl = this.imageThumbnailUrl;
        imageItem.category = this.category;
        imageItem.description = this.imageDescription;
        imageItem.titleJumpUrl = this.titleJumpUrl;
        imageItem.name = this.imageTitle;
        imageItem.titleIconUrl = this.titleIconUrl;
        imageItem.groupId = this.groupId;
        imageItem.itemIdInGroup = this.itemIdInGroup;
        imageItem.groupCount = this.itemCountInGroup;
        imageItem.videoPlayerModelParams = this.videoPlayerModel;
        imageItem.userInformation = this.userInformation;
        imageItem.ipInfo = this.ipInfo;
        imageItem.bottomWebViewUrl = this.bottomWebViewUrl;
        imageItem.panoramaConfig = this.panoramaConfig;
        return imageItem;
    }
}
