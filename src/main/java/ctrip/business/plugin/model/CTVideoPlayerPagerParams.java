package ctrip.business.plugin.model;

import java.io.Serializable;

import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.foundation.ProguardKeep;

/**
 * A video page of the gallery in the field names the pages send: the video, its cover, whether it
 * plays once, the business it belongs to, the link of its entry button and the location text
 * (ipInfo) shown over it.
 */
@ProguardKeep
public class CTVideoPlayerPagerParams implements Serializable {
    /**
     * Serializable, so the params can go into an Intent or Bundle. A field added here must be
     * serializable too.
     */
    public String videoUrl;
    public String coverImageUrl;
    public String bizType;
    /**
     * A primitive, so it is false unless set, and buildBuilder then passes isNotLooping false.
     */
    public boolean isNotLooping;
    public String entrySchemaUrl;
    public String ipInfo;

    /**
     * A player model builder carrying these values.
     */
    public static CTVideoPlayerModel.Builder buildBuilder(CTVideoPlayerPagerParams params) {
        CTVideoPlayerModel.Builder builder = new CTVideoPlayerModel.Builder();
        // A null params gives an empty builder rather than failing.
        if (params != null) {
            builder.setVideoUrl(params.videoUrl)
                    .setCoverImageUrl(params.coverImageUrl)
                    .setBizType(params.bizType)
                    .setIsNotLooping(params.isNotLooping)
                    .setEntrySchemaUrl(params.entrySchemaUrl);
        }
        return builder;
    }
}
