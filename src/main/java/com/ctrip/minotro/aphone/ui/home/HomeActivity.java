/*
 * Runs the four-tab home screen. Each tab has its own container holding one fragment, and
 * selecting a tab shows that fragment and hides the other three. The selected tab is saved on
 * save-state and restored when the views are rebuilt. On creation the activity starts push and
 * routes a notification click, switching hotel first when needed, to the audit or order list. It
 * then requests permissions before checking for updates. tabFragment is indexed by tab position in
 * onTabSelected, setVisibilityContentLayout and onResume, so its order must match the tab order.
 * On resume and on a new intent, a missing login record clears the stored login and opens the
 * login screen instead.
 */
package com.ctrip.minotro.aphone.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkLazyFragment;
import com.android.common.app.TimeTickReceiver;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkPushManager;
import com.ctrip.minotro.aphone.ui.contact.ContactCtripFragment;
import com.ctrip.minotro.aphone.ui.locate.LocateActivity;
import com.ctrip.minotro.aphone.ui.message.MessageFragment;
import com.ctrip.minotro.aphone.ui.mine.MineFragment;
import com.ctrip.minotro.aphone.ui.order.OrderListActivity;
import com.ctrip.minotro.aphone.update.UpdateHelper;
import com.ctrip.ebooking.common.api.loader.ChooseHotel;
import com.ctrip.minotro.common.api.loader.LoaderCallback;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.ChooseHotelResult;
import com.ctrip.minotro.common.model.view.MainViewModel;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@EbkContentViewRes(R.layout.activity_home)
@EbkAddTitleBar
@EbkUseRxBus
public class HomeActivity extends EbkBaseActivity<MainViewModel> implements EbkHandleDialogFragmentEvent {
    /**
     * Created in onCreate. checkUpdate uses it only when the update flag is set, and onStop
     * unregisters its receivers.
     */
    private UpdateHelper mUpdateManager;
    private TabLayout mTabLayout;
    /**
     * Holds the home, message, contact and mine fragments in that order, so list index equals
     * TabLayout position.
     */
    private final List<EbkLazyFragment> tabFragment = new ArrayList<>(4);
    /**
     * Null means not registered. The register and unregister methods use this to avoid registering
     * twice or unregistering an unknown receiver.
     */
    private TimeTickReceiver mTimeTickReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUpdateManager = new UpdateHelper(this);
        EbkPushManager.startBaiDuPush(getApplicationContext());
        // Reads the launch intent from getIntent(). onNewIntent swaps in later intents before
        // calling handleIntent again.
        handleIntent();
        checkAppPermissions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Read back under the same "TabPosition" key in initViews, so a recreated screen
            // reselects the same tab.
            outState.putInt("TabPosition", mTabLayout.getSelectedTabPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initPrepare() {
        super.initPrepare();

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        //发送请求 获取登录用户信息
        sendGetEbkUserInfo();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        getTitleBar().setShowOnlyTitle();
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        super.initViews();

        mTabLayout = (TabLayout) findViewById(com.android.common.R.id.tab_layout);


        // Parallel to drawable and to tabFragment: index 0 is home, 1 message, 2 contact, 3 mine.
        final int[] title = {
                R.string.main_tab_index,
                R.string.main_tab_message,
                R.string.main_tab_contactCtrip,
                R.string.main_tab_mine
        };

        final int[] drawable = {
                R.drawable.main_tab_home,
                R.drawable.main_tab_message,
                R.drawable.main_tab_contact_ctrip,
                R.drawable.main_tab_mine
        };

        // Registered before any tab is added, so the addTab call with setSelected true fires
        // onTabSelected and the restored tab's fragment becomes the only visible one.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setVisibilityContentLayout(tab.getPosition());
                // Only MainBaseFragment subclasses are told to refresh; any other fragment is just
                // shown.
                EbkLazyFragment selected = tabFragment.get(mTabLayout.getSelectedTabPosition());
                if (selected instanceof MainBaseFragment) ((MainBaseFragment) selected).updateViews(HomeActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final MainFragment mainFragment = MainFragment.newInstance();
        // Each fragment goes into its own container under a fresh GUID tag, so later tab switches
        // use show and hide rather than replace.
        fragmentTransaction.replace(R.id.index_layout, mainFragment, GUIDUtils.guid());
        final MessageFragment messageFragment = MessageFragment.newInstance();
        fragmentTransaction.replace(R.id.message_layout, messageFragment, GUIDUtils.guid());
        final ContactCtripFragment contactCtripFragment = ContactCtripFragment.newInstance();
        fragmentTransaction.replace(R.id.contactCtrip_layout, contactCtripFragment, GUIDUtils.guid());
        final MineFragment mineFragment = MineFragment.newInstance();
        fragmentTransaction.replace(R.id.mine_layout, mineFragment, GUIDUtils.guid());
        // Unlike commit, this does not throw if the state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();

        // Cleared first so that rebuilding the views leaves exactly four entries; extra entries
        // would break the index-to-tab mapping.
        tabFragment.clear();
        tabFragment.add(mainFragment);
        tabFragment.add(messageFragment);
        tabFragment.add(contactCtripFragment);
        tabFragment.add(mineFragment);

        // Falls back to tab 0 with no saved state. getInt also returns 0 when the key is absent.
        final int tabPosition = savedInstanceState != null ? savedInstanceState.getInt("TabPosition") : 0;

        // Builds a custom view for each index and tags the tab with its title resource id. Each
        // tab is inserted at its own index, and only the one equal to tabPosition is added as
        // selected.
        Stream.range(0, title.length).forEach(index -> {

            //1初始化自定义 tab的 view
            View customTab = LayoutInflater.from(HomeActivity.this).inflate(R.layout.navigation_item, null, false);
            final TextView textView = (TextView) customTab.findViewById(R.id.navigation_title);
            textView.setText(getString(title[index]));
            final BGABadgeImageView imageView = (BGABadgeImageView) customTab.findViewById(R.id.navigation_icon);
            imageView.setImageResource(drawable[index]);
            //3把 tab 的view 添加到 tablayout 中
            mTabLayout.addTab(mTabLayout
                    .newTab()
                    .setCustomView(customTab)
                    .setTag(title[index]), index, index == tabPosition);
        });
    }

    @Override
    public void registerListener() {
        super.registerListener();
        registerReceiverTimeTickReceiver();
    }

    /**
     * Shows the fragment at position and hides every other one, all in one transaction. For
     * example, position 1 shows the message fragment and hides home, contact and mine. A position
     * outside 0..3 hides all four.
     */
    private void setVisibilityContentLayout(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Stream.range(0, tabFragment.size())
                .filter(index -> index == position)
                .forEach(index -> fragmentTransaction.show(tabFragment.get(index)));
        Stream.range(0, tabFragment.size())
                .filter(index -> index != position)
                .forEach(index -> fragmentTransaction.hide(tabFragment.get(index)));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Acts only on the notification-click action with a non-blank "rush_extra_content_json"
     * payload. If parsing fails, the exception is logged and type and hotel stay empty.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String jsonStr = intent.getStringExtra("rush_extra_content_json");
        if ("push_db_action_notification_click".equals(action) && !StringUtils.isNullOrWhiteSpace(jsonStr)) {
            String pushType = "";
            String hotelName = "";
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                pushType = JSONUtils.getString(jsonObject, "type");
                hotelName = JSONUtils.getString(jsonObject, "hotel");
            } catch (Exception e) {
                Logger.d(e);
            }


            //切换酒店
            String currentHotel = HotelSettingsStore.getHotelName(getApplicationContext());
            boolean isCloudHotelAccount = HotelSettingsStore.isCloudHotelAccount(getApplicationContext());
            // A non-cloud account whose current hotel differs from the pushed one switches hotel
            // first and routes only after the switch succeeds. Otherwise it routes straight away.
            if (!isCloudHotelAccount && !StringUtils.isEquals(currentHotel, hotelName)) {
                int hotelID = HotelSettingsStore.getHotelId(getApplicationContext());
                final String tempHotelName = hotelName;
                final String tempPushType = pushType;
                new ChooseHotel(getApplicationContext(), false, hotelName, hotelID, new LoaderCallback() {
                    @Override
                    public boolean success(ApiResult baseResult) {
                        return chooseHotelSuccess((ChooseHotelResult) baseResult);
                    }

                    public boolean chooseHotelSuccess(ChooseHotelResult result) {
                        String hotelName = HotelSettingsStore.getDisplayHotelName(getApplicationContext());
                        // The format receives the display name now stored, then the hotel name
                        // taken from the push.
                        ToastUtils.showLong(getApplicationContext(), String.format(getString(R.string.hotel_has_switched_to), hotelName, tempHotelName));
                        handlePushType(tempPushType);
                        return false;
                    }

                    @Override
                    public boolean fail(int errorCode, String errorMessage) {
                        // Shows the server's message when it is non-blank, otherwise the generic
                        // choose-hotel-failed text. No routing happens on failure.
                        ToastUtils.show(getApplicationContext(), StringUtils.isNullOrWhiteSpace(errorMessage) ? getString(R.string.choose_hotel_failed) : errorMessage);
                        return true;
                    }
                }).execute();
            } else {
                handlePushType(pushType);
            }
            // Removed after handling, so a later handleIntent on the same intent object finds no
            // payload and does nothing.
            getIntent().removeExtra("rush_extra_content_json");
        }
    }

    private void handlePushType(final String pushType) {
        // Type "3" opens the audit list. Any other value, including the empty string left by a
        // parse failure, opens the order list with extra_type 0.
        if ("3".equals(pushType)) {
            EbkActivityFactory.openAuditListActivity(getActivity());
        } else {
            Intent intent = new Intent(this, OrderListActivity.class);
            intent.putExtra("extra_type", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the user is logged in, the new intent is stored first so that handleIntent's
        // getIntent() sees it rather than the launch intent.
        if (!checkAndGoToLogin()) {
            setIntent(intent);
            handleIntent();
        }
    }

    /**
     * Receives bus event code 10 on the main thread. A null payload counts as false, and the value
     * is ignored once the activity is finishing. checkUpdate reads the stored flag.
     */
    @EbkSubscribe(code = 10, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
    public void toSubscribeUpdateNeedCheckVersion(Boolean needCheckVersion) {
        if (!isFinishing()) {
            boolean needcheck = (needCheckVersion == null ? false : needCheckVersion.booleanValue());
            getData().needCheckVersion = needcheck;  // 是否检查 更新
        }
    }

    @Override
    public void onResume() {
        // Push is started again on every resume, not only in onCreate.
        EbkPushManager.startBaiDuPush(getApplicationContext());
        super.onResume();
        if (!checkAndGoToLogin()) {
            // Only the home tab, index 0, reloads on each resume, and only when no login redirect
            // happened.
            if (tabFragment.get(0) != null)
                tabFragment.get(0).lazyLoad();
        }

    }

    private void checkAppPermissions() {
        //6.0权限动态申请,一次性申请多个权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !requestPermissions(103, false, AppGlobal.getAppPermissionList())) {
            PermissionsDispatcher.dismissPermissionSettingDialog();
            checkUpdate();
        }
    }

    private void checkUpdate() {
        // Runs only when the view-model flag is true. That flag is set by bus event code 10.
        if (mUpdateManager != null && getData() != null && getData().needCheckVersion) {
            mUpdateManager.check(true);
        }
    }

    @Override
    public void onPermissionsGranted2(int requestCode, int[] grantResults, String... permissions) {
        // Each branch acts only when all permissions for its code are granted. Code 102 opens
        // LocateActivity, 103 and 104 check for updates, and 105 asks the mine tab to check.
        switch (requestCode) {
            case 102:
                if (isAllPermissionGranted(requestCode)) {
                    startActivity(new Intent(HomeActivity.this, LocateActivity.class));
                    PermissionsDispatcher.dismissPermissionSettingDialog();
                }
                break;
            case 103:
                if (isAllPermissionGranted(requestCode)) {
                    checkUpdate();
                    PermissionsDispatcher.dismissPermissionSettingDialog();
                }
                break;
            case 104:
                if (isAllPermissionGranted(requestCode)) {
                    checkUpdate();
                    PermissionsDispatcher.dismissPermissionSettingDialog();
                }
                break;
            case 105:
                if (isAllPermissionGranted(requestCode)) {
                    // Stops at the first MineFragment in the tab list.
                    for (EbkLazyFragment mainBaseFragment : tabFragment) {
                        if (mainBaseFragment != null && mainBaseFragment instanceof MineFragment) {
                            ((MineFragment) mainBaseFragment).checkUpdate();
                            break;
                        }
                    }
                    PermissionsDispatcher.dismissPermissionSettingDialog();
                }
                break;
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Confirming the exit dialog pops this activity and then every activity left on the stack.
        if ("Back_Quite".equals(tag)) {
            ActivityStack.Instance().pop(getActivity());
            ActivityStack.Instance().popAll();
        }
    }

    @Override
    public void onNegativeBtnClick(String tag) {

    }

    /**
     * Returns true after redirecting to login, which tells onResume and onNewIntent to skip their
     * work.
     */
    private boolean checkAndGoToLogin() {
        if (!hasLoginRecord()) {
            HotelSettingsStore.clearLoginInfo(getApplicationContext());
            EbkPushManager.stopBaiDuPush(getApplicationContext());
            EbkActivityFactory.openLoginActivity(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The update helper's broadcast receivers are released on every stop.
        mUpdateManager.unRegisterCheckBroadcastReceiver();
        mUpdateManager.unRegisterDownloadBroadcastReceiver(true);
    }

    @Override
    public void onDestroy() {
        PermissionsDispatcher.dismissPermissionSettingDialog();
        // Pairs with registerListener. The null guard makes repeated calls harmless.
        unregisterReceiverTimeTickReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity. It shows a confirm dialog tagged "Back_Quite", which
        // onPositiveBtnClick handles.
        showDialogBackable(EbkDialogType.EXCUTE, "Back_Quite", getString(R.string.cancel), getString(R.string.confirm), "", getString(R.string.home_exit_msg));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendGetEbkUserInfo() {
        EbkSender.instance().getEbkUserInfo(getApplicationContext(), new GetEbkUserInfoRequestType(), new EbkSenderCallback<GetEbkUserInfoResponseType>() {

            @Override
            public boolean onSuccess(Context context, @NonNull GetEbkUserInfoResponseType resultObj) {
                return saveUserInfo(context, resultObj);
            }

            public boolean saveUserInfo(Context context, @NonNull GetEbkUserInfoResponseType resultObj) {
                // Stores the returned user info. The fail callback does nothing else.
                HotelSettingsStore.saveUserInfo(getApplicationContext(), resultObj.getUserInfo());
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                return true;
            }
        });
    }

    private void registerReceiverTimeTickReceiver() {
        // The guard stops a second registration if registerListener runs more than once.
        if (mTimeTickReceiver == null) {
            mTimeTickReceiver = new TimeTickReceiver();
            IntentFilter filter = new IntentFilter();
            // ACTION_TIME_TICK is delivered only to receivers registered in code, which is why
            // this one is registered here.
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            registerReceiver(mTimeTickReceiver, filter);
        }
    }

    private void unregisterReceiverTimeTickReceiver() {
        if (mTimeTickReceiver != null) {
            unregisterReceiver(mTimeTickReceiver);
            // Cleared so a later registration creates a new receiver and the receiver is never
            // unregistered twice.
            mTimeTickReceiver = null;
        }
    }
}
