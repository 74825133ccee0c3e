package ctrip.base.ui.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;

/**
 * One image (or video) of the gallery: its pictures (small, large, original), texts, group, user, links,
 * panoramas and, for a video, its player parameters; where its thumbnail is on screen, for the opening
 * animation.
 */
public class ImageItem implements Serializable, Parcelable {
    public String name;
    public String smallUrl;
    public String largeUrl;
    public String originUrl;
    public String description;
    public String category;
    public String titleJumpUrl;
    public String titleIconUrl;
    public String ipInfo;
    public String bottomWebViewUrl;
    /** The image's group, its 1-based index in the group and the group's size. */
    public int groupId;
    public int itemIdInGroup;
    public int groupCount;
    /** The picture's size, -1 when unknown. */
    public int mediaWidth = -1;
    public int mediaHeight = -1;
    public CTVideoPlayerPagerParams videoPlayerModelParams;
    /** The player model the detail page builds from videoPlayerModelParams (not carried in parcels). */
    public transient CTVideoPlayerModel videoPlayerModel;
    public GalleryUserInformation userInformation;
    public PanoramaConfig panoramaConfig;
    private ThumbImgPosition thumbImgPosition;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        name = in.readString();
        smallUrl = in.readString();
        largeUrl = in.readString();
        originUrl = in.readString();
        description = in.readString();
        category = in.readString();
        titleJumpUrl = in.readString();
        titleIconUrl = in.readString();
        ipInfo = in.readString();
        bottomWebViewUrl = in.readString();
        groupId = in.readInt();
        itemIdInGroup = in.readInt();
        groupCount = in.readInt();
        mediaWidth = in.readInt();
        mediaHeight = in.readInt();
        videoPlayerModelParams = (CTVideoPlayerPagerParams) in.readSerializable();
        userInformation = (GalleryUserInformation) in.readSerializable();
        panoramaConfig = (PanoramaConfig) in.readSerializable();
        thumbImgPosition = (ThumbImgPosition) in.readSerializable();
    }

    /** A video item has player parameters (or a player model). */
    public boolean isVideo() {
        return videoPlayerModelParams != null || videoPlayerModel != null;
    }

    /** A live video's player model says it is live. */
    public boolean isLive() {
        return videoPlayerModel != null && videoPlayerModel.getIsLive();
    }

    public ThumbImgPosition getThumbImgPosition() {
        return thumbImgPosition;
    }

    public void setThumbImgPosition(ThumbImgPosition thumbImgPosition) {
        this.thumbImgPosition = thumbImgPosition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(smallUrl);
        dest.writeString(largeUrl);
        dest.writeString(originUrl);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeString(titleJumpUrl);
        dest.writeString(titleIconUrl);
        dest.writeString(ipInfo);
        dest.writeString(bottomWebViewUrl);
        dest.writeInt(groupId);
        dest.writeInt(itemIdInGroup);
        dest.writeInt(groupCount);
        dest.writeInt(mediaWidth);
        dest.writeInt(mediaHeight);
        dest.writeSerializable(videoPlayerModelParams);
        dest.writeSerializable(userInformation);
        dest.writeSerializable(panoramaConfig);
        dest.writeSerializable(thumbImgPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    /**
     * The item's texts, links, group position and size as JSON, for the pages that are told which item
     * the browser shows.
     */
    public JSONObject toJSon() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("smallUrl", smallUrl);
            object.put("largeUrl", largeUrl);
            object.put("originUrl", originUrl);
            object.put("description", description);
            object.put("category", category);
            object.put("titleJumpUrl", titleJumpUrl);
            object.put("titleIconUrl", titleIconUrl);
            object.put("ipInfo", ipInfo);
            object.put("bottomWebViewUrl", bottomWebViewUrl);
            object.put("groupId", groupId);
            object.put("itemIdInGroup", itemIdInGroup);
            object.put("groupCount", groupCount);
            object.put("mediaWidth", mediaWidth);
            object.put("mediaHeight", mediaHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
