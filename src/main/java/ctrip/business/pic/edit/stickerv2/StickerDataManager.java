/*
 * Loads the "media_sticker" mobile-config entry, parses its JSON into a StickerModel and prunes it
 * for the current editor. A tab is kept only when its access list admits the caller and the local
 * clock lies inside its start/end window. Inside each kept tab, an item is kept only when its
 * template type is supported and, for "image" tabs, its channel matches. An empty result or any
 * exception becomes null. When asked, the surviving model is handed to StickerNewFlagUtil to
 * update the new-sticker flags.
 */
package ctrip.business.pic.edit.stickerv2;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.business.pic.edit.imagesedit.guide.StickerNewFlagUtil;
import ctrip.business.pic.edit.stickerv2.model.StickerGroupModel;
import ctrip.business.pic.edit.stickerv2.model.StickerItemModel;
import ctrip.business.pic.edit.stickerv2.model.StickerModel;
import ctrip.business.pic.edit.stickerv2.templates.StickerSupportTemplateTypeManager;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickerDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default channel of the single-argument overload, compared with each item's channel inside
     * "image" groups.
     */
    public static final String CHANNEL_IMAGE_EDIT = "image_edit";
    public static final String CHANNEL_VIDEO_EDIT = "video_edit";

    public StickerDataManager() {
    }

    public static StickerModel getStickerModelFromMCD(String access) {
        // Each method here first asks PatchProxy; when it reports the call as supported, its
        // result is returned and the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{access}, (Object)null, changeQuickRedirect, true, 38649, new Class[]{String.class}, StickerModel.class);
        if (proxyResult.isSupported) {
            return (StickerModel)proxyResult.result;
        } else {
            // The picture-editor default: new-sticker flags are handled and items of "image"
            // groups must carry the "image_edit" channel.
            return getStickerModelFromMCD(true, access, CHANNEL_IMAGE_EDIT);
        }
    }

    /**
     * As {@link #getStickerModelFromMCD(String)}, for the editor of the given channel (items of "image"
     * groups must be of that channel); the new-sticker flags are updated only when handleNewFlag is set.
     */
    public static StickerModel getStickerModelFromMCD(boolean handleNewFlag, String access, String channel) {
        {
            try {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("media_sticker");
                // A missing config for the category yields null rather than an empty model.
                if (configModel == null) {
                    return null;
                } else {
                    StickerModel stickerModel = (StickerModel)JSON.parseObject(configModel.configContent, StickerModel.class);
                    if (stickerModel != null) {
                        // Kept tabs and items are collected into new lists and set back on the
                        // parsed model, which is then returned; dropped entries are omitted and
                        // the order is kept.
                        List<StickerGroupModel> legalTabs = new ArrayList<>();
                        Iterator<StickerGroupModel> tabIterator = stickerModel.getTabs().iterator();

                        while(tabIterator.hasNext()) {
                            StickerGroupModel groupModel = tabIterator.next();
                            if (isStickerGroupLegal(groupModel, access)) {
                                List<StickerItemModel> legalItems = new ArrayList<>();
                                Iterator<StickerItemModel> itemIterator = groupModel.getContent().iterator();

                                while(itemIterator.hasNext()) {
                                    StickerItemModel itemModel = itemIterator.next();
                                    if (isStickerItemModelLegal(groupModel, itemModel, channel)) {
                                        legalItems.add(itemModel);
                                    }
                                }

                                // A kept group may end up with an empty content list; it still
                                // stays among the tabs.
                                groupModel.setContent(legalItems);
                                legalTabs.add(groupModel);
                            }
                        }

                        stickerModel.setTabs(legalTabs);
                    }

                    // A model whose tabs were all filtered out counts as absent, so callers get
                    // either null or a model with at least one tab.
                    if (stickerModel != null && stickerModel.getTabs() != null && stickerModel.getTabs().size() != 0) {
                        // Without handleNewFlag the flag store is neither read nor written.
                        if (!handleNewFlag) {
                            return stickerModel;
                        }
                        StickerNewFlagUtil.handleNewStickerData(stickerModel);
                        // Version data is saved only when the last-tab local flag is reported
                        // empty.
                        if (StickerNewFlagUtil.isStickerLastTabLocalFlagIsEmpty()) {
                            StickerNewFlagUtil.saveNewFlagVersionData(stickerModel);
                        }

                        return stickerModel;
                    } else {
                        return null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Parses a single item from JSON; malformed input is logged and yields null.
     */
    public static StickerItemModel getStickerItemModel(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, (Object)null, changeQuickRedirect, true, 38650, new Class[]{String.class}, StickerItemModel.class);
        if (proxyResult.isSupported) {
            return (StickerItemModel)proxyResult.result;
        } else {
            try {
                return (StickerItemModel)JSON.parseObject(json, StickerItemModel.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private static boolean isStickerGroupAccessLegal(StickerGroupModel groupModel, String access) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupModel, access}, (Object)null, changeQuickRedirect, true, 38653, new Class[]{StickerGroupModel.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            String groupAccess = groupModel.getAccess();
            // A group with no access value is open to every caller, including one whose access is
            // null.
            if (groupAccess == null) {
                return true;
            } else {
                // Entries are compared case-insensitively but untrimmed: access "b" matches "A,B"
                // but not "A, B", whose second entry is " B".
                String[] accessList = groupAccess.split(",");
                if (accessList != null && accessList.length > 0) {
                    String[] entries = accessList;
                    int count = accessList.length;

                    for(int i = 0; i < count; ++i) {
                        String entry = entries[i];
                        // A null caller access never matches a listed entry, so it only passes
                        // groups that have no access value.
                        if (access != null && access.equalsIgnoreCase(entry)) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }
    }

    private static boolean isStickerGroupLegal(StickerGroupModel groupModel, String access) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupModel, access}, (Object)null, changeQuickRedirect, true, 38652, new Class[]{StickerGroupModel.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else if (groupModel == null) {
            return false;
        } else {
            // Access is checked first, so the time fields are parsed only for groups the caller
            // may see.
            return isStickerGroupAccessLegal(groupModel, access) && isStickerGroupTimeLegal(groupModel);
        }
    }

    private static boolean isStickerGroupTimeLegal(StickerGroupModel groupModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupModel}, (Object)null, changeQuickRedirect, true, 38654, new Class[]{StickerGroupModel.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            // These defaults leave a missing or unparseable bound open: the start falls back to 0
            // and the end to Long.MAX_VALUE.
            long startTime = 0L;
            long endTime = 9223372036854775807L;

            try {
                // Long.parseLong throws on null or non-numeric text, which leaves the default in
                // place.
                startTime = Long.parseLong(groupModel.getStartTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                endTime = Long.parseLong(groupModel.getEndTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            long now = DateUtil.getLocalCalendar().getTimeInMillis();
            // Both bounds are exclusive and compared with the local clock in milliseconds: with a
            // start of 1000 and an end of 2000, now 1500 passes, while now 1000 or now 2000 fails.
            return now > startTime && now < endTime;
        }
    }

    /**
     * An item must have a supported template type. Inside a group of type "image" it must also
     * have the editor's channel ("image_edit" for pictures); in other groups any channel is accepted.
     */
    private static boolean isStickerItemModelLegal(StickerGroupModel groupModel, StickerItemModel itemModel, String channel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupModel, itemModel}, (Object)null, changeQuickRedirect, true, 38651, new Class[]{StickerGroupModel.class, StickerItemModel.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else if (itemModel == null) {
            return false;
        } else if (!StickerSupportTemplateTypeManager.isSupportTemplateType(itemModel.getType())) {
            return false;
        } else {
            // Example: in an "image" group with channel "image_edit", an item of channel
            // "video_edit" or with no channel is rejected, while the same item in a group of
            // another type is kept.
            return "image".equals(groupModel.getType()) && !channel.equals(itemModel.getChannel()) ? false : true;
        }
    }
}
