package com.ctrip.minotro.aphone.ui.home.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel;
import com.Hotel.MinoTro.sender.model.entity.im.NotifyEntity;
import com.Hotel.MinoTro.sender.model.entity.main.LearnItem;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType;
import com.Hotel.MinoTro.sender.model.request.comment.GetThreePartCommentListRequestType;
import com.Hotel.MinoTro.sender.model.request.im.GetNotifyRequestType;
import com.Hotel.MinoTro.sender.model.request.main.QueryAuditOrdersRequestType;
import com.Hotel.MinoTro.sender.model.request.order.QueryUnProcessOrderListRequest;
import com.Hotel.MinoTro.sender.model.response.GetHTRedirectPageResponseType;
import com.Hotel.MinoTro.sender.model.response.comment.GetThreePartCommentListResponseType;
import com.Hotel.MinoTro.sender.model.response.im.GetNotifyResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetLeaningMapsResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryAuditOrdersResponseType;
import com.Hotel.MinoTro.sender.model.response.main.ToDoResponse;
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.adapter.AuditListAdapter;
import com.ctrip.minotro.aphone.ui.home.adapter.LearnListAdapter;
import com.ctrip.minotro.aphone.ui.home.adapter.OpenWorkTabAdapter;
import com.ctrip.minotro.aphone.ui.home.adapter.ToDoListAdapter;
import com.ctrip.minotro.aphone.ui.home.card.AppGridView;
import com.ctrip.minotro.aphone.ui.home.card.HotelTipsView;
import com.ctrip.minotro.aphone.ui.home.card.MainHeader;
import com.ctrip.minotro.aphone.ui.home.card.datacenter.BaseDataCenter;
import com.ctrip.minotro.aphone.ui.home.event.EbkDecreaseToDoNumEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshToDoListEvent;
import com.ctrip.minotro.aphone.ui.home.model.AuditItem;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.ui.home.model.ToDoItem;
import com.ctrip.minotro.aphone.ui.home.view.HomeWorkTabView;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.storage.Storage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import ctrip.foundation.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 首页相关操作封装
 */

public class MainHelper {

    /**
     * Page size sent with the order, notification and comment requests. It is also the cap on how
     * many merged to-do rows applyToDoResponse gives the adapter.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Keys into the persisted "work_table_setting" map. getWorkTabSetting reports "T" for a key
     * with no stored value, so a section counts as shown until saveWorkTabSetting stores something
     * else.
     */
    public static final String TODO_SHOW_KEY = "TODO_SHOW";
    public static final String ORDER_SHOW_KEY = "ORDER_SHOW";
    public static final String NOTIFY_SHOW_KEY = "NOTIFY_SHOW";
    public static final String COMMENT_SHOW_KEY = "COMMENT_SHOW";
    public static final String AUDIT_SHOW_KEY = "AUDIT_SHOW";
    public static final String LEARNMAP_SHOW_KEY = "LEARNMAP_SHOW";

    /**
     * Created on the first getInstance call and returned by every later call. It keeps the views
     * and adapters passed to the setters until they are replaced.
     */
    private static MainHelper instance;
    private SmartRefreshLayout refreshLayout;
    /**
     * Sum of the server-reported totals from the last to-do load, not the number of rows shown.
     * removeItemByKey compares it with 5 to choose between a full reload and a badge decrement.
     */
    private int toDoCount;
    private int learnCount;
    /**
     * Number of audit rows after FG orders are split into one row per room, so it can differ from
     * auditTotal.
     */
    private int auditCount;
    /**
     * Total reported by the server in the last successful audit response.
     */
    private int auditTotal;
    private boolean toDoEnabled;
    private boolean learnEnabled;
    private AppGridView appGridView;
    private MainHeader mainHeader;
    private String selectedTab;
    private BaseDataCenter dataCenter;
    private HotelTipsView hotelTipsView;
    private HomeWorkTabView workTabView;
    private OpenWorkTabAdapter openWorkTabAdapter;
    private ViewPager2 viewPager;
    private List<ToDoItem> toDoItems;
    private AuditListAdapter auditAdapter;
    private ToDoListAdapter toDoAdapter;
    private List<AuditItem> auditItems;
    private List<LearnItem> learnItems;
    private LearnListAdapter learnAdapter;

