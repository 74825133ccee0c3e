/*
 * A plain serializable data holder that describes one map marker: its position, text, colors,
 * icons, offsets and style choices, all kept as public mutable fields with no validation. The
 * nested enums name the style options those fields select. Only two of them carry numbers:
 * ClusterType maps 1 and 2 to its constants and back, and LayerLevel holds one level per constant.
 * Most settings start at Java's zero defaults, while several sizes, colors and spacings start at
 * -1 instead. The app-type flag is worked out once in its field initializer, and the four bitmap
 * fields are transient, so Java serialization skips them.
 */
package ctrip.android.map;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.StringUtil;

import java.io.Serializable;

public class CtripMapMarkerModel implements Serializable {

    public CtripMapLatLng mCoordinate;
    public String mTitle;
    public String mTitle2;
    public String mSubTitle;
    public String mSubTitle2;
    /* 设定 subTitle2 最大字符数 */
    public int maxStringCountInSubLine;
    public String mExtraInfo;
    public String mPrice;
    /**
     * Starts at -1 rather than 0, so a model whose count was never assigned reads -1.
     */
    public int mCount = -1;
    public int flag;
    public boolean isSelected;
    public boolean isActionButtonClickable;
    /**
     * Defaults to true, unlike the other boolean flags around it, which start false unless given
     * an initializer.
     */
    public boolean updateViewWhileSelected = true;
    /**
     * Starts at -1 instead of 0, so an unassigned gap is told apart from an explicit zero gap.
     */
    public int markerMarginGap = -1;
    public boolean dotVisible = true;
    public boolean wordsMultiline = false;
    public int wordsColor = -1;
    public int subWordsColor = -1;//底部文字颜色
    public float titleFontSize;//顶部文字大小
    public float subTitleFontSize;//底部文字大小
    public int maxStringCountInLine;
    public boolean standardizedFontSize;//标准化文字大小
    public boolean hasTopTag;//是否含有顶部图标
    public int titleMaxLine;//文字内容总行数
    public MarkerColorType mMakerColorType;
    public boolean forceBottom;
    public int heatBgIndex;//热力榜背景选样
    public int imageTagColor = -1;//热力榜文字颜色
    public boolean isHot;//热力榜是否有hot标签
    public String heatGrade;//热力榜标签数值
    public boolean isLiked;//热力榜是否被选中
    public String markerBgColor;//热力榜背景色
    public boolean compactStyle;//是否是紧凑型
    public String annTagColor;//角标背景色
    public String annTagToColor;
    public String comments;//顶部文字内容
    public String productName;//底部文字内容
    public boolean isSimplePrice;
    public boolean countFlag = true;// 是否在marker上显示分页标记，默认显示
    public int displayLevel = -1;
    /**
     * Evaluated in the field initializer, so each instance records the app id check at the moment
     * it is constructed. The result is stored, so later changes to the app id leave existing
     * models unchanged, and it is serialized along with the rest of the model.
     */
    public boolean isAppTypeIBU = StringUtil.equals(AppInfoConfig.getAppId(), "37");
    public boolean enableInteractionForWordsAnnotation;
    public String imageUrl;


    public boolean isTitleBold = true;//标题是否加粗
    /**
     * Held as a bare array; nothing in this class checks its length or copies it, so callers share
     * the array they assign.
     */
    public float[] anchor;//marker的偏移位置
    public int xOffset = 0;
    /**
     * Starts at DEFAULT_Y_OFFSET rather than 0, while xOffset starts at 0, so the two axes have
     * different initial values.
     */
    public int yOffset = DEFAULT_Y_OFFSET;
    public int markerRes;
    public int markerResSelected;
    public String titleShadowColor;//标题字体阴影颜色
    public float titleShadowOpacity = 1.0F;
    public float titleShadowRadius;//标题阴影半径大小
    public float titleShadowX;//标题阴影X轴偏移量
    public float titleShadowY;//标题阴影Y轴偏移量
    /**
     * May hold null when filled from ClusterType.createClusterType with a number other than 1 or
     * 2.
     */
    public ClusterType mClusterType;
    public String mIconName;
    public String mIconSelectedName;
    public MarkerType mType;
    public View markerView;

