/*
 * Wraps the old_fragment_main layout, whose root must be a FrameLayout, in an object exposing 32
 * typed child views: five LinearLayouts, eighteen TextViews, five ImageViews, three
 * AppCompatImageViews and one PullToRefreshNestedScrollView. inflate forwards to inflateAndAttach
 * with no parent. inflateAndAttach inflates the layout, optionally adds the root to a parent, and
 * then calls bind. bind resolves the 32 children one at a time in a fixed order and throws on the
 * first id it cannot find. Each public method except getRootLayout first offers the call to
 * PatchProxy and returns the patched result when the call is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.PullToRefreshNestedScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OldFragmentMainBinding implements ViewBinding {
    /**
     * Static hook used by getRoot, bind, inflate and inflateAndAttach, which each pass it to
     * PatchProxy.proxy before their own work; getRootLayout never consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The root comes from bind's argument, not from a lookup, so it is not among the ids that bind
     * checks.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Found under id cards_ll; several field names here differ from their ids, so trace a field to
     * the layout by the id used in bind.
     */
    @NonNull
    public final LinearLayout cards;
    @NonNull
    public final LinearLayout hotelNameLayout;
    @NonNull
    public final TextView hotelNameTv;
    @NonNull
    public final ImageView hotelTipsImg;
    @NonNull
    public final LinearLayout hotelTipsLayout;
    @NonNull
    public final TextView hotelTipsTv;
    @NonNull
    public final ImageView mainBg;
    /**
     * Typed as PullToRefreshNestedScrollView, so the view with id main_sv must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final PullToRefreshNestedScrollView mainSv;
    @NonNull
    public final TextView marketCoinType;
    @NonNull
    public final LinearLayout marketData;
    /**
     * The market keys and values are four numbered fields each rather than arrays, so code that
     * fills them has to address each field by name.
     */
    @NonNull
    public final TextView marketKey1;
    @NonNull
    public final TextView marketKey2;
    @NonNull
    public final TextView marketKey3;
    @NonNull
    public final TextView marketKey4;
    /**
     * Only three rank key images exist against four rank value text views, so index 4 has a value
     * field but no key image in this binding.
     */
    @NonNull
    public final ImageView marketRankKey1;
    @NonNull
    public final ImageView marketRankKey2;
    @NonNull
    public final ImageView marketRankKey3;
    @NonNull
    public final TextView marketRankValue1;
    @NonNull
    public final TextView marketRankValue2;
    @NonNull
    public final TextView marketRankValue3;
    @NonNull
    public final TextView marketRankValue4;
    /**
     * Bound to id market_realDataRefreshTime; it is a different view from refreshTime, which uses
     * id refresh_time.
     */
    @NonNull
    public final TextView realDataRefreshTime;
    @NonNull
    public final TextView marketValue1;
    @NonNull
    public final TextView marketValue2;
    @NonNull
    public final TextView marketValue3;
    @NonNull
    public final TextView marketValue4;
    /**
     * questionIv, redPackIv and signInIv are AppCompatImageView, a subclass of ImageView, so code
     * expecting a plain ImageView can use them too.
     */
    @NonNull
    public final AppCompatImageView questionIv;
    @NonNull
    public final AppCompatImageView redPackIv;
    @NonNull
    public final TextView refreshTime;
    @NonNull
    public final AppCompatImageView signInIv;
    @NonNull
    public final LinearLayout topTitleLayout;
    @NonNull
    public final TextView watchMore;

    /**
     * Private and called only from bind. The parameter order must stay in step with both the
     * assignments below and the argument list in bind; many neighbours share a type, so a swap
     * would still compile but wire the wrong view to a field.
     */
    private OldFragmentMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cards, @NonNull LinearLayout hotelNameLayout, @NonNull TextView hotelNameTv, @NonNull ImageView hotelTipsImg, @NonNull LinearLayout hotelTipsLayout, @NonNull TextView hotelTipsTv, @NonNull ImageView mainBg, @NonNull PullToRefreshNestedScrollView mainSv, @NonNull TextView marketCoinType, @NonNull LinearLayout marketData, @NonNull TextView marketKey1, @NonNull TextView marketKey2, @NonNull TextView marketKey3, @NonNull TextView marketKey4, @NonNull ImageView marketRankKey1, @NonNull ImageView marketRankKey2, @NonNull ImageView marketRankKey3, @NonNull TextView marketRankValue1, @NonNull TextView marketRankValue2, @NonNull TextView marketRankValue3, @NonNull TextView marketRankValue4, @NonNull TextView realDataRefreshTime, @NonNull TextView marketValue1, @NonNull TextView marketValue2, @NonNull TextView marketValue3, @NonNull TextView marketValue4, @NonNull AppCompatImageView questionIv, @NonNull AppCompatImageView redPackIv, @NonNull TextView refreshTime, @NonNull AppCompatImageView signInIv, @NonNull LinearLayout topTitleLayout, @NonNull TextView watchMore) {
        this.rootView = rootView;
        this.cards = cards;
        this.hotelNameLayout = hotelNameLayout;
        this.hotelNameTv = hotelNameTv;
        this.hotelTipsImg = hotelTipsImg;
        this.hotelTipsLayout = hotelTipsLayout;
        this.hotelTipsTv = hotelTipsTv;
        this.mainBg = mainBg;
        this.mainSv = mainSv;
        this.marketCoinType = marketCoinType;
        this.marketData = marketData;
        this.marketKey1 = marketKey1;
        this.marketKey2 = marketKey2;
        this.marketKey3 = marketKey3;
        this.marketKey4 = marketKey4;
        this.marketRankKey1 = marketRankKey1;
        this.marketRankKey2 = marketRankKey2;
        this.marketRankKey3 = marketRankKey3;
        this.marketRankValue1 = marketRankValue1;
        this.marketRankValue2 = marketRankValue2;
        this.marketRankValue3 = marketRankValue3;
        this.marketRankValue4 = marketRankValue4;
        this.realDataRefreshTime = realDataRefreshTime;
        this.marketValue1 = marketValue1;
        this.marketValue2 = marketValue2;
        this.marketValue3 = marketValue3;
        this.marketValue4 = marketValue4;
        this.questionIv = questionIv;
        this.redPackIv = redPackIv;
        this.refreshTime = refreshTime;
        this.signInIv = signInIv;
        this.topTitleLayout = topTitleLayout;
        this.watchMore = watchMore;
    }

    /**
     * Typed accessor for the FrameLayout root, with no patch check, unlike getRoot.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported patch result replaces the default below and is cast to View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1280, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Default path returns the same object as getRootLayout, widened to View.
        return getRootLayout();
    }

    @NonNull
    public static OldFragmentMainBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1279, new Class[]{View.class}, OldFragmentMainBinding.class);
        if (proxy.isSupported) {
            return (OldFragmentMainBinding) proxy.result;
        }
        // iD tracks the id of the lookup in progress, starting with cards_ll. When a lookup
        // returns null, the matching else branch copies that level's id into iD, and the views
        // after it are never looked up. So only the first missing view in this order is ever
        // reported.
        int iD = R.id.cards_ll;
        // findViewById searches the whole tree under rootView, so these children may sit at any
        // depth, not only directly under the FrameLayout.
        LinearLayout cards = (LinearLayout) rootView.findViewById(R.id.cards_ll);
        if (cards != null) {
            int iD2 = R.id.hotel_name_layout;
            LinearLayout hotelNameLayout = (LinearLayout) rootView.findViewById(R.id.hotel_name_layout);
            if (hotelNameLayout != null) {
                int iD3 = R.id.hotel_name_tv;
                TextView hotelNameTv = (TextView) rootView.findViewById(R.id.hotel_name_tv);
                if (hotelNameTv != null) {
                    int iD4 = R.id.hotel_tips_img;
                    ImageView hotelTipsImg = (ImageView) rootView.findViewById(R.id.hotel_tips_img);
                    if (hotelTipsImg != null) {
                        int iD5 = R.id.hotel_tips_layout;
                        LinearLayout hotelTipsLayout = (LinearLayout) rootView.findViewById(R.id.hotel_tips_layout);
                        if (hotelTipsLayout != null) {
                            int iD6 = R.id.hotel_tips_tv;
                            TextView hotelTipsTv = (TextView) rootView.findViewById(R.id.hotel_tips_tv);
                            if (hotelTipsTv != null) {
                                int iD7 = R.id.main_bg;
                                ImageView mainBg = (ImageView) rootView.findViewById(R.id.main_bg);
                                if (mainBg != null) {
                                    int iD8 = R.id.main_sv;
                                    // Casting to the scroll view class fails with
                                    // ClassCastException, not the missing-view exception, if
                                    // main_sv exists but is a different widget.
                                    PullToRefreshNestedScrollView mainSv = (PullToRefreshNestedScrollView) rootView.findViewById(R.id.main_sv);
                                    if (mainSv != null) {
                                        int iD9 = R.id.market_coinType;
                                        TextView marketCoinType = (TextView) rootView.findViewById(R.id.market_coinType);
                                        if (marketCoinType != null) {
                                            int iD10 = R.id.market_data;
                                            LinearLayout marketData = (LinearLayout) rootView.findViewById(R.id.market_data);
                                            if (marketData != null) {
                                                // Keys 1 to 4 are found here, then the rank images,
                                                // the rank values and realDataRefreshTime, and only
                                                // after those the values 1 to 4. This order decides
                                                // which id is reported when several are missing.
                                                int iD11 = R.id.market_key1;
                                                TextView marketKey1 = (TextView) rootView.findViewById(R.id.market_key1);
                                                if (marketKey1 != null) {
                                                    int iD12 = R.id.market_key2;
                                                    TextView marketKey2 = (TextView) rootView.findViewById(R.id.market_key2);
                                                    if (marketKey2 != null) {
                                                        int iD13 = R.id.market_key3;
                                                        TextView marketKey3 = (TextView) rootView.findViewById(R.id.market_key3);
                                                        if (marketKey3 != null) {
                                                            int iD14 = R.id.market_key4;
                                                            TextView marketKey4 = (TextView) rootView.findViewById(R.id.market_key4);
                                                            if (marketKey4 != null) {
                                                                // Rank keys are cast to ImageView, so a text view
                                                                // placed under these ids would fail the cast rather
                                                                // than be reported as missing.
                                                                int iD15 = R.id.market_rank_key1;
                                                                ImageView marketRankKey1 = (ImageView) rootView.findViewById(R.id.market_rank_key1);
                                                                if (marketRankKey1 != null) {
                                                                    int iD16 = R.id.market_rank_key2;
                                                                    ImageView marketRankKey2 = (ImageView) rootView.findViewById(R.id.market_rank_key2);
                                                                    if (marketRankKey2 != null) {
                                                                        int iD17 = R.id.market_rank_key3;
                                                                        ImageView marketRankKey3 = (ImageView) rootView.findViewById(R.id.market_rank_key3);
                                                                        if (marketRankKey3 != null) {
                                                                            // Four rank values follow the three rank key images;
                                                                            // market_rank_value4 has no matching rank key
                                                                            // lookup.
                                                                            int iD18 = R.id.market_rank_value1;
                                                                            TextView marketRankValue1 = (TextView) rootView.findViewById(R.id.market_rank_value1);
                                                                            if (marketRankValue1 != null) {
                                                                                int iD19 = R.id.market_rank_value2;
                                                                                TextView marketRankValue2 = (TextView) rootView.findViewById(R.id.market_rank_value2);
                                                                                if (marketRankValue2 != null) {
                                                                                    int iD20 = R.id.market_rank_value3;
                                                                                    TextView marketRankValue3 = (TextView) rootView.findViewById(R.id.market_rank_value3);
                                                                                    if (marketRankValue3 != null) {
                                                                                        int iD21 = R.id.market_rank_value4;
                                                                                        TextView marketRankValue4 = (TextView) rootView.findViewById(R.id.market_rank_value4);
                                                                                        if (marketRankValue4 != null) {
                                                                                            // The field name drops the market_ prefix this id
                                                                                            // carries.
                                                                                            int iD22 = R.id.market_realDataRefreshTime;
                                                                                            TextView realDataRefreshTime = (TextView) rootView.findViewById(R.id.market_realDataRefreshTime);
                                                                                            if (realDataRefreshTime != null) {
                                                                                                int iD23 = R.id.market_value1;
                                                                                                TextView marketValue1 = (TextView) rootView.findViewById(R.id.market_value1);
                                                                                                if (marketValue1 != null) {
                                                                                                    int iD24 = R.id.market_value2;
                                                                                                    TextView marketValue2 = (TextView) rootView.findViewById(R.id.market_value2);
                                                                                                    if (marketValue2 != null) {
                                                                                                        int iD25 = R.id.market_value3;
                                                                                                        TextView marketValue3 = (TextView) rootView.findViewById(R.id.market_value3);
                                                                                                        if (marketValue3 != null) {
                                                                                                            int iD26 = R.id.market_value4;
                                                                                                            TextView marketValue4 = (TextView) rootView.findViewById(R.id.market_value4);
                                                                                                            if (marketValue4 != null) {
                                                                                                                // The three AppCompatImageView lookups cast to the
                                                                                                                // AppCompat class, so a plain ImageView under these
                                                                                                                // ids would throw ClassCastException.
                                                                                                                int iD27 = R.id.question_iv;
                                                                                                                AppCompatImageView questionIv = (AppCompatImageView) rootView.findViewById(R.id.question_iv);
                                                                                                                if (questionIv != null) {
                                                                                                                    int iD28 = R.id.red_pack_iv;
                                                                                                                    AppCompatImageView redPackIv = (AppCompatImageView) rootView.findViewById(R.id.red_pack_iv);
                                                                                                                    if (redPackIv != null) {
                                                                                                                        int iD29 = R.id.refresh_time;
                                                                                                                        TextView refreshTime = (TextView) rootView.findViewById(R.id.refresh_time);
                                                                                                                        if (refreshTime != null) {
                                                                                                                            int iD30 = R.id.sign_in_iv;
                                                                                                                            AppCompatImageView signInIv = (AppCompatImageView) rootView.findViewById(R.id.sign_in_iv);
                                                                                                                            if (signInIv != null) {
                                                                                                                                int iD31 = R.id.top_title_layout;
                                                                                                                                LinearLayout topTitleLayout = (LinearLayout) rootView.findViewById(R.id.top_title_layout);
                                                                                                                                if (topTitleLayout != null) {
                                                                                                                                    int iD32 = R.id.watch_more;
                                                                                                                                    TextView watchMore = (TextView) rootView.findViewById(R.id.watch_more);
                                                                                                                                    if (watchMore != null) {
                                                                                                                                        // All 32 lookups succeeded. The root cast to
                                                                                                                                        // FrameLayout is the only cast that depends on the
                                                                                                                                        // layout's top element, and it is not checked until
                                                                                                                                        // this point.
                                                                                                                                        return new OldFragmentMainBinding((FrameLayout) rootView, cards, hotelNameLayout, hotelNameTv, hotelTipsImg, hotelTipsLayout, hotelTipsTv, mainBg, mainSv, marketCoinType, marketData, marketKey1, marketKey2, marketKey3, marketKey4, marketRankKey1, marketRankKey2, marketRankKey3, marketRankValue1, marketRankValue2, marketRankValue3, marketRankValue4, realDataRefreshTime, marketValue1, marketValue2, marketValue3, marketValue4, questionIv, redPackIv, refreshTime, signInIv, topTitleLayout, watchMore);
                                                                                                                                    }
                                                                                                                                    // Example: 31 views were found and only watch_more
                                                                                                                                    // was absent, so iD becomes the watch_more id.
                                                                                                                                    iD = iD32;
                                                                                                                                } else {
                                                                                                                                    iD = iD31;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                iD = iD30;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            iD = iD29;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        iD = iD28;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    iD = iD27;
                                                                                                                }
                                                                                                            } else {
                                                                                                                iD = iD26;
                                                                                                            }
                                                                                                        } else {
                                                                                                            iD = iD25;
                                                                                                        }
                                                                                                    } else {
                                                                                                        iD = iD24;
                                                                                                    }
                                                                                                } else {
                                                                                                    iD = iD23;
                                                                                                }
                                                                                            } else {
                                                                                                // Example: the first 21 lookups, cards_ll through
                                                                                                // market_rank_value4, succeeded and
                                                                                                // market_realDataRefreshTime did not. The message
                                                                                                // names that id even if some market values after it
                                                                                                // are also missing.
                                                                                                iD = iD22;
                                                                                            }
                                                                                        } else {
                                                                                            iD = iD21;
                                                                                        }
                                                                                    } else {
                                                                                        iD = iD20;
                                                                                    }
                                                                                } else {
                                                                                    iD = iD19;
                                                                                }
                                                                            } else {
                                                                                iD = iD18;
                                                                            }
                                                                        } else {
                                                                            iD = iD17;
                                                                        }
                                                                    } else {
                                                                        iD = iD16;
                                                                    }
                                                                } else {
                                                                    // market_rank_key1 was missing, so none of the rank,
                                                                    // refresh-time, value or icon lookups ran.
                                                                    iD = iD15;
                                                                }
                                                            } else {
                                                                iD = iD14;
                                                            }
                                                        } else {
                                                            iD = iD13;
                                                        }
                                                    } else {
                                                        iD = iD12;
                                                    }
                                                } else {
                                                    iD = iD11;
                                                }
                                            } else {
                                                iD = iD10;
                                            }
                                        } else {
                                            iD = iD9;
                                        }
                                    } else {
                                        // main_sv was missing or not found; the seven views before
                                        // it were present.
                                        iD = iD8;
                                    }
                                } else {
                                    iD = iD7;
                                }
                            } else {
                                iD = iD6;
                            }
                        } else {
                            iD = iD5;
                        }
                    } else {
                        iD = iD4;
                    }
                } else {
                    iD = iD3;
                }
            } else {
                // Only cards_ll was found, so the hotel name layout id is reported.
                iD = iD2;
            }
        }
        // Example: if cards_ll through market_coinType exist but market_data does not, control
        // leaves at the market_data check and iD takes the market_data id. The message then reads
        // the fixed prefix followed by that full resource name. Callers catching failures here
        // must expect a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iD)));
    }

    @NonNull
    public static OldFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1277, new Class[]{LayoutInflater.class}, OldFragmentMainBinding.class);
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return proxy.isSupported ? (OldFragmentMainBinding) proxy.result : inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static OldFragmentMainBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, (byte) (attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 1278, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OldFragmentMainBinding.class);
        if (proxy.isSupported) {
            return (OldFragmentMainBinding) proxy.result;
        }
        // attachToRoot is always false, so inflate returns the FrameLayout root that bind needs,
        // even when a parent is supplied only for its layout params.
        View root = inflater.inflate(R.layout.old_fragment_main, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing-view exception is thrown with the root
        // already added to the parent.
        return bind(root);
    }
}
