package ctrip.base.ui.gallery;

import java.util.ArrayList;
import java.util.Map;

import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.business.plugin.InvokFromPlatform;

/**
 * How the photo detail page opens: its images and the one shown first, the caller (business, page,
 * platform), which controls show, the share data, the player to reuse and the log extras.
 */
public class PhotoViewDetailOption {
    public ArrayList<ImageItem> images;
    public String rightCustomImageArrayStringItem;
    public int position;
    public String businessCode;
    public boolean hideIndexIndicator;
    public String pageId;
    public String customPageId;
    public InvokFromPlatform platform;
    public boolean hideDownload;
    public boolean needHideShareBtn;
    public String shareDataListString;
    public String videoId;
    public CTVideoPlayerModel.DescribeStyleEnum describeStyle;
    public Map logExtra;
    public boolean showPageControl;
    public boolean hideQR;
    public int titleNumberLinesMax;
}
