package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.AppGridDto;
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType;
import com.Hotel.MinoTro.sender.model.request.main.GetGridModuleDynamicInfoRequestType;
import com.Hotel.MinoTro.sender.model.response.GetHTRedirectPageResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetAppGridResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetGridModuleDynamicInfoResponseType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.adapter.OldMainTabRecyclerAdapter;
import com.ctrip.minotro.aphone.ui.home.model.CornerMarkType;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.common.model.event.EbkGetPermissionListEvent;
import com.ctrip.minotro.common.model.event.EbkMainUnReadInfoEvent;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能菜单
 */

public class OldMainTabCard extends LinearLayout {
    /**
     * Read by every PatchProxy.proxy call in this class. When a loaded patch covers a method, the
     * patch's result replaces that method's body.
     */
    public static final String EDIT_TOOL_ICON_URL = "https://pages.c-ctrip.com/ebk/img/gv_edit_tool.png";
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private OldMainTabRecyclerAdapter adapter;
    /**
     * Exposure is logged on the first grid load only. Later redraws log it through initData
     * instead.
     */
    private boolean firstShow = true;
    private List<IndexTabItem> gridItems;
    private List<IndexTabItem> displayItems;

    public XRecyclerView mMainTabRecyclerView;

    public OldMainTabCard(Context context) {
        super(context);
        this.context = context;
        initViews();
        // displayItems is still null here, so initData skips the redraw and only starts the grid
        // request.
        initData(true);
    }

