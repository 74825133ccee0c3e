/*
 * Binds the task card's business-opportunity tasks, showing at most three, each with a name,
 * content, a tag-based icon and a tinted background. TaskCard passes a list to setTasks and then
 * calls notifyDataSetChanged. Tapping an item first sends a follow request. It then either
 * confirms and sends a reply request, or opens the task's app scheme. The context must therefore
 * be an Activity, and an EbkBaseActivity for reply tasks.
 */
package com.ctrip.minotro.aphone.ui.home.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.FollowBusinessOpportunityTaskRequestType;
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.ReplyBusinessOpportunityTaskRequestType;
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.BusinessOpportunityTask;
import com.android.common.app.EbkBaseActivity;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.router.SchemeFilter;

import common.android.sender.retrofit2.RetApiException;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import ctrip.android.imkit.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

class TaskCardAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until TaskCard supplies tasks.
     */
    private List<BusinessOpportunityTask> tasks = new ArrayList<>();

    public TaskCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTaskViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createTaskViewHolder, so this cast always holds.
        bindTaskViewHolder((TaskCardViewHolder) holder, position);
    }

    public TaskCardViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
        return new TaskCardViewHolder(
                LayoutInflater.from(context).inflate(R.layout.task_card_item, parent, false)
        );
    }

    public void bindTaskViewHolder(TaskCardViewHolder holder, int position) {


        final BusinessOpportunityTask task = tasks.get(position);
        holder.nameText.setText(task.getName());
        holder.contentText.setText(task.getContent());

        // The lambda captures this position's task and replaces any listener left on a recycled
        // holder.
        holder.rootView.setOnClickListener(v -> onTaskClick(task, v));
        // Only the first item gets a 13dp left inset. The others are set back to 0 explicitly
        // because a recycled holder may still carry the first item's margin.
        final int margin = position == 0 ? DensityUtils.dp2px(context, 13) : 0;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        params.leftMargin = margin;
        holder.rootView.setLayoutParams(params);

        // 任务卡片 - 自定义图标和颜色
        int iconResId = R.drawable.task_icon_other;
        int colorResId = R.color.color_EDF5FF;
        // Only the first tag is read. A missing or null first tag, an empty tag list and any
        // unknown tag all fall back to the other icon with the FFFBED background. The two cases
        // that set only an icon keep the default EDF5FF color.
        if (task.getTags() != null && task.getTags().size() > 0 && task.getTags().get(0) != null) {

            String rankingFactorTypeText = task.getTags().get(0);
            switch (rankingFactorTypeText) {

                case "价格感受分":
                    // 价格感受
                    iconResId = R.drawable.task_icon_jggs;
                    colorResId = R.color.color_FFF5F5;
                    break;

                case "房源保障分":
                    // 房源保障
                    iconResId = R.drawable.task_icon_fybz;
                    break;

                case "信息优势分":
                    // 信息优势
                    iconResId = R.drawable.task_icon_xxys;
                    colorResId = R.color.color_FFF9FF;
                    break;

                case "服务质量分":
                    // 服务质量
                    iconResId = R.drawable.task_icon_fwzlf;
                    break;

                case "商户诚信分":
                    // 商户诚信
                    iconResId = R.drawable.task_icon_shcx;
                    colorResId = R.color.color_F9FFFA;
                    break;

                case "客户价值分":
                    // 客户价值
                    iconResId = R.drawable.task_icon_khjz;
                    colorResId = R.color.color_FFF2FF;
                    break;

                default:
                    colorResId = R.color.color_FFFBED;
                    break;
            }
        } else {
            colorResId = R.color.color_FFFBED;
        }

        holder.icon.setImageResource(iconResId);
        // The item background must be a GradientDrawable for this cast, and its fill is re-tinted
        // on every bind.
        GradientDrawable drawable = (GradientDrawable) holder.rootView.getBackground();
        int color = context.getResources().getColor(colorResId);
        drawable.setColor(color);
    }

    @Override
    public int getItemCount() {
        // Caps the visible count at three even if a longer list is set; TaskCard's load-more check
        // relies on this cap.
        return Math.min(tasks.size(), 3);
    }

    public TaskCardAdapter setTasks(List<BusinessOpportunityTask> tasks) {
        // A null list is ignored and the previous tasks stay. A non-null list is kept as given,
        // not copied.
        if (tasks != null) {
            this.tasks = tasks;
        }
        return this;
    }

    private void onTaskClick(BusinessOpportunityTask task, View v) {
        // The follow request is sent on every tap, before the branch, and its response is not
        // used.
        FollowBusinessOpportunityTaskRequestType request = new FollowBusinessOpportunityTaskRequestType();
        request.taskId = task.getTaskId().intValue();
        EbkSender.INSTANCE.followBusinessOpportunityTask(EbkAppGlobal.getApplicationContext(), request, new EbkSenderCallback<EbkBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse IResponse) {
                return false;
            }
        });

        // Reply tasks ask for confirmation in a dialog that shows the task name and content. Only
        // the positive button sends the reply.
        if (task.getOperationType().equalsIgnoreCase("Reply")) {
            EbkBaseActivity activity = (EbkBaseActivity)context;
            EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
            container.positiveClickCallBack = () -> replyToTask(task);

            activity.showDialog(container, EbkDialogType.EXCUTE, TaskCard.TAG_REPLY_TASK, context.getString(R.string.cancel), context.getString(R.string.immediately_agree),
                    task.getName(), task.getContent(), true, true);
        } else {
            String appSchema = task.getAppSchema();
            if (StringUtils.isEmpty(appSchema))
                return;
            String fixedAppSchema = appSchema.replace("ctripebk://wireless", "");
            SchemeFilter.navScheme((Activity) context, fixedAppSchema);
        }
    }

    private void replyToTask(BusinessOpportunityTask task) {
        ReplyBusinessOpportunityTaskRequestType request = new ReplyBusinessOpportunityTaskRequestType();
        request.taskId = task.getTaskId().intValue();
        EbkSender.INSTANCE.replyBusinessOpportunityTask(EbkAppGlobal.getApplicationContext(), request, new EbkSenderCallback<EbkBaseResponse>() {

            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse IResponse) {
                // Both toasts use the adapter's context rather than the callback's, and they
                // report the reply request's success or failure.
                ToastUtils.show(TaskCardAdapter.this.context, "参与成功");
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                ToastUtils.show(TaskCardAdapter.this.context, "参与失败");
                return false;
            }
        });
    }
}
