package ctrip.business.pic.edit.stickerv2.templates;

import java.util.Arrays;
import java.util.List;

/**
 * The sticker types this editor can show: plain pictures, plain texts, and the place (POI) template.
 * Items of any other type are dropped from the sticker menu.
 */
public class StickerSupportTemplateTypeManager {

    private static final List<String> SUPPORT_TYPES = Arrays.asList("image", "text", "poi_template");

    public static boolean isSupportTemplateType(String type) {
        return type != null && SUPPORT_TYPES.contains(type);
    }
}
