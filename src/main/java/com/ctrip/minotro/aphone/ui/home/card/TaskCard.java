/*
 * Builds the home-screen task card. The constructor inflates the layout, sets up a horizontal task
 * list with its adapter and scroll listener, and labels the radar chart. It then sends one request
 * whose success callback fills the order totals, radar scores and up to three unfinished tasks.
 * initViews sets every view field and must run before initData, because the callback writes to
 * those fields. The more button and scrolling past the last of three tasks both navigate to the
 * same business-task route, which requires the context to be an Activity.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.RankingFactorDto;
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.BusinessOpportunityTask;
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.QueryBusinessOpportunityTasksRequestType;
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.QueryBusinessOpportunityTasksResponseType;
import com.annimon.stream.Stream;
import com.ctrip.ebk.ui.radarview.RadarData;
import com.ctrip.ebk.ui.radarview.RadarView;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;

import common.android.sender.retrofit2.model.IRetResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TaskCard extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View emptyView;
    private RecyclerView taskList;
    private View moreButton;
    public RadarView mTaskRadarChart;
    /**
     * Dialog tag that TaskCardAdapter uses when it asks the user to confirm a reply task.
     */
    public static final String TAG_REPLY_TASK = "reply_task";
    public TextView mTaskCardOrdQuantity;//卡片 - 订单数量
    public TextView mTaskCardOrdAmount;//卡片 - 订单金额

    public TaskCard(Context context) {
        super(context);
        this.context = context;
        initViews();
        initData();
    }

    private void initViews() {

        LayoutInflater.from(context).inflate(R.layout.task_card, this);

        emptyView = findViewById(R.id.task_card_empty);
        taskList = findViewById(R.id.task_card_rv);
        moreButton = findViewById(R.id.task_card_btn);
        mTaskRadarChart = findViewById(R.id.taskRadarChart);
        mTaskCardOrdQuantity = findViewById(R.id.ord_quantity);
        mTaskCardOrdAmount = findViewById(R.id.ord_amount);

        moreButton.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        taskList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        TaskCardAdapter taskCardAdapter = new TaskCardAdapter(context);
        taskList.setAdapter(taskCardAdapter);

        // The listener calls onLoadMore only after a rightward scroll stops with the last item
        // fully visible. Navigation then happens only when the adapter shows three items, its cap,
        // so a shorter list never leaves the card.
        taskList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (taskList.getAdapter().getItemCount() == 3) {
                    SchemeFilter.navScheme((Activity) TaskCard.this.context,"/homepage/businessTask");
                }
            }
        });
        initRadarChart();
    }

    public void initData () {

        EbkSender.INSTANCE.queryBusinessOpportunityTasks(EbkAppGlobal.getApplicationContext(), new QueryBusinessOpportunityTasksRequestType(), new EbkSenderCallback<QueryBusinessOpportunityTasksResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull QueryBusinessOpportunityTasksResponseType IResponse) {

                QueryBusinessOpportunityTasksResponseType requestType = (QueryBusinessOpportunityTasksResponseType) IResponse;
                // The (int) casts drop any fractional part of the quantity and amount before
                // display.
                mTaskCardOrdQuantity.setText(String.valueOf((int)requestType.getOrdQuantity()));
                mTaskCardOrdAmount.setText("¥"+String.valueOf((int)requestType.getOrdAmount()));
                // Scores are collected in this fixed six-factor order, and RadarData receives them
                // by index, so it has to match the vertex icon and label order set in
                // initRadarChart. A name that no factor contains adds nothing, and a name matched
                // by several factors adds several, so the list's length and positions follow the
                // matches.
                List<String> names = Arrays.asList("价格感受", "房源保障", "信息优势", "服务质量", "商户诚信", "客户价值");
                List<Float> scoreList = new ArrayList<>();
                if (requestType.getRankingFactors() != null) {
                    for (int i = 0; i < names.size(); i++) {
                        for (RankingFactorDto rankingFactorDto : requestType.getRankingFactors()) {
                            if (rankingFactorDto.getName().contains(names.get(i))) {
                                // Maps the factor's share of its maximum onto 2..5 when the score
                                // lies between 0 and total: a score of 40 out of 80 gives 0.5*3+2
                                // = 3.5. A zero total yields 0 instead of dividing by zero.
                                float score = rankingFactorDto.getTotalScore() == 0 ? 0 : rankingFactorDto.getScore().floatValue() / rankingFactorDto.getTotalScore() * 3 + 2;
                                scoreList.add(score);
                            }
                        }
                    }
                }
                mTaskRadarChart.clearRadarData();
                RadarData data;
                // With no matching factors, the chart gets six zeros, one per vertex, instead of
                // an empty list.
                if (scoreList.size() == 0) {
                    ArrayList<Float> defaultScores = new ArrayList<>();
                    Collections.addAll(defaultScores,  0f, 0f, 0f, 0f, 0f, 0f);
                    data = new RadarData(defaultScores , getResources().getColor(R.color.color_2C6FB7));
                } else {
                    data = new RadarData(scoreList, getResources().getColor(R.color.color_2C6FB7));
                }

                mTaskRadarChart.addData(data);

                // The radar is already filled at this point, so it updates even when no tasks come
                // back. In that case the list and empty views keep their current visibility.
                if(IResponse == null || ((QueryBusinessOpportunityTasksResponseType) IResponse).getBusinessOpportunityTasks() == null
                        || ((QueryBusinessOpportunityTasksResponseType) IResponse).getBusinessOpportunityTasks().size() == 0) {
                    return false;
                }

                emptyView.setVisibility(GONE);
                taskList.setVisibility(VISIBLE);
                // Keeps only tasks not marked completed, at most three, in response order. If
                // every task is completed, the empty view is shown instead.
                List<BusinessOpportunityTask> businessOpportunityTasks =  Stream.of(((QueryBusinessOpportunityTasksResponseType) IResponse).getBusinessOpportunityTasks())
                        .filter(TaskCard::isNotCompleted)
                        .limit(3)
                        .toList();
                if (businessOpportunityTasks.size() == 0) {
                    emptyView.setVisibility(VISIBLE);
                    taskList.setVisibility(GONE);
                    return false;
                }
                ((TaskCardAdapter)taskList.getAdapter()).setTasks(businessOpportunityTasks).notifyDataSetChanged();
                return false;
            }

        });
    }

    private static boolean isNotCompleted(BusinessOpportunityTask businessOpportunityTask) {
        // The status match ignores case, so "completed" also counts. A null status counts as not
        // completed.
        return !"Completed".equalsIgnoreCase(businessOpportunityTask.getStatus());
    }

    @Override
    public void onClick(View v) {
        // Only the more button registers this listener; any other id falls through.
        switch (v.getId()) {
            case R.id.task_card_btn:
                SchemeFilter.navScheme((Activity) context,"/homepage/businessTask");
                break;
            default:
                break;
        }

    }

    public void initRadarChart() {

        // Icons and labels are listed in the same six-factor order, so each vertex pairs one icon
        // with one label.
        ArrayList<Integer> iconIds = new ArrayList<>();
        Collections.addAll(iconIds,
                R.mipmap.price_perception_icon,
                R.mipmap.housing_guarantee_icon,
                R.mipmap.information_superiority_icon,
                R.mipmap.service_quality_icon,
                R.mipmap.business_integrity_icon,
                R.mipmap.customer_value_icon);

        mTaskRadarChart.setVertexIconResid(iconIds);
        List<String> textArr = Arrays.asList(
                context.getString(R.string.price_perception),
                context.getString(R.string.housing_guarantee),
                context.getString(R.string.information_superiority),
                context.getString(R.string.service_quality),
                context.getString(R.string.business_integrity),
                context.getString(R.string.customer_value));
        mTaskRadarChart.setVertexText(textArr);
    }

}