    //气泡色彩相关字段
    public String mTitleColor;
    public String mSubtitleColor;
    public String mTitle2Color;
    public String mSubtitle2Color;
    public String mTag;
    public String mTagIcon;
    public String mTagIcon1;
    public String mTagIcon2;
    /**
     * Transient, like the other Bitmap fields, so Java serialization skips them. A deserialized
     * copy has these set to null while the matching name strings such as mTagIcon are kept, so any
     * bitmap needed afterwards has to be produced again.
     */
    public transient Bitmap mTagIconBmp;
    public transient Bitmap mTagIcon1Bmp;
    public transient Bitmap mTagIcon2Bmp;
    public String mTitleIcon;
    public transient Bitmap mTitleIconBmp;
    public String tag1;//用于新版样式支持
    public String tag2;//用于新版样式支持

    //折行样式支持
    public TitleAlignDirection titleAlign = TitleAlignDirection.LEFT;//大标题对齐方式

    //矢量图标支持
    public String iconFontFamilyName;

    //集合标样式
    public String mGatherStyleColor;

    /**
     * Defaults to DEFAULT, so a model shows the plain icon style unless a caller switches it to
     * NUMBER.
     */
    public MarkerIconStyle mIconStyle = MarkerIconStyle.DEFAULT;
    public enum MarkerIconStyle{
        DEFAULT,
        NUMBER;

