/*
 * Base home-screen top card built from an IndexTabItem: it inflates a shared layout, shows the
 * item's icon and name, and navigates to the item's URL scheme on tap. The constructor calls
 * initView and then initData, and both may be overridden. Subclasses can supply an extra layout,
 * which is inflated into a hidden expand area.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.bumptech.glide.Glide;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.orhanobut.logger.Logger;

//首页顶部卡片
public class TopCard extends LinearLayout {
    public Context mContext;
    public View mView;
    public ImageView mIcon;
    public TextView mTitle;
    public TextView mStatus;
    public TextView mOrderNum;
    public IndexTabItem mItem;
    public LinearLayout mExpandLayout;


    /**
     * -1 means no expand layout. createExpandView checks for this value and skips inflation.
     */
    public int expandResourceId() {
        return -1;
    }

    public int getExpandLevel() {
        return 0;
    }

    /**
     * initView and initData are overridable and run here, so subclass overrides execute before the
     * subclass's own field initializers.
     */
    public TopCard(Context context, IndexTabItem item) {
        super(context);
        mContext = context;
        mView = this;
        mItem = item;
        initView();
        initData();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.top_card, this);
        mIcon = (ImageView) findViewById(R.id.item_icon);
        mTitle = (TextView) findViewById(R.id.item_title);
        mStatus = (TextView) findViewById(R.id.item_status);
        mOrderNum = (TextView) findViewById(R.id.order_num);
        mExpandLayout = (LinearLayout) findViewById(R.id.expand_layout);
        // The order count and the expand area start hidden, so anything that needs them must make
        // them visible itself.
        mOrderNum.setVisibility(View.GONE);
        mExpandLayout.setVisibility(View.GONE);
        createExpandView();
    }

    public void createExpandView() {
        try {
            // Inflation failures, such as a bad resource id, are logged and swallowed, so the card
            // is still built.
            if (expandResourceId() == -1) return;
            LayoutInflater.from(mContext).inflate(expandResourceId(), mExpandLayout);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void initData() {
        // Glide is given the application context, so the request is not tied to the card's
        // activity.
        Glide.with(EbkAppGlobal.getApplicationContext()).asBitmap().load(mItem.iconUrl).into(mIcon);
        mTitle.setText(mItem.name);
        mView.setOnClickListener(this::onItemClick);
    }

    /**
     * Logs a click event chosen by the concrete subclass, with no log for other types, then
     * navigates using the item's URL scheme. mContext must be an Activity.
     */
    private void onItemClick(View view) {
        if(this instanceof OrderCard){
            EbkAppGlobal.homeUbtClickNew("Card_Order_Enter");
        }else if(this instanceof RoomStatusCard){
            EbkAppGlobal.homeUbtClickNew("Card_Availability_Enter");
        }else if(this instanceof RoomPriceCard){
            EbkAppGlobal.homeUbtClickNew("Card_Rate_Enter");
        }else if(this instanceof CommentCard){
            EbkAppGlobal.homeUbtClickNew("Card_Review_Enter");
        }
        SchemeFilter.INSTANCE.navScheme((Activity)mContext, mItem.urlSchema);
    }
}