    public String getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Time in milliseconds of the last to-do load that passed the frequency check. It starts at 0
     * and is handed to AntiQuickRequestHelper.isRequestTooFrequent.
     */
    private long lastRefreshTime = 0;

    private MainHelper() {
    }

    public static MainHelper getInstance() {
        if (instance == null) {
            instance = new MainHelper();
        }
        return instance;
    }

    public AppGridView getAppGridView() {
        return appGridView;
    }

    public void setAppGridView(AppGridView appGridView) {
        this.appGridView = appGridView;
    }

    public List<AuditItem> getAuditItems() {
        return auditItems;
    }

    public void setAuditItems(List<AuditItem> auditItems) {
        this.auditItems = auditItems;
    }

    public AuditListAdapter getAuditAdapter() {
        return auditAdapter;
    }

    public void setAuditAdapter(AuditListAdapter auditAdapter) {
        this.auditAdapter = auditAdapter;
    }

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public int getAuditTotal() {
        return auditTotal;
    }

    public void setAuditTotal(int auditTotal) {
        this.auditTotal = auditTotal;
    }

    /**
     * Jumps without animation. Any exception, such as viewPager not yet being set, is printed and
     * then ignored.
     */
    public void switchTab(int index) {
        try {
            viewPager.setCurrentItem(index, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataCenter(BaseDataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    public boolean isToDoEnabled() {
        return toDoEnabled;
    }

    public void setToDoEnabled(boolean toDoEnabled) {
        this.toDoEnabled = toDoEnabled;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void setWorkTabView(HomeWorkTabView workTabView) {
        this.workTabView = workTabView;
    }

    public BaseDataCenter getDataCenter() {
        return dataCenter;
    }

    public void setHotelTipsView(HotelTipsView hotelTipsView) {
        this.hotelTipsView = hotelTipsView;
    }

    public HomeWorkTabView getWorkTabView() {
        return workTabView;
    }

    public HotelTipsView getHotelTipsView() {
        return hotelTipsView;
    }

    public List<LearnItem> getLearnItems() {
        return learnItems;
    }

    public void setLearnItems(List<LearnItem> learnItems) {
        this.learnItems = learnItems;
    }

    public LearnListAdapter getLearnAdapter() {
        return learnAdapter;
    }

    public void setLearnAdapter(LearnListAdapter learnAdapter) {
        this.learnAdapter = learnAdapter;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public MainHeader getMainHeader() {
        return mainHeader;
    }

    public void setMainHeader(MainHeader mainHeader) {
        this.mainHeader = mainHeader;
    }

    public OpenWorkTabAdapter getOpenWorkTabAdapter() {
        return openWorkTabAdapter;
    }

    public void setOpenWorkTabAdapter(OpenWorkTabAdapter openWorkTabAdapter) {
        this.openWorkTabAdapter = openWorkTabAdapter;
    }

    public void setLearnEnabled(boolean learnEnabled) {
        this.learnEnabled = learnEnabled;
    }

    public boolean isLearnEnabled() {
        return learnEnabled;
    }

    /**
     * The date string is converted by DateUtil.getShowWeekByDate5 before it is sent. The callback
     * replaces the audit rows, the audit badge and both audit counters.
     */
    public void loadAuditOrders(String date) {
        QueryAuditOrdersRequestType requestType = new QueryAuditOrdersRequestType();
        requestType.date = DateUtil.getShowWeekByDate5(date);
        // 请求审核订单
        EbkSender.queryAuditOrders(EbkAppGlobal.getApplicationContext(), requestType, new EbkSenderCallback<QueryAuditOrdersResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull QueryAuditOrdersResponseType response) {
                return handleAuditResponse(context, (QueryAuditOrdersResponseType) response);
            }

            // Clears and refills the adapter's own list in place. Orders with paymentType "PP"
            // become one row each. "FG" orders with a rooms list become one row per room. Any
            // other order is dropped. For example, one PP order plus one FG order with 3 rooms
            // gives 4 rows, so auditCount is 4 while auditTotal takes response.total.
            private boolean handleAuditResponse(Context context, @NonNull QueryAuditOrdersResponseType response) {
                auditAdapter.getItems().clear();
                if (response.orders != null && response.orders.size() > 0) {
                    for (AuditItem item : response.orders) {
                        if ("PP".equals(item.paymentType)) {
                            auditAdapter.getItems().add(item);
                        } else if ("FG".equals(item.paymentType) && item.rooms != null) {
                            for (AuditItem.AuditRoomEntity room : item.rooms) {
                                AuditItem subItem = copyAuditItemForRoom(item, room);
                                auditAdapter.getItems().add(subItem);
                            }
                        }
                    }
                }
                auditAdapter.notifyDataSetChanged();
                workTabView.setAuditNum(auditAdapter.getItems().size());
                auditCount = auditAdapter.getItems().size();
                auditTotal = response.total;
                return false;
            }

            // On failure the rows are cleared and the badge and auditCount drop to 0. The
            // callback's default failure handling then runs through super.
            @Override
            public boolean onFail(Context context, RetApiException e) {
                auditAdapter.getItems().clear();
                auditAdapter.notifyDataSetChanged();
                workTabView.setAuditNum(0);
                auditCount = 0;
                return super.onFail(context, e);
            }
        });
    }

    /**
     * Builds one audit row for a single room. Order-level fields come from the parent order.
     * orderId, clientName, hotel, check-in type and status, enableAudit, fgid, roomNo and
     * confirmNo come from the room. Fields not assigned here keep the defaults of a new AuditItem.
     */
    private AuditItem copyAuditItemForRoom(AuditItem auditItem, AuditItem.AuditRoomEntity room) {
        AuditItem subItem = new AuditItem();
        subItem.bookingDate = auditItem.bookingDate;
        subItem.orderId = room.orderid;
        subItem.roomCount = auditItem.roomCount;
        subItem.guestCount = auditItem.guestCount;
        subItem.nights = auditItem.nights;
        subItem.arrival = auditItem.arrival;
        subItem.departure = auditItem.departure;
        subItem.arrivalEarliest = auditItem.arrivalEarliest;
        subItem.arrivalLatest = auditItem.arrivalLatest;
        subItem.paymentType = auditItem.paymentType;
        subItem.clientName = room.clientName;
        subItem.roomName = auditItem.roomName;
        subItem.isCreditOrder = auditItem.isCreditOrder;
        subItem.hotel = room.hotel;
        subItem.orderstatus = auditItem.orderstatus;
        subItem.checkInType = room.checkInType;
        subItem.checkInStatus = room.checkInStatus;
        subItem.enableAudit = room.enableAudit;
        subItem.earlyMorningOrder = auditItem.earlyMorningOrder;
        subItem.otoken = auditItem.otoken;
        subItem.fgid = room.fgid;
        subItem.roomNo = room.roomNo;
        subItem.confirmNo = room.confirmNo;
        return subItem;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Loads the learning maps into learnAdapter. Both success and failure end with
     * notifyDataSetChanged.
     */
    public void loadLearnMaps() {
        EbkSender.getLeaningMaps(FEbkBaseApplicationImpl.mContext, new EbkSenderCallback<GetLeaningMapsResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetLeaningMapsResponseType response) {
                return handleLearnMapsResponse(context, (GetLeaningMapsResponseType) response);
            }

            private boolean handleLearnMapsResponse(Context context, @NonNull GetLeaningMapsResponseType response) {
                learnAdapter.getItems().clear();
                if (response.leaningMaps != null && response.leaningMaps.size() > 0) {
                    // A blank LearnItem is inserted at position 0 of the response list, which then
                    // becomes the adapter's list. n maps therefore give n+1 items, with real maps
                    // starting at position 1. A null or empty list leaves the adapter empty, with
                    // no blank item.
                    response.leaningMaps.add(0, new LearnItem());
                    learnAdapter.setItems( response.leaningMaps );
                }
                learnAdapter.notifyDataSetChanged();
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                learnAdapter.getItems().clear();
                learnAdapter.notifyDataSetChanged();
                return super.onFail(context, e);
            }
        });
    }

    public void setToDoAdapter(ToDoListAdapter toDoAdapter) {
        this.toDoAdapter = toDoAdapter;
    }

    @SuppressLint("CheckResult")
    public void loadToDoList() {

        // Calls that come too soon after the last accepted one return without sending anything.
        // The interval is decided by AntiQuickRequestHelper.
        if (AntiQuickRequestHelper.isRequestTooFrequent(lastRefreshTime)) {
            return;
        }
        // The timestamp is taken before any request is built. A later call inside the interval is
        // dropped even if this load fails.
        lastRefreshTime = System.currentTimeMillis();

        // An empty permission list grants both the order and comment sections. Otherwise each
        // section needs a permission whose ModuleName matches. For example, permissions holding
        // only HOTEL_FEEDBACK give orderPermission false and commentPermission true.
        boolean orderPermission = false;
        if (Storage.getPermissions().size() == 0) {
            orderPermission = true;
        }
        // Copies orderPermission before the loop below can change it, so the value is true only
        // when the permission list is empty.
        boolean commentPermission = orderPermission;
        for (Permission permission : Storage.getPermissions()) {
            if ("ORDER_PROCESS".equals(permission.ModuleName)) {
                orderPermission = true;
                break;
            }
        }
        for (Permission permission : Storage.getPermissions()) {
            if ("HOTEL_FEEDBACK".equals(permission.ModuleName)) {
                commentPermission = true;
                break;
            }
        }
        // 未处理订单
        Observable<QueryUnProcessOrderListResponse> orderObservable = Observable.just(new QueryUnProcessOrderListResponse());
        // The default observable emits an empty response, so the zip below still fires when this
        // section is hidden or not permitted. The real request is used only when the setting is
        // "T", the permission exists and the current home role allows orders.
        if (MainHelper.getInstance().getWorkTabSetting(ORDER_SHOW_KEY).equals("T")
                && orderPermission
                && Storage.getCurrentHomeRole().permission.order) {
            QueryUnProcessOrderListRequest queryUnProcessOrderListRequest = new QueryUnProcessOrderListRequest();
            // Always asks for the first page. applyToDoResponse adds the server's total to the
            // badge even though only this page's rows are listed.
            queryUnProcessOrderListRequest.pageInfo.pageIndex = 0;
            queryUnProcessOrderListRequest.pageInfo.pageSize = MainHelper.PAGE_SIZE;
            // The string only starts the chain. The request is sent when the zip subscribes, which
            // happens on an io thread because of subscribeOn below. Each source emits exactly one
            // item per subscription.
            orderObservable = Observable.just("sendQueryUnProcessOrderListService").flatMap(
                    new Function<String, Observable<QueryUnProcessOrderListResponse>>() {
                        @Override
                        public Observable<QueryUnProcessOrderListResponse> apply(@NonNull String s) throws Exception {
                            return createOrderObservable(s);
                        }

                        private Observable<QueryUnProcessOrderListResponse> createOrderObservable(@NonNull String s) {
                            Observable<QueryUnProcessOrderListResponse> listObservable = Observable.create(new ObservableOnSubscribe<QueryUnProcessOrderListResponse>() {
                                @Override
                                public void subscribe(@NonNull ObservableEmitter<QueryUnProcessOrderListResponse> emitter) throws Exception {
                                    EbkSender.sendQueryUnProcessOrderListService(FEbkBaseApplicationImpl.mContext, queryUnProcessOrderListRequest, new EbkSenderCallback<QueryUnProcessOrderListResponse>() {
                                        @Override
                                        public boolean onSuccess(Context context, @NonNull QueryUnProcessOrderListResponse response) {
                                            return handleOrderResponse(context, (QueryUnProcessOrderListResponse) response);
                                        }

                                        private boolean handleOrderResponse(Context context, @NonNull QueryUnProcessOrderListResponse response) {
                                            emitter.onNext(response);
                                            return false;
                                        }

                                        @Override
                                        public boolean onFail(Context context, RetApiException e) {
                                            // A failure emits an empty response instead of an
                                            // error, so one failed section does not cancel the zip
                                            // for the other two.
                                            emitter.onNext(new QueryUnProcessOrderListResponse());
                                            return super.onFail(context, e);
                                        }
                                    });
                                }
                            });
                            return listObservable;
                        }
                    }
            );
        }

        //通知
        Observable<GetNotifyResponseType> notifyObservable = Observable.just(new GetNotifyResponseType());
        // Notifications are loaded only when the notify setting is "T" and the current home role
        // allows them. No module permission is checked for this section.
        if (MainHelper.getInstance().getWorkTabSetting(NOTIFY_SHOW_KEY).equals("T")
                && Storage.getCurrentHomeRole().permission.notify) {
            GetNotifyRequestType getNotifyRequestType = new GetNotifyRequestType();
            // Fixed query values: first page, PAGE_SIZE rows, status 0 and platform "apphome".
            getNotifyRequestType.query.platform = "apphome";
            getNotifyRequestType.query.status = 0;
            getNotifyRequestType.query.pageindex = 0;
            getNotifyRequestType.query.pagesize = MainHelper.PAGE_SIZE;
            notifyObservable = Observable.just("getNotify").flatMap(new Function<String, Observable<GetNotifyResponseType>>() {
                @Override
                public Observable<GetNotifyResponseType> apply(@NonNull String s) throws Exception {
                    return createNotifyObservable(s);
                }

                private Observable<GetNotifyResponseType> createNotifyObservable(@NonNull String s) {
                    Observable<GetNotifyResponseType> listObservable = Observable.create(new ObservableOnSubscribe<GetNotifyResponseType>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<GetNotifyResponseType> emitter) throws Exception {
                            EbkSender.getTodoNotify(FEbkBaseApplicationImpl.mContext, getNotifyRequestType, new EbkSenderCallback<GetNotifyResponseType>() {
                                @Override
                                public boolean onSuccess(Context context, @NonNull GetNotifyResponseType response) {
                                    return handleNotifyResponse(context, (GetNotifyResponseType) response);
                                }

                                private boolean handleNotifyResponse(Context context, @NonNull GetNotifyResponseType response) {
                                    emitter.onNext(response);
                                    return false;
                                }

                                @Override
                                public boolean onFail(Context context, RetApiException e) {
                                    // As with orders, failure emits an empty response so the zip
                                    // still produces a result.
                                    emitter.onNext(new GetNotifyResponseType());
                                    return super.onFail(context, e);
                                }
                            });
                        }
                    });
                    return listObservable;
                }
            });
        }

        // 未回复留评
        Observable<GetThreePartCommentListResponseType> commentObservable = Observable.just(new GetThreePartCommentListResponseType());
        // Needs the comment setting, commentPermission and the role's comment flag. If any of them
        // is missing, an empty response takes the place of the request.
        if (MainHelper.getInstance().getWorkTabSetting(COMMENT_SHOW_KEY).equals("T") && commentPermission
                && Storage.getCurrentHomeRole().permission.comment) {
            GetThreePartCommentListRequestType commentListRequestType = new GetThreePartCommentListRequestType(
                    GetThreePartCommentListRequestType.Channel.CTRIP,
                    GetThreePartCommentListRequestType.SlideType.UN_REPLY, 1
            );
            // Only the page size is set here. The remaining query values come from the constructor
            // arguments above.
            commentListRequestType.pagesize = MainHelper.PAGE_SIZE;
            //查询时间范围：一个月
            Calendar calendarEnd = Calendar.getInstance();
            // The range runs from one month before today up to today, formatted with the device's
            // default locale. When today's day does not exist in the previous month, for example
            // the 31st, Calendar clamps the start date to that month's last day.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            commentListRequestType.enddate = df.format(calendarEnd.getTime());
            calendarEnd.add(Calendar.MONTH, -1);
            commentListRequestType.startdate = df.format(calendarEnd.getTime());

            commentObservable = Observable.just("getThreePartCommentList").flatMap(new Function<String, Observable<GetThreePartCommentListResponseType>>() {
                @Override
                public Observable<GetThreePartCommentListResponseType> apply(@NonNull String s) throws Exception {
                    return createCommentObservable(s);
                }

                private Observable<GetThreePartCommentListResponseType> createCommentObservable(@NonNull String s) {
                    Observable<GetThreePartCommentListResponseType> listObservable = Observable.create(new ObservableOnSubscribe<GetThreePartCommentListResponseType>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<GetThreePartCommentListResponseType> emitter) throws Exception {
                            EbkSender.getThreePartCommentList(FEbkBaseApplicationImpl.mContext, commentListRequestType, new EbkSenderCallback<GetThreePartCommentListResponseType>() {
                                @Override
                                public boolean onSuccess(Context context, @NonNull GetThreePartCommentListResponseType response) {
                                    return handleCommentResponse(context, (GetThreePartCommentListResponseType) response);
                                }

                                private boolean handleCommentResponse(Context context, @NonNull GetThreePartCommentListResponseType response) {
                                    emitter.onNext(response);
                                    return false;
                                }

                                @Override
                                public boolean onFail(Context context, RetApiException e) {
                                    // Failure emits an empty comment response, keeping the other
                                    // two sections' results.
                                    emitter.onNext(new GetThreePartCommentListResponseType());
                                    return super.onFail(context, e);
                                }
                            });
                        }
                    });
                    return listObservable;
                }
            });
        }

