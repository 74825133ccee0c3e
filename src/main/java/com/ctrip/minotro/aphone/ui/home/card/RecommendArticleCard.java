/*
 * A home-page card that requests one page of recommended articles when it is built, shows them
 * three at a time and rotates through them when the exchange row is tapped. The constructor
 * inflates the views first and then sends the request. The asynchronous success callback stores
 * the list, posts an event saying whether the card should be shown, and fills the adapter with the
 * first batch. That callback and exchangeArticles share articles, articleCount and displayOffset.
 * Tapping the more link posts an event for other code to handle.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.EBooking.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.find.ArticleEntity;
import com.Hotel.MinoTro.sender.model.entity.find.GetArticlePageConditionEntity;
import com.Hotel.MinoTro.sender.model.response.find.GetArticlePageResponseType;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.ui.find.ArticleCommonRecyclerAdapter;
import com.ctrip.minotro.aphone.ui.home.event.EbkControlCardsShowEvent;
import com.ctrip.minotro.aphone.ui.home.event.EbkMoreArticleEvent;

import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RecommendArticleCard extends LinearLayout implements View.OnClickListener {

    /**
     * Number of articles shown at once and the step used by each exchange.
     */
    public static final   int                      SHOW_COUNT         = 3;
    public static final   int                      REQ_PAGE_SIZE      = 10;
    private Context        context;
    private XRecyclerView  articleList;
    private LinearLayout   exchangeLayout;
    private TextView       moreArticleView;
    private List<ArticleEntity>               articles;
    private ArticleCommonRecyclerAdapter articleAdapter;
    private int            articleCount;//文章数量
    /**
     * Index of the first article in the next batch to show; exchangeArticles wraps it past the end
     * of the list.
     */
    private int displayOffset;//展示偏移量,3条一起展示
    private View cardView;

    /**
     * initViews must run before initData, because the success callback writes to articleAdapter
     * and exchangeLayout.
     */
    public RecommendArticleCard(Context context) throws JSONException {
        super(context);

        this.context = context;
        displayOffset = 0;
        cardView = this;

        initViews();
        initData();
    }

    private void initViews() throws JSONException {
        LayoutInflater.from(context).inflate(R.layout.recommend_article_card, this);
        
        articleList = findViewById(R.id.recommend_article_recyclerview);
        exchangeLayout = findViewById(R.id.exchange_article);
        moreArticleView = findViewById(R.id.more_article);
        
        exchangeLayout.setOnClickListener(this);
        moreArticleView.setOnClickListener(this);
        
        // Nested scrolling is turned off so the list does not take part in its parent's nested
        // scrolling.
        articleList.setNestedScrollingEnabled(false);
        RecyclerViewHelper.initRecyclerView4LinearLayout(context, articleList, false);
        // Only one page is ever requested, so loading more is turned off.
        articleList.setLoadingMoreEnabled(false);
    
        articleAdapter = new ArticleCommonRecyclerAdapter(context);
        articleList.setAdapter(articleAdapter);
    }

    public void initData() {

        GetArticlePageConditionEntity requestType = new GetArticlePageConditionEntity();
        requestType.articleStatus = "1";
        requestType.pageNo = 0;
        requestType.pageSize = REQ_PAGE_SIZE;
        requestType.recommend = 1;//1-推荐
    
        // The application context is passed instead of the card's context.
        EbkSender.INSTANCE.getArticlePage(FEbkBaseApplicationImpl.mContext, requestType, new EbkSenderCallback<GetArticlePageResponseType>(){
            @Override
            public boolean onSuccess(Context context, @NonNull GetArticlePageResponseType response) {
                if (response.list != null) {
                    articleCount = response.list.size();
                } else {
                    articleCount = 0;
                }
                // A null or empty list posts false so that the card can be hidden; any article
                // posts true.
                if (articleCount > 0) {
                    EbkEventBus.post(new EbkControlCardsShowEvent(cardView, true));
                } else {
                    EbkEventBus.post(new EbkControlCardsShowEvent(cardView, false));
                }

                articles = response.list;
                // Marks the first SHOW_COUNT articles as already shown, so the first exchange
                // starts at index 3.
                displayOffset = 3;
                if (articleCount > 0) {
                    // The exchange row only appears when there are more articles than one batch
                    // can hold.
                    if (articleCount > SHOW_COUNT) {
                        articleAdapter.setData(articles.subList(0, SHOW_COUNT));
                        ViewUtils.setVisibility(exchangeLayout, VISIBLE);
                    } else {
                        articleAdapter.setData(articles);
                        ViewUtils.setVisibility(exchangeLayout, GONE);
                    }
                    articleAdapter.notifyDataSetChanged();
                }

                return false;
            }
        });
    }

    /**
     * 推荐攻略换一批
     */
    private void exchangeArticles(){
        // Articles stay null until a response arrives, and then only the notify call runs. For
        // example, with 10 articles and offset 9, 9+3 > 10, so items 9, 0 and 1 are shown and the
        // offset becomes 2.
        if (articles != null){
            if (displayOffset + SHOW_COUNT > articleCount){
                List<ArticleEntity> articlesTmp = new ArrayList<>(articles.subList(displayOffset,articleCount));
                articlesTmp.addAll(new ArrayList<>(articles.subList(0, displayOffset + SHOW_COUNT - articleCount)));
                articleAdapter.setData(articlesTmp);
                displayOffset = displayOffset + SHOW_COUNT -articleCount;
            } else {
                articleAdapter.setData(articles.subList(displayOffset, displayOffset + SHOW_COUNT));
                displayOffset+= SHOW_COUNT;
            }
        }
        articleAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.exchange_article:
                exchangeArticles();
                break;
            case R.id.more_article:
                EbkEventBus.post(new EbkMoreArticleEvent());
            default:
                break;
        }
    }
}
