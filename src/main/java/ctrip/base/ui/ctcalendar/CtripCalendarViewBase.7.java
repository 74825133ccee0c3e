package ctrip.base.ui.ctcalendar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ctrip.android.calendar.R;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeConfig;
import ctrip.base.ui.ctcalendar.model.CalendarConfirmDescribeResult;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionConfig;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;
import ctrip.base.ui.ctcalendar.model.CalendarLocateInfo;
import ctrip.base.ui.ctcalendar.model.CalendarSelectFlexInfo;
import ctrip.base.ui.ctcalendar.model.CalendarTopTabConfig;
import ctrip.base.ui.ctcalendar.model.FestivalInfo;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectCallbackData;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.plugin.CalendarInvokFromPlatform;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CtripCalendarViewBase extends CtripServiceFragment implements CtripSingleDialogFragmentCallBack, CtripHandleDialogFragmentEvent {

    public static ChangeQuickRedirect changeQuickRedirect;

    String toastMessage;
    CtripCalendarModel.ConfirmSelectedTypeEnum confirmSelectedTypeEnum;
    boolean isConfirmButtonKeepEnabled;
    protected OnCalendarSingleSelectListener calendarSingleSelectListener = null;
    protected OnCalendarSingleSelectDateModelListener calendarSingleSelectDateModelListener = null;
    @Deprecated
    protected OnCalendarDoubleSelectListener calendarDoubleSelectListener = null;
    protected OnCalendarIntervalSelectListener calendarIntervalSelectListener = null;

    protected boolean mIsDefaultDisable;
    protected boolean mIsShowFourLines = false;
    protected boolean bIsLeft = true;
    protected boolean bIsJumpFirst = false;
    protected String mSelectDisableDayTips;
    public boolean mShowVacationIcon = true;
    public boolean mShowHolidayBar = false;
    public boolean mIsShowToday = true;
    int mThemeColorType;// 主题色类型
    private int scrollDuration = -1;
    private int tipsAlignmentType; //日历顶部提示条文字对齐方式
    private CalendarTopTabConfig mTopTabConfig;
    private CalendarConfirmDescribeConfig mInitConfirmDescribeConfig;
    private CalendarDateSelectionConfig dateSelectionConfig;
    private List<FestivalInfo> festivalList;
    private CalendarLocateInfo locateInfo;
    private boolean isLocalFestival;
    private boolean isOpenViewCalendar = false;// 是否开放视图
    private int floatingTopPrecent;//悬浮顶距离距离
    private boolean mShowWithoutAnimation;
    private boolean isUnScrollToDayAfterReload;
    Calendar anchorDate;
    private boolean isBackIconArrow;
    private String footerTips;
    private boolean isFromH5View = false;
    protected boolean isUnSelectedClose;
    protected boolean isUnChangeSelectedState;
    protected TextView mTipTextView;
    private RelativeLayout mTopTipsContainer;
    private View mTipsIconLayout;
    private ImageView mTipsIconIv;
    private ImageView mTipsLinkUrlIv;
    //bitmap
    private Bitmap workBitmap;
    private Bitmap restBitmap;
    private Bitmap duringBitmap;
    private Bitmap selectBackBitmap;
    private Bitmap selectBitmap;
    private Bitmap normalBitmap;
    private Map<String, MonthConfigModel> monthConfigModelMap;
    private CalendarInvokFromPlatform mPlatform;

    protected CtripCalendarTheme mCalendarTheme;
    protected int mTitleBarColor;
    String bizType;
    private List<Object> mTopTabNames;
    private CtripCalendarDialogDelegate mCalendarDialogDelegate;
    protected String calendarContainerId;
    CalendarTimeSelectConfig initTimeSelectConfig;
    boolean isSupportSlidingSelection;
    CtripCalendarModel mCalendarModel;
    String mSelectedStyleTypeTips;


    public void initView() {

    }

    public void finishAnimation() {

    }

    public void setValue(CtripWeekViewBase view) {

    }

    public void initTopCustomView() {

    }

    public void onVisiableDateChange(Calendar newFocusMonthLeft, Calendar newFocusMonthRight) {

    }

    public void onTabSelected(int index) {

    }

    public void onScrollCalendar() {

    }

    public String onBottomInfoClick() {
        return null;
    }

    public void onTopBlankViewClick() {

    }

    Integer getMultipleSelectedCount() {
        return null;
    }

    /**
     * Copies the display options out of the calendar model into fields. When the argument is null,
     * the model is read from mExtraData instead, and only on that path is bIsJumpFirst refreshed.
     * If both are null, every field keeps its earlier value.
     */
    private void prepareData(CtripCalendarModel calendarModel) {
        if (PatchProxy.proxy(new Object[]{calendarModel}, this, changeQuickRedirect, false, 30212,
                new Class[]{CtripCalendarModel.class}).isSupported) {
            return;
        }
        // A local copy is used so the fallback from extras does not change the caller's argument.
        CtripCalendarModel calendarModelFromFragment = calendarModel;
        if (calendarModelFromFragment == null) {
            if (mExtraData != null) {
                bIsJumpFirst = mExtraData.getBoolean("key_calendar_jumpfirst");
                calendarModelFromFragment = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
            }
        }
        if (calendarModelFromFragment != null) {
            mShowVacationIcon = calendarModelFromFragment.getShowVacationIcon();
            mShowHolidayBar = calendarModelFromFragment.getShowHolidayBar();
            mIsShowToday = calendarModelFromFragment.getShowToday();
            mCalendarTheme = calendarModelFromFragment.getCalendarTheme();
            mTitleBarColor = calendarModelFromFragment.getTitleBarColor();
            bizType = calendarModelFromFragment.getBizType();
            mIsShowFourLines = calendarModelFromFragment.getIsShowFourLines();
            mIsDefaultDisable = calendarModelFromFragment.getIsDefaultDisable();
            mTopTabNames = calendarModelFromFragment.getTopTabNames();
            mTopTabConfig = calendarModelFromFragment.getTopTabConfig();
            mThemeColorType = calendarModelFromFragment.getThemeColorType();
            isUnScrollToDayAfterReload = calendarModelFromFragment.isUnScrollToDayAfterReload();
            isUnChangeSelectedState = calendarModelFromFragment.isUnChangeSelectedState();
            isUnSelectedClose = calendarModelFromFragment.isUnSelectedClose();
            toastMessage = calendarModelFromFragment.getToastMessage();
            confirmSelectedTypeEnum = calendarModelFromFragment.getConfirmSelectedTypeEnum();
            monthConfigModelMap = calendarModelFromFragment.getMonthConfig();
            locateInfo = calendarModelFromFragment.getLocateInfo();
            isLocalFestival = calendarModelFromFragment.isLocalFestival();
            floatingTopPrecent = calendarModelFromFragment.getFloatingTopPrecent();
            tipsAlignmentType = calendarModelFromFragment.getTipsAlignmentType();
            footerTips = calendarModelFromFragment.getFooterTips();
            mCalendarModel = calendarModelFromFragment;
            isFromH5View = calendarModelFromFragment.isFromH5View();
            // Only the first platform seen is kept. A later model cannot replace a platform that
            // is already set.
            if (mPlatform == null) {
                mPlatform = calendarModelFromFragment.getInvokFromPlatform();
            }
            isConfirmButtonKeepEnabled = calendarModelFromFragment.isConfirmButtonKeepEnabled();
            initTimeSelectConfig = calendarModelFromFragment.getTimeSelectConfig();
            anchorDate = calendarModelFromFragment.getAnchorDate();
            // Sliding selection is switched on only for the interval subclass. It is never
            // switched back off here, so a later model without sliding keeps the earlier true
            // value.
            if (calendarModelFromFragment.isSlidingSelection() && this instanceof CtripCalendarViewForInterval) {
                isSupportSlidingSelection = true;
            }
            mSelectedStyleTypeTips = calendarModelFromFragment.getSelectedStyleTypeTips();
            // The festival list is rebuilt only when locate info is present. Otherwise it keeps
            // whatever it held before.
            if (locateInfo != null) {
                festivalList = getFestivalList(isLocalFestival, locateInfo);
            }
            mSelectDisableDayTips = calendarModelFromFragment.getSelectDisableDayTips();
            mShowWithoutAnimation = calendarModelFromFragment.getShowWithoutAnimation();
            isBackIconArrow = calendarModelFromFragment.isBackIconArrow();
            calendarContainerId = calendarModelFromFragment.getCalendarContainerId();
            mInitConfirmDescribeConfig = calendarModelFromFragment.getConfirmDescribeConfig();
            dateSelectionConfig = calendarModelFromFragment.getDateSelectionConfig();
        }

    }

    /**
     * Shows a plain tip with tips type 0, so it has no left icon unless a custom image URL is set
     * on the model.
     */
    public void setTipText(String text, int textColor) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(textColor)}, this, changeQuickRedirect, false, 30215,
                new Class[]{String.class, int.class}).isSupported) {
            return;
        }
        setTipText(text, textColor, 0);
    }

    /**
     * Fills the top tips bar. Empty or null text hides the whole container and touches nothing
     * else. Type 1 shows the theme icon, type 2 the orange icon and orange link tint, and type 3
     * the model's custom icon. Any other type shows no left icon.
     */
    private void setTipText(String text, int textColor, int tipsType) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(textColor), new Integer(tipsType)}, this, changeQuickRedirect,
                false, 30217, new Class[]{String.class, int.class, int.class}).isSupported) {
            return;
        }
        if (StringUtil.emptyOrNull(text)) {
            mTopTipsContainer.setVisibility(View.GONE);
        } else {
            mTopTipsContainer.setVisibility(View.VISIBLE);
            // The container is already visible at this point, so returning here leaves it shown
            // with its old contents.
            if (getResources() == null) {
                return;
            }
            ViewGroup.LayoutParams tipsIconIvParams = mTipsIconIv.getLayoutParams();
            // written from the image load callback as well
            boolean[] hasLeft = {false};
            boolean hasRight;
            // The URL is checked again inside the click handler, so a URL cleared after this call
            // opens nothing.
            if (mCalendarModel != null && !TextUtils.isEmpty(mCalendarModel.getTipsLinkUrl())) {
                mTipsLinkUrlIv.setVisibility(View.VISIBLE);
                // Type 2 tints the link arrow orange to match its orange icon. All other types use
                // grey.
                mTipsLinkUrlIv.setColorFilter(Color.parseColor(tipsType == 2 ? "#FF5500" : "#555555"));
                mTopTipsContainer.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30266,
                                new Class[]{View.class}).isSupported) {
                            return;
                        }
                        if (!TextUtils.isEmpty(CtripCalendarViewBase.this.mCalendarModel.getTipsLinkUrl())) {
                            CTRouter.openUri(CtripCalendarViewBase.this.getContext(),
                                    CtripCalendarViewBase.this.mCalendarModel.getTipsLinkUrl());
                        }
                    }
                });
                hasRight = true;
            } else {
                mTipsLinkUrlIv.setVisibility(View.GONE);
                // Without this, a listener set by an earlier call would still make the bar respond
                // to taps.
                mTopTipsContainer.setClickable(false);
                hasRight = false;
            }
            // A custom image takes precedence over every tips type. The bar wraps its height so
            // the 24dp-tall image fits, and the icon is centred vertically.
            if (mCalendarModel != null && !TextUtils.isEmpty(mCalendarModel.getCustomizeTipsImgUrl())) {
                mTopTipsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) mTipsIconLayout.getLayoutParams();
                iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mTipsIconLayout.setLayoutParams(iconLayoutParams);
                tipsIconIvParams.height = DeviceUtil.getPixelFromDip(24.0F);
                // The width is capped at 125dp. With FIT_XY the image is stretched to whatever box
                // the layout params give it.
                mTipsIconIv.setMaxWidth(DeviceUtil.getPixelFromDip(125.0F));
                mTipsIconIv.setScaleType(ImageView.ScaleType.FIT_XY);
                // This captures the link state for the asynchronous callback, which runs after
                // hasRight can no longer be read as a local.
                boolean finalHasRight = hasRight;
                CtripImageLoader.getInstance()
                        .loadBitmap(mCalendarModel.getCustomizeTipsImgUrl(), new ImageLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadingComplete(String url, ImageView view, Bitmap bitmap) {
                        if (PatchProxy.proxy(new Object[]{url, view, bitmap}, this, changeQuickRedirect, false, 30267,
                                new Class[]{String.class, ImageView.class, Bitmap.class}).isSupported) {
                            return;
                        }
                        if (bitmap != null) {
                            // keep the image's aspect ratio at a fixed height
                            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                            // For example, a 96×48 bitmap gives a ratio of 2.0. At a density of 3,
                            // 24dp is 72px, so the width becomes 144px.
                            tipsIconIvParams.width = (int) (ratio * DeviceUtil.getPixelFromDip(24.0F));
                            CtripCalendarViewBase.accessTipsIconIv(CtripCalendarViewBase.this).setLayoutParams(tipsIconIvParams);
                            CtripCalendarViewBase.accessTipsIconIv(CtripCalendarViewBase.this).setImageBitmap(bitmap);
                            hasLeft[0] = true;
                            // The layout is reset again here because the synchronous reset at the
                            // end of setTipText ran before the image arrived, while hasLeft was
                            // still false.
                            CtripCalendarViewBase.accessResetTipsLayoutParams(CtripCalendarViewBase.this, true, finalHasRight);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String url, ImageView view, Throwable e) {}

                    @Override
                    public void onLoadingStarted(String url, ImageView view) {}
                });
            } else {
                int iconSize;
                if (tipsType == 3 && !Objects.equals(mCalendarModel.getCustomizeTipsIcon(), "")) {
                    CtripImageLoader.getInstance().displayImage(mCalendarModel.getCustomizeTipsIcon(), mTipsIconIv);
                    mTipsIconLayout.setVisibility(View.VISIBLE);
                    mTipsIconIv.setVisibility(View.VISIBLE);
                    iconSize = DeviceUtil.getPixelFromDip(14.0F);
                    hasLeft[0] = true;
                } else if (tipsType == 1) {
                    int iconResIdByType = CalendarUtils.getIconResIdByType(mThemeColorType);
                    mTipsIconLayout.setVisibility(View.VISIBLE);
                    mTipsIconIv.setImageResource(iconResIdByType);
                    mTipsIconIv.setVisibility(View.VISIBLE);
                    iconSize = DeviceUtil.getPixelFromDip(14.0F);
                    hasLeft[0] = true;
                } else if (tipsType == 2) {
                    mTipsIconLayout.setVisibility(View.VISIBLE);
                    mTipsIconIv.setImageDrawable(getResources()
                            .getDrawable(R.drawable.common_calendar_orange_tip_icon_unselected));
                    mTipsIconIv.setVisibility(View.VISIBLE);
                    iconSize = DeviceUtil.getPixelFromDip(14.0F);
                    hasLeft[0] = true;
                } else {
                    mTipsIconLayout.setVisibility(View.GONE);
                    hasLeft[0] = false;
                    iconSize = 0;
                }
                // The fixed icon types use a 14dp square. With no icon, the size is 0 so the text
                // is not offset by a stale icon width.
                tipsIconIvParams.width = iconSize;
                tipsIconIvParams.height = iconSize;
            }
            mTipTextView.setVisibility(View.VISIBLE);
            mTipTextView.setTextColor(textColor);
            mTipTextView.setText(text);
            // Unit 1 is scaled pixels, so the 12 follows the user's font scale.
            mTipTextView.setTextSize(1, 12.0F);
            mTipTextView.setBackgroundColor(Color.TRANSPARENT);
            // The highlight colour gets a warm background. Every other text colour gets a neutral
            // grey.
            mTopTipsContainer.setBackgroundColor(Color.parseColor(textColor == CtripCalendarTheme.CALENDAR_HIGHTLIGHT
                    ? "#FFF8F2" : "#F5F5F5"));
            mTipsIconIv.setLayoutParams(tipsIconIvParams);
            // This must come after all the branches so it sees the final left and right icon
            // states.
            resetTipsLayoutParams(hasLeft[0], hasRight);
        }
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public boolean isbIsLeft() {
        return bIsLeft;
    }

    public void setbIsLeft(boolean bIsLeft) {
        this.bIsLeft = bIsLeft;
    }

    void setCalendarDialogDelegate(CtripCalendarDialogDelegate calendarDialogDelegate) {
        this.mCalendarDialogDelegate = calendarDialogDelegate;
    }

    CtripCalendarDialogDelegate getCalendarDialogDelegate() {
        return this.mCalendarDialogDelegate;
    }

    public Bitmap getWorkBitmap() {
        return workBitmap;
    }

    public void setWorkBitmap(Bitmap workBitmap) {
        this.workBitmap = workBitmap;
    }

    public Bitmap getRestBitmap() {
        return restBitmap;
    }

    public void setRestBitmap(Bitmap restBitmap) {
        this.restBitmap = restBitmap;
    }

    public Bitmap getDuringBitmap() {
        return duringBitmap;
    }

    public void setDuringBitmap(Bitmap duringBitmap) {
        this.duringBitmap = duringBitmap;
    }

    public Bitmap getSelectBackBitmap() {
        return selectBackBitmap;
    }

    public void setSelectBackBitmap(Bitmap selectBackBitmap) {
        this.selectBackBitmap = selectBackBitmap;
    }

    public Bitmap getSelectBitmap() {
        return selectBitmap;
    }

    public void setSelectBitmap(Bitmap selectBitmap) {
        this.selectBitmap = selectBitmap;
    }

    public Bitmap getNormalBitmap() {
        return normalBitmap;
    }

    public void setNormalBitmap(Bitmap normalBitmap) {
        this.normalBitmap = normalBitmap;
    }

    public boolean isFromH5View() {
        return isFromH5View;
    }

    public CalendarInvokFromPlatform getInvokFromPlatform() {
        return mPlatform;
    }

    public void setOpenViewCalendar(boolean openViewCalendar) {
        isOpenViewCalendar = openViewCalendar;
    }

    /**
     * Hook for subclasses. It does nothing here.
     */
    public void onLeftDateSelected(CtripCalendarSelectModel model) {

    }

    public void onRightDataSelected(CtripCalendarSelectModel model) {

    }

    public void onConfirmButtonClickCallBack(CtripCalendarConfirmSelectModel model) {

    }

    void privateOnRangeDateSelected(CalendarDateSelectionDisplayModel model) {

    }

    void privateOnConfirmDescribeConfirmBtnClick(CalendarFlexibleDateModel model) {

    }

    /**
     * Hook for subclasses. It does nothing here.
     */
    public void onFlexInfoSelectCallback(CalendarSelectFlexInfo calendarFlexInfo) {
        //子类重写实现
    }

    void privateOnFlexInfoSelect(CalendarFlexibleDateModel model) {

    }


    public interface OnCalendarSingleSelectListener {
        public void onCalendarSingleSelected(Calendar selectDate);
    }

    public interface OnCalendarSingleSelectDateModelListener {
        void onCalendarSingleSelectedDateModel(CtripCalendarSingleSelectModel model);
    }

    @Deprecated
    public interface OnCalendarDoubleSelectListener {
        public void onCalendarDoubleSelected(Calendar startDate, Calendar endDate);
    }

    public interface OnCalendarIntervalSelectListener {

        public void onLeftDateSelected(CtripCalendarSelectModel model);

        public void onRightDataSelected(CtripCalendarSelectModel model);
    }

    public void setCalendarSingleSelectListener(OnCalendarSingleSelectListener listener) {
        this.calendarSingleSelectListener = listener;
    }

    public void setCalendarSingleSelectDateModelListener(OnCalendarSingleSelectDateModelListener listener) {
        this.calendarSingleSelectDateModelListener = listener;
    }

    @Deprecated
    public void setCalendarDoubleSelectListener(OnCalendarDoubleSelectListener listener) {
        this.calendarDoubleSelectListener = listener;
    }

    public void setCalendarIntervalSelectListener(OnCalendarIntervalSelectListener listener) {
        this.calendarIntervalSelectListener = listener;
    }

    public void sectionRightTap(MonthConfigModel model) {

    }

    public void onConfirmDescribeSelectedCallback(CalendarConfirmDescribeResult result) {

    }

    public void onCalendarTimeSelectTimePickChangedCallback(CalendarTimeSelectCallbackData callbackData) {

    }

    public void onListviewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onListviewScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Adapter over week rows. It also owns a gesture detector for touches on the rows.
     */
    public class WeeksAdapter extends BaseAdapter implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelLists = new ArrayList<>();
        private CtripWeekViewBase mTmpView;
        private int mTotalWeekCount; // 总周数
        private boolean mIsShowfourLines;
        private int[] index;

        public WeeksAdapter(Context context, ArrayList<ArrayList<CalendarSelectViewHelper.CalendarModel>> calendarModelLists, int totalWeekCount, boolean isShowFourLines) {
            // The detector is created before the content is set, so it exists before any touch can
            // reach the adapter.
            this.mGestureDetector = new GestureDetector(context, new CalendarGestureListener());
            setContentData(calendarModelLists, totalWeekCount);
            mIsShowfourLines = isShowFourLines;
        }

        /**
         * Static accessor that lets code outside the adapter reach the private
         * getArrayListFromPosition.
         */
        static int accessArrayListFromPosition(WeeksAdapter adapter, int position, ArrayList list) {
            return adapter.getArrayListFromPosition(position, list);
        }


        private GestureDetector mGestureDetector;

        public class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            CalendarGestureListener() {}

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning true reports a tap as handled.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are not consumed, so the list keeps its own fling scrolling.
                return false;

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                // Scrolls are not consumed, so the list still scrolls normally.
                return false;

            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        }
    }

}
