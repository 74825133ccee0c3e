/*
 * Shows the user's roles in a grid so one can be chosen as current. onCreate reads the current
 * role name into mName, initView builds the grid and the close button, and initData fetches the
 * roles and preselects the one named mName. Tapping a role selects only that row, saves its key in
 * Storage and sends a change-role request. Success posts EbkChangeUserRoleEvent, and completion
 * closes the screen. The back key is consumed, and both opening and closing use custom
 * transitions.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.request.main.ChangeUserRoleRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetUserRolesResponseType;
import com.Hotel.MinoTro.sender.model.response.main.UserRole;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.adapter.RoleSelectRecyclerAdapter;
import com.ctrip.minotro.aphone.ui.home.event.EbkChangeUserRoleEvent;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

@Route(path = "/homepage/roleSelect")
public class RoleSelectActivity extends EbkBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public XRecyclerView mRoles;
    public TextView mClose;
    /**
     * Holds the roles shown in the grid; it is created in initView and updated by the fetch
     * callback and by item clicks.
     */
    public RoleSelectRecyclerAdapter mRoleSelectRecyclerAdapter;
    /**
     * Role name current at launch, from the "name" extra; a null or empty value hides the close
     * button and leaves no role preselected.
     */
    public String mName;

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkSender.INSTANCE.getUserRoles(getApplicationContext(), new EbkSenderCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Marks only the first role whose name equals mName, then gives the whole list to the
            // adapter; for roles A, B, C and mName "B", B shows as selected. A null or empty list
            // leaves the adapter untouched, and true is returned in both cases.
            public boolean applyUserRoles(Context context, @NonNull GetUserRolesResponseType response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10240, new Class[]{Context.class, GetUserRolesResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (response.userRoleList != null && response.userRoleList.size() > 0) {
                    for (UserRole role : response.userRoleList) {
                        // Checking role.name first avoids a null dereference, and a null mName
                        // matches no role.
                        if (role.name != null && role.name.equals(mName)) {
                            role.isSelect = true;
                            break;
                        }
                    }
                    mRoleSelectRecyclerAdapter.setData(response.userRoleList);
                    mRoleSelectRecyclerAdapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10241, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // The cast assumes the roles request answers with a GetUserRolesResponseType and
                // throws otherwise.
                return applyUserRoles(context, (GetUserRolesResponseType) response);
            }
        });
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRoles = (XRecyclerView) findViewById(R.id.roles);
        mClose = (TextView) findViewById(R.id.close);

        // Three columns, with pull-to-refresh, load-more and nested scrolling turned off, so the
        // roles form one fixed grid.
        mRoles.setLayoutManager(new GridLayoutManager(this, 3));
        mRoles.setPullRefreshEnabled(false);
        mRoles.setLoadingMoreEnabled(false);
        mRoles.setNestedScrollingEnabled(false);
        mRoleSelectRecyclerAdapter = new RoleSelectRecyclerAdapter(this);
        mRoles.setAdapter(mRoleSelectRecyclerAdapter);

        if (!StringUtils.isEmptyOrNull(mName)) {
            mClose.setVisibility(View.VISIBLE);
        } else {
            mClose.setVisibility(View.GONE);
        }
        mClose.setOnClickListener(this::onCloseClicked);
        mRoleSelectRecyclerAdapter.setOnRecyclerViewItemClickListener(this::onRoleItemClicked);

    }

    private void onCloseClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10236, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the Role_Close click, then closes with the exit animation set in finish.
        EbkAppGlobal.homeUbtClickNew("Role_Close");
        finish();
    }

    private void onRoleItemClicked(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 10235, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clears every other flag so exactly one row is selected; for three rows and position 1
        // the flags become false, true, false.
        for (int i = 0; i < mRoleSelectRecyclerAdapter.getData().size(); i++) {
            mRoleSelectRecyclerAdapter.getRole(i).isSelect = i == position;
        }
        mRoleSelectRecyclerAdapter.notifyDataSetChanged();
        // The key is saved locally and logged before the request is sent, so it stays stored
        // whatever the server answers.
        Storage.setCurrentRole(mRoleSelectRecyclerAdapter.getRole(position).key);
        EbkAppGlobal.homeUbtClickNew("Role_Edit", mRoleSelectRecyclerAdapter.getRole(position).key);

        // Declared final so the callback below can read the chosen name when it posts the event.
        final ChangeUserRoleRequestType changeUserRoleRequestType = new ChangeUserRoleRequestType();
        changeUserRoleRequestType.role = mRoleSelectRecyclerAdapter.getRole(position).key;
        changeUserRoleRequestType.name = mRoleSelectRecyclerAdapter.getRole(position).name;
        EbkSender.INSTANCE.changeUserRole(getApplicationContext(), changeUserRoleRequestType, new EbkSenderCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Closes the screen from the callback, then returns the base class's result.
            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10238, new Class[]{Context.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                RoleSelectActivity.this.finish();
                return super.onComplete(context);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10239, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Casting to EbkBaseResponse picks the overload below instead of calling this
                // method again.
                return onSuccess(context, (EbkBaseResponse) response);
            }

            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10237, new Class[]{Context.class, EbkBaseResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Carries the chosen name first and the launch-time name second, so listeners
                // receive both the new and the previous role name.
                EbkEventBus.post(new EbkChangeUserRoleEvent(changeUserRoleRequestType.name, mName));
                return true;
            }
        });

    }

    /**
     * Returning true for the back key consumes it, so back does nothing here; every other key goes
     * to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 10234, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Applied after super.finish so the exit uses these animations instead of the default
        // ones.
        overridePendingTransition(R.anim.bottom_silent, R.anim.top_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10230, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called before super.onCreate to set this screen's entry animation.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(1);
        setContentView(R.layout.activity_role_select);
        // mName must be read before initView, which sets the close button's visibility from it.
        // initData runs last because its callback uses the adapter that initView creates.
        mName = getIntent().getStringExtra("name");
        initView();
        initData();
    }
}
