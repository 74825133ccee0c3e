/*
 * Shows a hotel-college list on the home page and loads it once, at construction. initData
 * requests banners and, on success, posts an event on the bus saying whether this card has
 * content, passing the card view itself so listeners can show or hide it. At most SHOW_COUNT
 * entries are given to the adapter. The more link posts a jump event instead of navigating
 * directly.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.main.HotelCollegeEntity;
import com.Hotel.MinoTro.sender.model.response.main.QueryBannersResponseType;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.rx.bus.EbkEventBus;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.adapter.HotelCollegeRecyclerAdapter;
import com.ctrip.minotro.aphone.ui.home.event.EbkControlCardsShowEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkJumpHotelCollegeEvent;

import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 *
 * 酒店学院
 *
 */

public class HotelCollegeCard extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View rootView;
    private XRecyclerView recyclerView;
    private TextView moreText;
    private HotelCollegeRecyclerAdapter adapter;

    /**
     * Upper bound on rows shown; longer lists are cut to their first entries.
     */
    public static final int SHOW_COUNT = 3;

    public HotelCollegeCard(Context context) {
        super(context);
        this.context = context;
        this.rootView = this;

        initViews();
        initData();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.hotel_college_card, this);
        recyclerView = findViewById(R.id.hotel_college_recyclerview);
        moreText = findViewById(R.id.more_hotel_college);
        moreText.setOnClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerViewHelper.initRecyclerView4LinearLayout(context, recyclerView, false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new HotelCollegeRecyclerAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void initData() {
        EbkSender.INSTANCE.getHotelCollege(FEbkBaseApplicationImpl.mContext, new EbkSenderCallback() {
            public boolean handleBanners(Context context, @NonNull QueryBannersResponseType responseType) {
                List<HotelCollegeEntity> hotelCollegeData = responseType.banners;
                // A null or empty banner list counts as no content and posts a hide event.
                if (hotelCollegeData != null && hotelCollegeData.size() > 0) {
                    EbkEventBus.post(new EbkControlCardsShowEvent(rootView, true));
                    // For example, 5 banners give subList(0, 3), the first three, which is a view
                    // backed by the response list. A list of 3 or fewer is passed whole.
                    if (responseType.banners.size() > SHOW_COUNT) {
                        List<HotelCollegeEntity> subList = responseType.banners.subList(0, SHOW_COUNT);
                        adapter.setData(subList);
                    } else {
                        adapter.setData(responseType.banners);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    EbkEventBus.post(new EbkControlCardsShowEvent(rootView, false));
                }
                return false;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                // Cast to the banner response type; handleBanners does the work.
                return handleBanners(context, (QueryBannersResponseType) response);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the more link is registered with this listener. The jump is handled by whatever
        // subscribes to the event, and the click is logged under index 6.
        if (view.getId() == R.id.more_hotel_college) {
            EbkEventBus.post(new EbkJumpHotelCollegeEvent());
            EbkAppGlobal.homeUbtClick(6, "College_more");
        }
    }

}
