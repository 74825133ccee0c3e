/*
 * Builds a titled home-page card from one HomePageCardEntity. initViews inflates the layout and
 * sets up a linear list whose adapter takes entity.contents; initData then fills the title, icon
 * and footer text. Tapping the footer opens the scheme the entity supplies.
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
import com.Hotel.MinoTro.sender.model.entity.main.HomePageCardEntity;
import com.android.app.helper.RecyclerViewHelper;
import com.chat.EbkChatImageLoaderHelper;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.adapter.HomePageCardRecyclerAdapter;

import common.xrecyclerview.XRecyclerView;

public class HomePageCard extends LinearLayout {

    private Context context;
    private View rootView;
    private XRecyclerView recyclerView;
    private TextView titleText;
    private ImageView iconImage;
    private TextView bottomText;
    private HomePageCardRecyclerAdapter adapter;
    private HomePageCardEntity entity;

    public HomePageCard(Context context, HomePageCardEntity entity) {
        super(context);
        this.context = context;
        this.rootView = this;
        // The entity must be set before initViews and initData run. Both read it, including
        // entity.footer, so the entity and its footer need to be non-null.
        this.entity = entity;

        initViews();
        initData();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.homepage_card, this);
        recyclerView = findViewById(R.id.content_recyclerview);
        titleText = findViewById(R.id.title_tv);
        iconImage =  findViewById(R.id.icon_iv);
        bottomText = findViewById(R.id.bottom_tv);
        bottomText.setOnClickListener(view -> onBottomClick(view));
        // Nested scrolling and load-more are turned off, so the list neither scrolls nor pages on
        // its own inside the home page.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerViewHelper.initRecyclerView4LinearLayout(context, recyclerView, false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new HomePageCardRecyclerAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setData(entity.contents);
        adapter.notifyDataSetChanged();
    }

    private void onBottomClick(View view) {
        // The context is cast to Activity for navigation, so the card must be created with an
        // Activity context. The click is logged under index 7.
        SchemeFilter.INSTANCE.navScheme((Activity) context, entity.footer.scheme);
        EbkAppGlobal.homeUbtClick(7, "Q&A_more");
    }


    public void initData() {
        titleText.setText(entity.title);
        EbkChatImageLoaderHelper.displayCommonImg(entity.icon, iconImage);
        bottomText.setText(entity.footer.msg);
    }

}