        /**
         * Static, so it belongs to the enum type rather than to any constant or model instance.
         * The same kind of field appears in each nested enum, and nothing in this class assigns
         * it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
    /**
     * Defaults to DEFAULT; the card type picks one of the named card styles listed below.
     */
    public MarkerCardType mCardType = MarkerCardType.DEFAULT;
    public enum MarkerCardType{
        DEFAULT,
        DESTINATION,//target marker
        GATHERING,//聚合响应marker
        BLUE_ONE_LINE,
        GRAY_ONE_LINE,
        NORMAL_ONE_LINE,//灰色文字
        WHITE,
        WHITE_WITH_BUTTON,//带有按钮的白色marker
        WHITE_WITH_ORANGE_BUTTON,//按钮为橙色
        TITLE_WITH_BLUE_BUTTON,//顶部有蓝色背景的title按钮
        GATHERING_BLUE,
        COMPACTONELINE,
        BLACKANDBLUE,//顶部有图标、黑色标签不可点击，下面标签可点击
        WORDS,
        DETAIL_IMAGE,//详情页横版图片marker
        SPLIT,//分体式样式
        SPLITV2,//分体式样式v2
        SPLIT_ONE_LINE,
        POI_HEAT,//POI热力图
        MULTI_POI_HEAT, // 多景点热力图
        CITY_HEAT,//城市热力图
        DEFAULT_LITE,//默认样式优化版
        PHOTO,
        LOADING,
        FLIGHT_PRICE,
        FLIGHT_IMAGE_PRICE,
        FLIGHT_LABEL_PRICE,
        COMPOUND,
        TRAVEL_SPOT_DETAIL,//极简风格
        TRAVEL_HOT_SPOT,//热门景点
        TRAVEL_AGG_SPOT,//聚合景点
        TRAVEL_PRICE_SPOT,//数字景点
        TRAVEL_WORDS_MULTILINE,//带有多行文字的景点
        TRAVEL_DEST_REC,//目的地推荐
        TRAVEL_ORDERED_POINT,//底图
        CORP_TRAVEL_SPOT,    // 商旅-攻略-地图
        POP_IMAGE;   //图片marker样式

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum MarkerType {
        ICON,
        CARD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public MarkerSize mMarkerSize;
    public enum MarkerSize{
        DEFAULT,
        SMALL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public boolean showSelectedIconForNumberStyle;//如果选择数字样式，是否显示选择态Icon样式
    public boolean disableStroke;// 屏蔽掉描边的效果，默认false


    public enum MarkerActionType {
        GREY,
        ORANGE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    public MarkerActionType mActionBtnBgColor;
    public String mActionBtnTitle;


    public enum CompoundType {
        ICON,
        CUSTOM_ICON;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    public CompoundType compoundType;

    public enum MarkerIconType {
        POI,
        HOTEL_RED_POI, // 带有icon的红色marker，直接内部维护
        POI_HOTEL,
        HOTEL, //酒店样式，直接从内部拼接，（酒店房间样式则使用src）
        SHOPPING,
        SHOPPING_HOTEL_DETAIL,
        PLAY,
        SCENIC,
        SCENIC_HOTEL_DETAIL,
        FOOD,
        FOOD_HOTEL_DETAIL,
        TRAFFIC,// 交通
        TRAFFIC_AIRPLANE,
        TRAFFIC_AIRPLANE_HOTEL_DETAIL,
        TRAFFIC_TRAIN,
        TRAFFIC_TRAIN_HOTEL_DETAIL,
        TRAFFIC_BUS,// 交通--公交
        TRAFFIC_BUS_HOTEL_DETAIL,
        TRAFFIC_METRO,// 交通--地铁
        TRAFFIC_METRO_HOTEL_DETAIL,// 交通--地铁 酒店详情
        SEARCH_POI_HOTEL_DETAIL, //酒店poi搜索--更多--搜索用
        TRAFFIC_PORT,// 交通--港口
        MINSU,// 民宿
        MINSU_LOCATION,//民宿地点
        CITY_CENTER,// 城市的中心点
        CURRENT_POS,// 当前位置
        CURRENT_POS2,//当前位置，气泡文字有颜色
        START_POS,// 出发地位置
        DEST_POS,// 目的地位置
        TARGET_POS,//目的地（专车样式）
        PARK,//停车场
        TICKET,//机票
        RENTALCAR_STORE,// 租车门店
        RENTALCAR_CENTER,//城市租车中心
        CURRENTHOTEL,//当前酒店位置
        AIRPORT,//机场
        TRAINSTATION,//火车站
        COMMERICALAREA,//商圈
        METRO,//地铁
        LANDMARK,//地标
        NEARBYHOTEL,//附近酒店
        BLUEPOING,//机酒目的地球
        CURRENTPOI,//地图导航页面的选中态小蓝点
        CUSTOMNUMBER,//特价城市气泡数字marker
        CUSTOM,//自定义样式
        ICON_WITH_WORDS_TEST,//自定义样式测试
        CITYGUIDE,//目的地机酒
        COVID,//疫情
        HOTEL_RED,//酒店红色
        HOTEL_BLUE_BED,//酒店蓝色床位
        HOTEL_BLUE_BED_HOTEL_DETAIL,//酒店卡片蓝色床位
        HOTEL_PRICE_BLUE_BG,
        CORP_TRAVEL_SPOT,   // 商旅-攻略-地图
        HOTEL_PRICE_BLUE_AGG_BG,
        DEFAULT;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    public MarkerIconType mIconType;//自定义marker样式（使用ICON），使用动图样式时，将类型设置为CUSTOM


    //------cluster type
    public enum ClusterType {
        /**
         * The numbers passed here are what getType returns; createClusterType maps the same two
         * numbers back to these constants.
         */
        ROUND_RED(1), ROUND_YELLOW(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Not final, so setType can replace the number given at construction.
         */
        private int type;

        private ClusterType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Enum constants are single shared instances, so this changes the number for every holder
         * of that constant. createClusterType still matches the literals 1 and 2, so after
         * ROUND_RED.setType(5), createClusterType(5) returns null while createClusterType(1) still
         * returns ROUND_RED.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Any number other than 1 or 2, such as 0 or 3, falls to the default branch and yields
         * null, so callers must handle a null result.
         */
        public static ClusterType createClusterType(int type) {
            switch (type) {
                case 1:
                    return ROUND_RED;
                case 2:
                    return ROUND_YELLOW;
                default:
                    return null;
            }
        }
    }

    //marker颜色类型
    public enum MarkerColorType{//默认普通样式（蓝底白文）
        NORMAL, HIGHLIGHT, GREY,
        WHITE,//白底蓝字
        CLICKED,
        GREYTEXT,//灰底灰字
        PRICE_UNSELECT,
        PRICE_SELECT,
        FULL_ROOM_UNSELECT,//低价房未选中态
        FULL_ROOM_SELECT,//选中态
        FLIGHT_LOW_PRICE, //低价
        FLIGHT_SUB_LOW_PRICE; //次低价

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    //图层级别排列
    public enum LayerLevel {
        /**
         * The levels 0, 40, 75 and 100 rise in declaration order, so sorting by getLevel() and
         * sorting by ordinal() agree unless setLevel changes a level.
         */
        DEFAULT(0),
        LOW(40),
        HIGH(75),
        TOP(100);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int level;

        private LayerLevel(int type) {
            this.level = type;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Like ClusterType.setType, this changes the level of the shared constant for every model
         * that refers to it.
         */
        public void setLevel(int level) {
            this.level = level;
        }
    }

    @Deprecated
    public boolean isHighlight;//是否是特惠酒店,true-特惠酒店,false-普通酒店。使用MakerColorType.HIGHLIGHT替代

    public boolean isHighlightBlue; //高亮为蓝色,默认false

    public float angle;
    /**
     * The custom sizes for the normal and selected states default to -1.0F instead of 0, so a size
     * that was never set reads as -1.
     */
    public float customMarkerWidth = -1.0F;
    public float customMarkerHeight = -1.0F;
    public float customMarkerWidthSelected = -1.0F;
    public float customMarkerHeightSelected = -1.0F;
    public float customIconTitleFontSize;
    public float customIconTitleFontSizeSelected;
    // 数字图类型自定义颜色
    public enum CustomNumberColor {
        DEFAULT,
        GREEN,
        BIGGER_GREEN,
        BIG_GREEN,
        MIDDLE_GREEN,
        SMALL_GREEN,
        INSPIRE,//灵感
        RED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    /**
     * Defaults to DEFAULT, so number-style markers keep the default coloring unless a caller picks
     * another constant.
     */
    public CustomNumberColor customNumberColor = CustomNumberColor.DEFAULT;
    /**
     * Still defaults to LayerLevel.DEFAULT, whose level is 0, even though the field is deprecated.
     */
    @Deprecated
    public LayerLevel mLayerLevel = LayerLevel.DEFAULT;

    /**
     * A static final int with a constant value, so the yOffset initializer above can use it even
     * though it is declared later in the class.
     */
    public static final int DEFAULT_Y_OFFSET = -19762;

    public String mIconTitleOfCompound; //compound
    public String mCustomIconTitle;
    public String mCustomIconTitleColor;
    public String imageTag;
    
    /*
     * 方向：上，下，左，右，无
     */
    public enum DotDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        NONE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    
    /**
     * Defaults to NONE, so a model shows no dot direction unless a caller sets one.
     */
    public DotDirection dotDirection = DotDirection.NONE;
    
    /*
     * 自定义图标和文字之间的距离，单位像素
     */
    public float spacingOfIconAndWords = -1.0F;
    //该类Marker下自定义icon和文字之间的距离
    public float customIconSpacingOfIconAndWords = -1.0F;
    /**
     * Kept separate from the unselected spacing above; both start at -1.0F, as spacingBetweenWords
     * does.
     */
    public float customIconSpacingOfIconAndWordsSelected = -1.0F;
    public float spacingBetweenWords = -1.0F;
    
    /*
     *  自定义偏移方向
     */
    public enum MarkerOffsetDirection {
        UP,//自身向上偏移
        CENTER,//自身中心
        DOWN;//自身向下偏移

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    
    /**
     * The normal and selected states each keep their own offset direction, and both default to UP.
     */
    public MarkerOffsetDirection offsetDirection = MarkerOffsetDirection.UP;
    public MarkerOffsetDirection selectedOffsetDirection = MarkerOffsetDirection.UP;

    //标题对齐方向
    public static enum TitleAlignDirection {
        LEFT,
        CENTER,
        RIGHT;

        public static ChangeQuickRedirect changeQuickRedirect;
    }


}
