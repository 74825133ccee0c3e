package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.databinding.BannerCardBinding;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourceBanner;
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceBannerResponseType;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.event.EbkControlCardsShowEvent;
import com.android.common.app.rx.bus.EbkEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Home screen banner card: the banner resources of the hotel, in their display order, as a
 * rotating banner; a tap opens the resource's jump url. The card asks its host to show it only
 * when there is at least one banner.
 */
public class BannerCard extends LinearLayout {
    private final BannerCardBinding binding;
    /**
     * Same index as the banner's images: the jump url of image n is jumpUrls.get(n).
     */
    private final List<String> jumpUrls = new ArrayList<>();

    public BannerCard(Context context) {
        super(context);
        binding = BannerCardBinding.inflate(LayoutInflater.from(context), this, true);
        binding.banner.setImageLoader(new BannerImageLoader());
        // The banner turns every 3000 ms.
        binding.banner.setDelayTime(3000);
        binding.banner.setOnBannerListener(position -> {
            // Taps outside jumpUrls are ignored; navigation needs an Activity context.
            if (position < 0 || position >= jumpUrls.size() || !(getContext() instanceof Activity)) {
                return;
            }
            SchemeFilter.navScheme((Activity) getContext(), jumpUrls.get(position));
        });
    }

    public void initData() {
        EbkSender.getEbkResourceBanner(FEbkBaseApplicationImpl.mContext, new EbkSenderCallback<GetEbkResourceBannerResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull GetEbkResourceBannerResponseType response) {
                showBanners(response.resources);
                return false;
            }
        });
    }

    private void showBanners(List<EbkResourceBanner> resources) {
        List<EbkResourceBanner> banners = new ArrayList<>();
        if (resources != null) {
            for (EbkResourceBanner banner : resources) {
                // Banners without an image url are dropped before both lists are built, so images
                // and jumpUrls stay aligned.
                if (banner != null && !StringUtils.isNullOrWhiteSpace(banner.imageUrl)) {
                    banners.add(banner);
                }
            }
        }
        // Ascending by ordered; the sort is stable, so equal values keep the order they came in.
        Collections.sort(banners, (a, b) -> Integer.compare(a.ordered, b.ordered));

        List<String> images = new ArrayList<>();
        jumpUrls.clear();
        for (EbkResourceBanner banner : banners) {
            images.add(banner.imageUrl);
            // A null or blank jump url is normalised through changeNullOrWhiteSpace.
            jumpUrls.add(StringUtils.changeNullOrWhiteSpace(banner.jumpUrl));
        }
        // Posted even with no images, so the host can hide the card.
        EbkEventBus.post(new EbkControlCardsShowEvent(this, !images.isEmpty()));
        if (!images.isEmpty()) {
            binding.banner.setImages(images);
            binding.banner.start();
        }
    }
}
