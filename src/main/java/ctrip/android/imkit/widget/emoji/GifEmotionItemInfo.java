package ctrip.android.imkit.widget.emoji;

/**
 * An animated emotion of a pack: its name, description and pack (type); the files are kept in
 * the pack's folder and downloaded from the emotion server when missing.
 */
public class GifEmotionItemInfo {

    /** Where the emotion files are served; the system property "imkit.emotion.base" replaces it. */
    private static final String BASE_URL = "https://images.example/im/emotion/";

    private final String name;
    private final String des;
    private final String type;

    public GifEmotionItemInfo(String name, String des, String type) {
        this.name = name;
        this.des = des;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getType() {
        return type;
    }

    public String getGifPath() {
        return EmoUtils.getEmotionPath(name, type);
    }

    public String getCoverPath() {
        return EmoUtils.getEmotionCoverPath(name, type);
    }

    /**
     * The parts are joined as they are, so the base must end with "/". Type "a" and name "b" give
     * base + "a/b.gif"; the cover is base + "a/b_cover.png".
     */
    public String getGifUrl() {
        return baseUrl() + type + "/" + name + ".gif";
    }

    public String getCoverUrl() {
        return baseUrl() + type + "/" + name + "_cover.png";
    }

    private static String baseUrl() {
        // Read on every call; an unset or empty property falls back to BASE_URL.
        String base = System.getProperty("imkit.emotion.base");
        return base == null || base.isEmpty() ? BASE_URL : base;
    }
}