    /**
     * 获取主页宫格信息
     */
    private void getMainGrid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0], Void.TYPE).isSupported)
            return;

        EbkSender.INSTANCE.getAppGrid(EbkAppGlobal.getApplicationContext(), new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10523, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported)
                    return (Boolean) result.result;
                return handleGridResponse(context, (GetAppGridResponseType) response);
            }

            @Override
            public boolean onFail(Context context, RetApiException error) {
                // On failure nothing is changed, so any items already shown stay on screen.
                return true;
            }

            private IndexTabItem toTabItem(AppGridDto dto) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 10526, new Class[]{AppGridDto.class}, IndexTabItem.class);
                if (result.isSupported)
                    return (IndexTabItem) result.result;
                IndexTabItem item = new IndexTabItem();
                item.key = dto.key;
                item.name = dto.name;
                item.iconUrl = dto.pictureURL;
                item.urlSchema = dto.urlSchema;
                AppGridDto.CornerMark mark = dto.cornerMark;
                if (mark != null) {
                    item.cornerText = mark.content;
                    item.disappear = mark.disappear;
                    // filterCornerType gives null for types other than 1 to 3, so those items get
                    // no corner type.
                    item.cornerMarkType = filterCornerType(mark.type);
                }
                return item;
            }

            public boolean handleGridResponse(Context context, @NonNull GetAppGridResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10522, new Class[]{Context.class, GetAppGridResponseType.class}, Boolean.TYPE);
                if (result.isSupported)
                    return (Boolean) result.result;
                // gridItems keeps every menu entry, including ones the user removed. The edit tool
                // receives this full list. Null entries, entries without a name, and the "banner"
                // and "popup" entries are dropped.
                gridItems = Stream.of(response.grid)
                    .filter(dto -> {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dto}, null, changeQuickRedirect, true, 10527, new Class[]{AppGridDto.class}, Boolean.TYPE);
                        if (proxyResult.isSupported)
                            return (Boolean) proxyResult.result;
                        return dto != null && dto.name != null && !dto.name.equals("banner") && !dto.name.equals("popup");
                    })
                    .map(dto -> toTabItem(dto))
                    .toList();

                // Permissions come from the full gridItems, not displayItems, so removed tabs
                // still count as granted. Items without a key are skipped, and ModuleValue is
                // always true.
                Storage.savePermissions(
                    Stream.of(gridItems)
                        .filter(p -> p != null && p.key != null)
                        .map(p -> {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 10525, new Class[]{IndexTabItem.class}, Permission.class);
                            if (proxyResult.isSupported)
                                return (Permission) proxyResult.result;
                            Permission permission = new Permission();
                            permission.Title = p.name;
                            permission.ModuleName = p.key;
                            permission.ModuleValue = true;
                            permission.IconUrl = p.iconUrl;
                            permission.UrlSchema = p.urlSchema;
                            return permission;
                        }).toList()
                );

                // Posted after savePermissions so that subscribers read the list just stored.
                EbkEventBus.post(new EbkGetPermissionListEvent());

                displayItems = new ArrayList<>();
                displayItems.addAll(gridItems);

                // The removed-items list is stored as JSON and is null when nothing was stored.
                // Removal depends on IndexTabItem.equals matching a parsed item against a server
                // item, and only the first match is removed.
                List<IndexTabItem> items = JSON.parseArray(Storage.getAppString(Storage.getRemovedTabItemsKey()), IndexTabItem.class);
                if (items != null) {
                    for (IndexTabItem item : items) {
                        if (displayItems.contains(item)) {
                            displayItems.remove(item);
                        }
                    }
                }

                // Runs before the edit tool is appended. ubtShow skips EDIT_TOOL in any case.
                if (firstShow) {
                    ubtShow();
                    firstShow = false;
                }

                //编辑工具
                IndexTabItem item = new IndexTabItem();
                item.key = "EDIT_TOOL";
                item.name = EbkAppGlobal.getApplicationContext().getString(R.string.edit_tool);
                item.iconUrl = EDIT_TOOL_ICON_URL;
                displayItems.add(item);

                // This uses the same filter as above, limited to entries whose corner mark is
                // refreshed from the server. The request is sent even when this list is empty.
                List<String> moduleKeys = Stream.of(response.grid)
                    .filter(dto -> {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dto}, null, changeQuickRedirect, true, 10524, new Class[]{AppGridDto.class}, Boolean.TYPE);
                        if (proxyResult.isSupported)
                            return (Boolean) proxyResult.result;
                        return dto != null && dto.name != null && !dto.name.equals("banner") && !dto.name.equals("popup") && dto.cornerMark != null && dto.cornerMark.updateFromServer;
                    })
                    .map(dto -> dto.key)
                    .toList();

                // The request is asynchronous. Its response updates whatever displayItems holds
                // when it arrives, which may be a list from a later grid load.
                loadModuleDynamicInfo(moduleKeys);
                adapter.setData(displayItems);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    private void loadModuleDynamicInfo(List<String> moduleKeys) {
        if (PatchProxy.proxy(new Object[]{moduleKeys}, this, changeQuickRedirect, false, 10516, new Class[]{List.class}, Void.TYPE).isSupported)
            return;

        GetGridModuleDynamicInfoRequestType typeRequestType = new GetGridModuleDynamicInfoRequestType();
        typeRequestType.modules = moduleKeys;
        EbkSender.INSTANCE.getGridModuleDynamicInfo(EbkAppGlobal.getApplicationContext(), typeRequestType, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10529, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported)
                    return (Boolean) result.result;
                return handleDynamicInfoResponse(context, (GetGridModuleDynamicInfoResponseType) response);
            }

            @Override
            public boolean onFail(Context context, RetApiException error) {
                return true;
            }

            private void applyDynamicInfo(GetGridModuleDynamicInfoResponseType response, IndexTabItem item) {
                if (PatchProxy.proxy(new Object[]{response, item}, this, changeQuickRedirect, false, 10530, new Class[]{GetGridModuleDynamicInfoResponseType.class, IndexTabItem.class}, Void.TYPE).isSupported)
                    return;
                // The first module whose key equals the item's key wins. Items with no match keep
                // their values.
                Optional<GetGridModuleDynamicInfoResponseType.ModuleDynamicInfo> findFirst =
                    Stream.of(response.modules)
                        .filter(info -> {
                            final Object[] params = {item, info};
                            PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 10531, new Class[]{IndexTabItem.class, GetGridModuleDynamicInfoResponseType.ModuleDynamicInfo.class}, Boolean.TYPE);
                            if (proxyResult.isSupported)
                                return (Boolean) proxyResult.result;
                            if (item != null && info != null && StringUtils.isEquals(item.key, info.key))
                                return true;
                            return false;
                        })
                        .findFirst();
                if (findFirst != null && findFirst.isPresent()) {
                    // unCount is always overwritten. The corner type changes only for a positive
                    // value, so 0 keeps the type from the grid response.
                    item.unCount = findFirst.get().unReadCount;
                    if (findFirst.get().cornerMarkType > 0) {
                        item.cornerMarkType = filterCornerType(findFirst.get().cornerMarkType);
                    }
                }
            }

            public boolean handleDynamicInfoResponse(Context context, @NonNull GetGridModuleDynamicInfoResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10528, new Class[]{Context.class, GetGridModuleDynamicInfoResponseType.class}, Boolean.TYPE);
                if (result.isSupported)
                    return (Boolean) result.result;
                // With null modules, nothing is updated and the list is not redrawn.
                if (response.modules != null) {
                    Stream.of(displayItems)
                        .forEach(item -> applyDynamicInfo(response, item));
                    adapter.setData(displayItems);
                    adapter.notifyDataSetChanged();
                }

                return false;
            }
        });
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10510, new Class[0], Void.TYPE).isSupported)
            return;

        LayoutInflater.from(context).inflate(R.layout.old_main_tab_card, this);

        mMainTabRecyclerView = (XRecyclerView) findViewById(R.id.rv_main_tab);
        XRecyclerView.GridLayoutItemDecorationSpace decorationSpace =
                mMainTabRecyclerView.new GridLayoutItemDecorationSpace(4, 1);
        decorationSpace.setDivideParams(0, 0);
        mMainTabRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mMainTabRecyclerView.addItemDecoration(decorationSpace);
        // Refresh, load-more and nested scrolling are off, so the page containing this card does
        // the scrolling.
        mMainTabRecyclerView.setPullRefreshEnabled(false);
        mMainTabRecyclerView.setLoadingMoreEnabled(false);
        mMainTabRecyclerView.setNestedScrollingEnabled(false);

        adapter = new OldMainTabRecyclerAdapter(context);
        mMainTabRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener((view, position) -> onItemClick(view, position));
    }

    private void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 10518, new Class[]{View.class, int.class}, Void.TYPE).isSupported)
            return;
        IndexTabItem item = adapter.getIndexTabItem(position);
        if (item == null)
            return;
        // The edit tool is recognised by its display name. It is sent the full gridItems as JSON,
        // including removed entries.
        if(item.name.equalsIgnoreCase(context.getString(R.string.edit_tool))){
            ARouter.getInstance().build("/homepage/editTool").withString("items", JSONUtils.toJson(gridItems)).navigation();
        }
        // This also runs for the edit tool; with no urlSchema it does nothing.
        mainTabRouter(context, item.urlSchema,item.name);
        // The click is logged as "M_" plus the key, e.g. key "order" gives "M_order". The edit
        // tool is not logged.
        if (item.key != null && !"EDIT_TOOL".equals(item.key)) {
            EbkAppGlobal.homeUbtClick(2, "M_" + item.key);
        }
    }

    private List<IndexTabItem> emptyTabList(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10513, new Class[]{Context.class}, List.class);
        if (result.isSupported)
            return (List) result.result;

        List<IndexTabItem> emptyItems = new ArrayList<>();
        return emptyItems;
    }

    public static void mainTabRouter(Context context, String urlSchema,String title) {
        if (PatchProxy.proxy(new Object[]{context, urlSchema,title}, null, changeQuickRedirect, true, 10512, new Class[]{Context.class, String.class,String.class}, Void.TYPE).isSupported)
            return;

        // A null or blank schema does nothing.
        if (!StringUtils.isNullOrWhiteSpace(urlSchema)) {

            if (urlSchema.startsWith("EBKWEB:")) {
                GetHTRedirectPageRequestType typeRequest = new GetHTRedirectPageRequestType();
                typeRequest.targetUrl = urlSchema.substring(7);
                EbkSender.INSTANCE.getHTRedirectPage(EbkAppGlobal.getApplicationContext(), typeRequest, new EbkSenderCallback() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10521, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                        if (result.isSupported)
                            return (Boolean) result.result;
                        return handleRedirectResponse(context, (GetHTRedirectPageResponseType) response);
                    }

                    public boolean handleRedirectResponse(Context context, @NonNull GetHTRedirectPageResponseType response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10520, new Class[]{Context.class, GetHTRedirectPageResponseType.class}, Boolean.TYPE);
                        if (result.isSupported)
                            return (Boolean) result.result;
                        String hybridUrl = "https:"+response.redirectUrl;
                        ARouter.getInstance().build("/web/common")
                            .withString("url", hybridUrl)
                            .withString("title", title)
                            .navigation();
                        return false;
                    }
                });

            } else {
                // For any other schema, context must be an Activity, or this cast throws.
                SchemeFilter.INSTANCE.navScheme((Activity) context, urlSchema);
            }
        }
    }

    /**
     * 过滤角标类型，只展示需要的角标类型
     */
    public CornerMarkType filterCornerType(int cornerType) {
        // 1 maps to text, 2 to a red point and 3 to a number. Anything else gives null.
        switch (cornerType) {
            case 1:
                return CornerMarkType.TEXT;
            case 2:
                return CornerMarkType.REDPOINT;
            case 3:
                return CornerMarkType.NUMBER;
        }

        return null;
    }

    /**
     * With false, this only redraws the cached items and logs their exposure again. With true,
     * cached items are shown first, then the grid is fetched again.
     */
    public void initData(boolean isHotelSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHotelSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10511, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (displayItems != null && displayItems.size() > 0) {
            adapter.setData(displayItems);
            adapter.notifyDataSetChanged();
            ubtShow();
        }

        if (isHotelSwitch)
            getMainGrid();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Keep
    public void onMainUnReadInfoEventBus(EbkMainUnReadInfoEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10514, new Class[]{EbkMainUnReadInfoEvent.class}, Void.TYPE).isSupported) return;

        // Events without a tag are ignored.
        if (event == null || StringUtils.isNullOrWhiteSpace(event.tag))
            return;

        if (event.reLoadOrderUnReadInfo) { //刷宫格
            getMainGrid();
        }
    }

    public void ubtShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10517, new Class[0], Void.TYPE).isSupported) return;

        // Expects displayItems to be set. Both calls in this class come after a grid load or a
        // non-empty check.
        for (IndexTabItem item : displayItems) {
            if (item.key != null && !"EDIT_TOOL".equals(item.key)) {
                EbkAppGlobal.homeUbtShow(2, "M_" + item.key);
            }
        }
    }

}
