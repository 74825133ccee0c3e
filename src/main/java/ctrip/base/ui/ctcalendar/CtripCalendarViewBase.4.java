package ctrip.base.ui.ctcalendar;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ctrip.android.calendar.R;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.base.ui.ctcalendar.model.CalendarLocalFestival;
import ctrip.base.ui.ctcalendar.model.CalendarLocateInfo;
import ctrip.base.ui.ctcalendar.model.FestivalInfo;
import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectHolderBaseView;
import ctrip.base.ui.ctcalendar.timepicker.CalendarTimeSelectHolderView;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectCallbackData;
import ctrip.base.ui.ctcalendar.timepicker.model.CalendarTimeSelectConfig;
import ctrip.base.ui.ctcalendar.timepicker.v2.CalendarTimeSelectHolderViewV2;
import ctrip.base.ui.ctcalendar.view.CalendarCustomListView;
import ctrip.base.ui.ctcalendar.view.ConfirmBtnTopView;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.UBTLogUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CtripCalendarViewBase extends CtripServiceFragment implements CtripSingleDialogFragmentCallBack, CtripHandleDialogFragmentEvent {

  public static ChangeQuickRedirect changeQuickRedirect;

  String dismissType;

  protected int nTotalMonth = 12;
  // week日历
  protected WeeksAdapter weeksAdapter;
  private ConfirmBtnTopView mConfirmBtnTopView;

  protected ArrayList<ArrayList<CalendarModel>> allDates = new ArrayList<ArrayList<CalendarModel>>();
  public static String DISMISSTYPE_CONFIRMBTN = "confirmbtn";


  //日历view根容器
  protected LinearLayout mContent;
  CalendarCustomListView mListView;
  protected boolean mIsDefaultDisable;
  private boolean isOpenViewCalendar = false;

  protected boolean mIsShowFourLines = false;
  protected CtripCalendarTheme mCalendarTheme;
  private CtripCalendarDialogDelegate mCalendarDialogDelegate;
  CtripCalendarModel mCalendarModel;

  private List<FestivalInfo> festivalList;

  String bizType;

  @Deprecated
  public void finishActivity() {
    dismissCalendar();
  }

  public void dismissCalendar() {
    // If a hotfix patch handles this call, its result is used and the body below is skipped. The
    // same guard opens every method here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30259, new Class[0]).isSupported) {
      return;
    }
    Activity mActivity = getActivity();
    // Nothing happens once the fragment is detached. In its own activity the activity finishes; in
    // a dialog the delegate dismisses, and the dismiss is skipped if no delegate is set.
    if (mActivity != null) {
      if (isInCalendarActivity()) {
        mActivity.finish();
      } else {
        if (mCalendarDialogDelegate != null)
          mCalendarDialogDelegate.dismissCalendar();
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 30248, new Class[]{Configuration.class}).isSupported) {
      return;
    }
    // The top margin is recomputed first, then the confirm button width. The adapter refresh comes
    // last so rows relayout against the new geometry.
    super.onConfigurationChanged(newConfig);
    changeCalendarMaginTop();
    if (null != mConfirmBtnTopView) {
      mConfirmBtnTopView.adaptaConfimBtnWidth();
    }
    requestAdapterDataChange();
  }

  public void initContentView(LayoutInflater inflater) {
    if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 30181, new Class[]{LayoutInflater.class}).isSupported) {
      return;
    }
    mContent = (LinearLayout) inflater.inflate(R.layout.common_calendar_layout_v2, null);
  }

  public void initWeekApapter() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30220, new Class[0]).isSupported) {
      return;
    }
    if (null == mListView) {
      return;
    }
    if (null == weeksAdapter) {
      weeksAdapter = new WeeksAdapter(getActivity(), allDates, nTotalMonth, mIsShowFourLines);
      // Any data change forces a relayout of the list so row heights follow the new week data.
      weeksAdapter.registerDataSetObserver(new DataSetObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30268, new Class[0]).isSupported) {
            return;
          }
          super.onChanged();
          if (mListView != null)
            mListView.requestLayout();
        }
      });
      // The footer must be added before setAdapter so the ListView wraps the adapter in a
      // HeaderViewListAdapter, which the visible-date getters cast to. It has zero height and the
      // page background, and the count check keeps it from being added twice.
      if (mListView.getFooterViewsCount() < 1) {
        View view = new View(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        view.setBackgroundColor(getResources().getColor(R.color.main_bg));
        mListView.addFooterView(view);
      }
      // This branch runs once, when the adapter is created. Later calls only notify, so the list
      // keeps its adapter and scroll state.
      mListView.setAdapter(weeksAdapter);
    } else {
      weeksAdapter.notifyDataSetChanged();
    }
    initListViewFooterTips();
  }

  void onConfirmButtonClick() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30198, new Class[0]).isSupported) {
      return;
    }
    // Recording the dismiss type lets the close log report that the confirm button closed the
    // calendar.
    setDismissType(DISMISSTYPE_CONFIRMBTN);
  }

  public void onConfirmButtonClickFinishActivity() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30200, new Class[0]).isSupported) {
      return;
    }
    dismissCalendar();
  }

  boolean isSupportSlidingSelectedStyleTypeTips() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30252, new Class[0]);
    if (result.isSupported)
      return (Boolean) result.result;

    // Tips show only when sliding selection is on and tip text exists.
    return !TextUtils.isEmpty(mSelectedStyleTypeTips) && isSupportSlidingSelection;
  }

  public void initToday() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30206, new Class[0]).isSupported) {
      return;
    }
    if (null == mCalendarModel)
      return;
    // The return value is discarded; only the tips are applied.
    mCalendarModel.getCurrentDate();
    setTipText(mCalendarModel.getTipsMessage(),
            mCalendarModel.getTipsMessageColor(), mCalendarModel.getTipsIconType());
  }

  public CtripWeekViewBase getCtripWeekView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30210, new Class[0]);
    if (result.isSupported) {
      return (CtripWeekViewBase) result.result;
    }
    if (getActivity() != null) {
      // A theme is required to draw weeks, so a missing one fails loudly instead of building a
      // broken view. A detached fragment returns null.
      if (mCalendarTheme == null) {
        throw new NullPointerException("calendar theme can not be null");
      }
      return new CtripWeekViewBase(getActivity(), mCalendarTheme, mIsShowFourLines, mIsDefaultDisable, mCalendarModel, this);
    }
    return null;
  }

  public Calendar[] getVisibleDateRange() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30263, new Class[0]);
    if (result.isSupported) {
      return (Calendar[]) result.result;
    }
    if (mListView == null || mListView.getAdapter() == null) {
      return new Calendar[]{null, null};
    }
    // The ListView wraps its adapter in a HeaderViewListAdapter because initWeekApapter adds a
    // footer before setAdapter. That is why this cast holds; a list without that footer would fail
    // here.
    WeeksAdapter wrappedAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();

    Calendar startCalendar = null;
    Calendar endCalendar = null;
    int firstVisiblePosition = mListView.getFirstVisiblePosition();
    int lastVisiblePosition = mListView.getLastVisiblePosition();
    // Walks only rows currently on screen. The start is the first in-month date seen and the end
    // is the last. Leading and trailing days from neighbouring months are skipped, so both ends
    // stay null when no such date is visible.
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      ArrayList<CalendarModel> tempList = new ArrayList<CalendarModel>();
      // Status 1 marks a row that holds dates; other statuses are kept here with their list so
      // callers can tell rows apart.
      int status = WeeksAdapter.getDatesAtPosition(wrappedAdapter, i, tempList);

      // 1 marks a row that holds dates
      if (status == 1) {
        if (!tempList.isEmpty()) {
          for (CalendarModel model : tempList) {
            if (model.isWithinCurrentMonth()) {
              if (startCalendar == null)
                startCalendar = model.getCalendar();

              endCalendar = model.getCalendar();
            }

          }
        }
      }
    }

    return new Calendar[]{startCalendar, endCalendar};
  }

  public List<Pair<Integer, List<CalendarModel>>> getCurrentVisibleItemList() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30262, new Class[0]);
    if (result.isSupported) {
      return (List) result.result;
    }
    if (mListView == null || mListView.getAdapter() == null) {
      return new ArrayList<Pair<Integer, List<CalendarModel>>>();
    }
    WeeksAdapter wrappedAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();
    List<Pair<Integer, List<CalendarModel>>> arrayList = new ArrayList<Pair<Integer, List<CalendarModel>>>();

    int firstVisiblePosition = mListView.getFirstVisiblePosition();
    int lastVisiblePosition = mListView.getLastVisiblePosition();
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      ArrayList<CalendarModel> tempList = new ArrayList<CalendarModel>();
      int status = WeeksAdapter.getDatesAtPosition(wrappedAdapter, i, tempList);
      Pair<Integer, List<CalendarModel>> pair = new Pair<Integer, List<CalendarModel>>(status, tempList);
      arrayList.add(pair);
    }
    return arrayList;
  }

  public List<ArrayList<CalendarModel>> getCurrentVisibleDates() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30261, new Class[0]);
    if (result.isSupported) {
      return (List) result.result;
    }
    if (mListView == null || mListView.getAdapter() == null) {
      return new ArrayList<ArrayList<CalendarModel>>();
    }
    WeeksAdapter wrappedAdapter = (WeeksAdapter) ((HeaderViewListAdapter) mListView.getAdapter()).getWrappedAdapter();
    List<ArrayList<CalendarModel>> arrayList = new ArrayList<ArrayList<CalendarModel>>();

    int firstVisiblePosition = mListView.getFirstVisiblePosition();
    int lastVisiblePosition = mListView.getLastVisiblePosition();
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      ArrayList<CalendarModel> tempList = new ArrayList<CalendarModel>();
      int status = WeeksAdapter.getDatesAtPosition(wrappedAdapter, i, tempList);

      // Only date rows with at least one date are returned.
      if (status == 1) {
        if (!tempList.isEmpty()) {
          arrayList.add(tempList);
        }
      }
    }
    return arrayList;
  }

  boolean isInCalendarActivity() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30258, new Class[0]);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return getActivity() instanceof CalendarSelectActivity;
  }

  void onCloseButtonClickLog() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30243, new Class[0]).isSupported) {
      return;
    }
    Map<String, Object> logMap = getLogMap();
    logMap.put("scroll", "v");
    UBTLogUtil.logMetric("o_bbz_calendar_btn_close", 0.0f, logMap);
  }

  /**
   * Every log shares biztype and a mode: "layer" for the overlay calendar, "page" otherwise.
   */
  public Map<String, Object> getLogMap() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30244, new Class[0]);
    if (result.isSupported) {
      return (Map<String, Object>) result.result;
    }
    Map<String, Object> logMap = new HashMap<String, Object>();
    logMap.put("biztype", bizType);
    if (isOpenViewCalendar) {
      logMap.put("mode", "layer");
    } else {
      logMap.put("mode", "page");
    }
    return logMap;
  }

  void onClosePagerLog() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30241, new Class[0]).isSupported) {
      return;
    }
    // Logs a close only when a dismiss reason was recorded, such as the confirm button.
    if (dismissType != null) {
      Map<String, Object> logMap = getLogMap();
      logMap.put("scroll", "v");
      logMap.put("dismissType", dismissType);
      UBTLogUtil.logAction("c_platform_calendar_close", logMap);
    }
  }

  void addCoverFloatView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30189, new Class[0]).isSupported) {
      return;
    }
    // Without a time-select config no picker is built and the container stays as it was.
    if (this.initTimeSelectConfig == null) {
      return;
    }
    UBTLogUtil.logTrace("o_platform_time_call", null);
    mFloatViewContainer.setVisibility(View.VISIBLE);
    // Type 1 uses the V2 picker and leaves the start and end times as given. Other types need
    // "HH:mm" style strings.
    if (this.initTimeSelectConfig.type == 1) {
      timeSelectHolderView = new CalendarTimeSelectHolderViewV2(mFloatViewContainer.getContext());
    } else {
      // A missing start time, or one without ":", becomes the current hour on the hour. For
      // example, 14:37 gives "14:00".
      if (TextUtils.isEmpty(this.initTimeSelectConfig.startTime) || !this.initTimeSelectConfig.startTime.contains(":")) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:00");
        dateFormat.setTimeZone(TimeZone.getDefault());
        this.initTimeSelectConfig.startTime = dateFormat.format(DateUtil.getCurrentCalendar().getTime());
      }
      // A missing or malformed end time copies the start, giving a zero-length range by default.
      if (TextUtils.isEmpty(this.initTimeSelectConfig.endTime) || !this.initTimeSelectConfig.endTime.contains(":")) {
        this.initTimeSelectConfig.endTime = this.initTimeSelectConfig.startTime;
      }
      timeSelectHolderView = new CalendarTimeSelectHolderView(mFloatViewContainer.getContext());
    }
    // Clears the container so only one picker holder is ever shown.
    mFloatViewContainer.removeAllViews();
    mFloatViewContainer.addView(timeSelectHolderView);
  }

  int getBottomViewContainerHeight() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30199, new Class[0]);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    int specialDateTipsContainerHeight = 0;
    // A hidden or absent bottom container counts as height 0.
    if ( mBottomViewContainer != null && mBottomViewContainer.getVisibility() == View.VISIBLE) {
      specialDateTipsContainerHeight = mBottomViewContainer.getHeight();
    }
    return specialDateTipsContainerHeight;
  }

  /**
   * 关闭扩展状态的滑动选时组件
   */
  void closeExtendTimeSelecView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30192, new Class[0]).isSupported) {
      return;
    }
    if (this.timeSelectHolderView != null) {
      this.timeSelectHolderView.onExtendStateChange(false);
    }
  }

  CtripWeekViewBase findWeekViewFromItemView(View top) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{top}, this, changeQuickRedirect, false, 30233, new Class[]{View.class});
    if (result.isSupported) {
      return (CtripWeekViewBase) result.result;
    }
    CtripWeekViewBase weekViewBase = null;
    // A list item is either the week view itself or a row whose tag holds the view holder.
    // Anything else, including null, gives null.
    if (top instanceof CtripWeekViewBase) {
      weekViewBase = (CtripWeekViewBase) top;
    } else if(top!=null&&top.getTag() instanceof WeeksAdapter.WeekViewHolder){
      weekViewBase = ((WeeksAdapter.WeekViewHolder) top.getTag()).weekView;
    }
    return weekViewBase;
  }


  protected FrameLayout mBottomViewContainer;
  boolean isSupportSlidingSelection;
  FrameLayout mFloatViewContainer;
  CalendarTimeSelectConfig initTimeSelectConfig;
  private CalendarToastPopupWindow singlePopupWindow;
  String mSelectedStyleTypeTips;
  CalendarTimeSelectHolderBaseView timeSelectHolderView;


  public void loadData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30219, new Class[0]).isSupported) {
      return;
    }

    if (getActivity() == null) {
      return;
    }
    // Dates are built only once. A non-empty allDates is kept as is, so min, max and current from
    // the extras apply only on the first load.
    if (allDates.size() == 0) {
      CtripCalendarModel calendarModel = null;
      Calendar minCalendar = null;
      Calendar maxCalendar = null;
      Calendar currentCalendar = null;
      if (mExtraData != null) {
        calendarModel = (CtripCalendarModel) mExtraData.getSerializable("key_CtripCalendarModel");
      }
      if (calendarModel != null) {
        minCalendar = calendarModel.getmMinDate();
        maxCalendar = calendarModel.getmMaxDate();
        currentCalendar = calendarModel.getCurrentDate();
      }

      // Without a model current date, the calendar centres on the current time. Null min and max
      // are passed through as is.
      allDates = CalendarSelectViewHelper.getInstance().getAllDates(
              currentCalendar == null ? CtripTime.getCurrentCalendar() : currentCalendar, minCalendar,
              maxCalendar);

    }
  }

  public void onCalendarTimeSelectConfimClickCallback(
          CalendarTimeSelectCallbackData data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30191, new Class[]{CalendarTimeSelectCallbackData.class}).isSupported) {
      return;
    }
    setDismissType(DISMISSTYPE_CONFIRMBTN);
  }


  void dimssSinglePopupWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30251, new Class[0]).isSupported) {
      return;
    }
    // Errors from dismissing are swallowed so closing the popup never throws.
    try {
      if (singlePopupWindow != null && singlePopupWindow.isShowing()) {
        singlePopupWindow.dismiss();
      }
    } catch (Exception e) {
    }
  }


  /**
   * 获得要显示PopupWindow的parentView
   *
   * @return
   */
  View getPopupWindowParentView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30260, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Before onCreateView returns a view, the inflated content root serves as the popup anchor.
    if (getView() == null) {
      return mContent;
    }
    return getView();
  }

  public List<FestivalInfo> getFestivalList(boolean isCtripLocal, CalendarLocateInfo info) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isCtripLocal ? (byte) 1 : (byte) 0), info}, this, changeQuickRedirect, false, 30253, new Class[]{boolean.class, CalendarLocateInfo.class});
    if (proxyResult.isSupported) {
      return (List<FestivalInfo>) proxyResult.result;
    }

    // Only the local festival config is searched. The lookup needs a non-empty bizType and a
    // non-null info. The first entry whose bizType matches wins at the most specific level, in the
    // order city, then province, then country. When nothing matches, or the config is absent or
    // empty, null is returned.
    if (isCtripLocal) {
      List<FestivalInfo> result = new ArrayList<FestivalInfo>();
      CtripMobileConfigManager.CtripMobileConfigModel calendarConfig = CtripMobileConfigManager.getMobileConfigModelByCategory("LocalFestival");
      if (calendarConfig != null) {
        String festivalString = calendarConfig.configJSON().optString("LocalFestival");
        if (!TextUtils.isEmpty(festivalString)) {
          List<CalendarLocalFestival> localFestivalList = JSON.parseArray(festivalString, CalendarLocalFestival.class);
          if (localFestivalList != null && !localFestivalList.isEmpty() && !TextUtils.isEmpty(this.bizType)) {

            // City is tried first, so a city entry overrides province and country entries for the
            // same bizType.
            if (!TextUtils.isEmpty(info.cityId)) {
              for (int i = 0; i < localFestivalList.size(); i++) {
                CalendarLocalFestival temp = localFestivalList.get(i);
                if (!TextUtils.isEmpty(temp.bizType) && temp.bizType.equals(bizType)) {
                  if (!TextUtils.isEmpty(temp.cityId) && temp.cityId.equals(info.cityId)) {
                    return temp.festivalList;
                  }
                }
              }
            }

            // Province is reached only when no city entry matched.
            if (!TextUtils.isEmpty(info.provinceId)) {
              for (int i = 0; i < localFestivalList.size(); i++) {
                CalendarLocalFestival temp = localFestivalList.get(i);
                if (!TextUtils.isEmpty(temp.bizType) && temp.bizType.equals(bizType)) {
                  if (!TextUtils.isEmpty(temp.provinceId) && temp.provinceId.equals(info.provinceId)) {
                    return temp.festivalList;
                  }
                }
              }
            }

            // Country is the last fallback before returning null.
            if (!TextUtils.isEmpty(info.countryId)) {
              for (int i = 0; i < localFestivalList.size(); i++) {
                CalendarLocalFestival temp = localFestivalList.get(i);
                if (!TextUtils.isEmpty(temp.bizType) && temp.bizType.equals(bizType)) {
                  if (!TextUtils.isEmpty(temp.countryId) && temp.countryId.equals(info.countryId)) {
                    return temp.festivalList;
                  }
                }
              }
            }
          }

        }
      }
    }
    return null;
  }
}