        Observable.zip(orderObservable, notifyObservable, commentObservable,
                        (page1Response, notifyResponse, page2Response) -> buildToDoResponse(page1Response, notifyResponse, page2Response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ToDoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ToDoResponse toDoResponse) {
                        applyToDoResponse(toDoResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.toString();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Flattens the sections into rows in a fixed order: orders, then notifications, then comments.
     * The badge number is the sum of each non-empty section's server total, not the row count. For
     * example, 20 orders (total 35), 5 notifications (total 5) and 3 comments (total 3) give 28
     * rows. After the cap the adapter shows only the 20 orders, while the badge reads 43.
     */
    private void applyToDoResponse(ToDoResponse response) {
        List<ToDoItem> toDoItemList = new ArrayList<>();
        int num = 0;

        // A section adds rows and to its total only if its list is non-empty. The empty
        // placeholder responses used for skipped or failed sections add nothing.
        if (response.orderResp != null && response.orderResp.getOrderList().size() > 0) {
            Stream.of(response.orderResp.getOrderList()).forEach(value -> addOrderItem(toDoItemList, value));
            num += response.orderResp.total;
        }
        if (response.notifyResp != null && response.notifyResp.notifyList != null && response.notifyResp.notifyList.size() > 0) {
            Stream.of(response.notifyResp.notifyList).forEach(value -> addNotifyItem(toDoItemList, value));
            num += response.notifyResp.totalCount;
        }
        if (response.commentResp != null && response.commentResp.commentlist != null && response.commentResp.commentlist.size() > 0) {
            Stream.of(response.commentResp.commentlist).forEach(value -> addCommentItem(toDoItemList, value));
            num += response.commentResp.commentount;
        }
        // The adapter's existing list is cleared and refilled in place rather than replaced.
        toDoAdapter.getItems().clear();
        if (toDoItemList.size() <= MainHelper.PAGE_SIZE) {
            toDoAdapter.getItems().addAll(toDoItemList);
        } else {
            toDoAdapter.getItems().addAll(toDoItemList.subList(0, MainHelper.PAGE_SIZE));
        }
        toDoAdapter.notifyDataSetChanged();

        workTabView.setToDoNum(num);
        setToDoCount(num);
    }

    /**
     * After removing the row, every remaining row from position 0 is rebound, not just the ones
     * after the removed index.
     */
    private void removeToDoAt(int index) {
        toDoItems.remove(index);
        toDoAdapter.notifyItemRemoved(index);
        toDoAdapter.notifyItemRangeChanged(0, toDoItems.size());
    }

    /**
     * Combiner for the zip, wrapping the three section responses unchanged.
     */
    private static ToDoResponse buildToDoResponse(QueryUnProcessOrderListResponse page1Response, GetNotifyResponseType pageNotifyResponse, GetThreePartCommentListResponseType page2Response) throws Exception {
        return new ToDoResponse(page1Response, pageNotifyResponse, page2Response);
    }


    private static void addOrderItem(List<ToDoItem> result, OrderListEntity order) {
        ToDoItem toDoItem = new ToDoItem();
        toDoItem.order = order;
        result.add(toDoItem);
    }

    private static void addNotifyItem(List<ToDoItem> result, NotifyEntity notify) {
        ToDoItem item = new ToDoItem();
        item.notify = notify;
        result.add(item);
    }

    private static void addCommentItem(List<ToDoItem> result, CommentDetailModel comment) {
        ToDoItem item = new ToDoItem();
        item.comment = comment;
        result.add(item);
    }

    /**
     * The map is read from storage on every call and must not be null. A missing or empty value
     * gives "T", and callers show a section only when the result equals "T". For example, after
     * saveWorkTabSetting(ORDER_SHOW_KEY, "F"), this returns "F" and loadToDoList skips the order
     * request.
     */
    public String getWorkTabSetting(String key) {
        HashMap<String, String> workTabMap = Storage.getAppHashMap("work_table_setting");
        String s = "T";
        if (!StringUtils.isEmptyOrNull(workTabMap.get(key))) {
            s = workTabMap.get(key);
        }
        return s;
    }

    /**
     * The click time is saved under item.key in the persisted "grid_click_time" map before the URL
     * is checked, so a click on an item without a schema is still recorded.
     */
    public void openIndexTab(Context context, IndexTabItem item) {
        item.lastClickTime = System.currentTimeMillis();
        HashMap<String, String> timeMap = Storage.getAppHashMap("grid_click_time");
        timeMap.put(item.key, item.lastClickTime + "");
        Storage.putHashMap(FEbkBaseApplicationImpl.mContext, "grid_click_time", timeMap);

        if (StringUtils.isNullOrWhiteSpace(item.urlSchema)) return;

        // The "EBKWEB:" prefix is 7 characters long, so substring(7) sends only the remainder as
        // targetUrl. The page is opened only after the redirect request succeeds. No failure
        // callback is overridden, so a failure opens nothing beyond the callback's default
        // handling.
        if (item.urlSchema.startsWith("EBKWEB:")) {
            GetHTRedirectPageRequestType requestType = new GetHTRedirectPageRequestType();
            requestType.targetUrl = item.urlSchema.substring(7);
            EbkSender.getHTRedirectPage(EbkAppGlobal.getApplicationContext(), requestType, new EbkSenderCallback<GetHTRedirectPageResponseType>() {
                @Override
                public boolean onSuccess(Context context, @NonNull GetHTRedirectPageResponseType response) {
                    return handleRedirectResponse(context, (GetHTRedirectPageResponseType) response);
                }

                public boolean handleRedirectResponse(Context context, @NonNull GetHTRedirectPageResponseType response) {
                    // Only "https:" is prepended, so redirectUrl must already start with the
                    // "//host" part.
                    String url = "https:" + response.redirectUrl;
                    ARouter.getInstance().build("/web/common").withString("url", url).withString("title", item.name).navigation();
                    return false;
                }
            });
        } else {
            // Every other schema goes to SchemeFilter. The cast requires the caller to pass an
            // Activity; any other Context throws ClassCastException.
            SchemeFilter.navScheme((Activity) context, item.urlSchema);
        }
    }

    /**
     * 删除待办
     *
     * @param type
     * @param id
     */
    public void removeItemByKey(int type, String id) {
        try {
            switch (type) {
                case 3: // 订单
                    for (int i = toDoItems.size() - 1; i >= 0; i--) {
                        OrderListEntity order = toDoItems.get(i).order;
                        if (order != null && order.orderId != null && order.orderId.equals(id)) {
                            removeToDoAt(i);
                            break;
                        }
                    }
                    // After an order removal, whether or not a row matched, the app grid refreshes
                    // its dynamic info for ORDER_PROCESS. getInstance() here is the same instance
                    // as this.
                    getInstance().getAppGridView().getGridModuleDynamicInfo(
                            Arrays.asList("ORDER_PROCESS")
                    );
                    break;
                case 4: // 点评
                    for (int i = toDoItems.size() - 1; i >= 0; i--) {
                        CommentDetailModel commentDetailModel = toDoItems.get(i).comment;
                        // commentid is unboxed and compared by value with the parsed long.
                        if (commentDetailModel != null && commentDetailModel.commentid != null &&
                                commentDetailModel.commentid == Long.parseLong(id)) {
                            removeToDoAt(i);
                            break;
                        }
                    }
                    break;
                case 5: // 通知
                    for (int i = toDoItems.size() - 1; i >= 0; i--) {
                        NotifyEntity notify = toDoItems.get(i).notify;
                        // The notification id is compared with the id parsed as an int.
                        if (notify != null && notify.id == Integer.parseInt(id)) {
                            removeToDoAt(i);
                            break;
                        }
                    }
                    break;
            }
            if (toDoItems.size() == 5 && toDoCount > 5) {
                EbkRefreshToDoListEvent refreshToDoListEvent = new EbkRefreshToDoListEvent();
                EbkEventBus.postDelayed(refreshToDoListEvent, 500);
            } else {
                EbkDecreaseToDoNumEvent event = new EbkDecreaseToDoNumEvent();
                EbkEventBus.post(event);
            }
        } catch (Exception e) {
            // Any failure while removing falls back to the same delayed full reload.
            EbkRefreshToDoListEvent refreshToDoListEvent = new EbkRefreshToDoListEvent();
            EbkEventBus.postDelayed(refreshToDoListEvent, 500);
        }
    }

    public List<ToDoItem> getToDoItems() {
        return toDoItems;
    }

    public void setToDoItems(List<ToDoItem> toDoItems) {
        this.toDoItems = toDoItems;
    }

    public ToDoListAdapter getToDoAdapter() {
        return toDoAdapter;
    }

    /**
     * Reads the whole stored map, changes one key and writes the full map back under
     * "work_table_setting", which getWorkTabSetting reads on its next call.
     */
    public void saveWorkTabSetting(String key, String value) {
        HashMap<String, String> workTabMap = Storage.getAppHashMap("work_table_setting");
        workTabMap.put(key, value);
        Storage.putHashMap(FEbkBaseApplicationImpl.mContext, "work_table_setting", workTabMap);
    }

    public void setToDoCount(int toDoCount) {
        this.toDoCount = toDoCount;
    }

    public int getToDoCount() {
        return toDoCount;
    }
}
