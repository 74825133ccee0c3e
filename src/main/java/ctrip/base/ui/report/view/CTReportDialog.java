package ctrip.base.ui.report.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import ctrip.base.ui.report.CTReportConfig;
import ctrip.base.ui.report.CTReportManager;
import ctrip.base.ui.report.model.CTReportModel;
import ctrip.base.ui.report.presenter.CTReportViewPresenter;
import ctrip.base.ui.report.presenter.ICTReportViewPresenter;

/**
 * The report sheet at the bottom of the screen: a title, one row a reason and a cancel row. A tapped reason is
 * handed to the callback and, for a report backed by the service, sent to it; the sheet then closes. Backed by the
 * service, the reasons are the caller's when given, else the presenter's.
 */
public class CTReportDialog extends Dialog {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int DIVIDER_COLOR = Color.parseColor("#EEEEEE");

    private final CTReportConfig config;
    private final boolean isWithServer;
    private final CTReportManager.CTReportCallback callback;
    private final ICTReportViewPresenter presenter = new CTReportViewPresenter();

    /**
     * Private, so sheets are made through create.
     */
    private CTReportDialog(Activity activity, CTReportConfig config, boolean isWithServer, CTReportManager.CTReportCallback callback) {
        super(activity);
        this.config = config;
        this.isWithServer = isWithServer;
        this.callback = callback;
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The rows are built here once, so the reasons are fixed when the sheet is made. config
        // must not be null, because reasons() reads config.models.
        setContentView(buildContent(activity));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The transparent background drops the default dialog frame, so the white content
            // reaches the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Done after setContentView, so the full width replaces the default dialog width and
            // the sheet spans the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static CTReportDialog create(Activity activity, CTReportConfig config, boolean isWithServer, CTReportManager.CTReportCallback callback) {
        return new CTReportDialog(activity, config, isWithServer, callback);
    }

    private View buildContent(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = row(activity, "举报");
        title.setTextColor(Color.GRAY);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        root.addView(title);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Called once; null entries are skipped without a row or a divider.
        for (final CTReportModel model : reasons()) {
            if (model == null) {
                continue;
            }
            // A divider comes before every reason, so the first reason is set off from the title.
            list.addView(divider(activity));
            TextView item = row(activity, model.getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReasonClick(model);
                }
            });
            list.addView(item);
        }
        scroll.addView(list);
        root.addView(scroll);

        View gap = new View(activity);
        gap.setBackgroundColor(DIVIDER_COLOR);
        // An 8dp band between the reasons and cancel; e.g. 24 px at density 3.
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 8)));
        TextView cancel = row(activity, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private ArrayList<CTReportModel> reasons() {
        // The caller's reasons win whenever given, with or without the service.
        if (config.models != null && !config.models.isEmpty()) {
            return config.models;
        }
        if (isWithServer) {
            return presenter.getReportSourceData();
        }
        // With no reasons and no service, the sheet shows only the title and cancel.
        return new ArrayList<>();
    }

    private void onReasonClick(CTReportModel model) {
        // The callback is optional; it is called before the request is sent and before the sheet
        // closes.
        if (callback != null) {
            callback.onItemClick(model);
        }
        if (isWithServer) {
            presenter.sendReportSelectedRequest(config, model);
        }
        // Closes after every tapped reason, so a reason is handled at most once per tap.
        dismiss();
    }

    private static TextView row(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Every row is 50dp high; e.g. 150 px at density 3.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 50)));
        return textView;
    }

    private static View divider(Activity activity) {
        View view = new View(activity);
        view.setBackgroundColor(DIVIDER_COLOR);
        // 1 px, not dp, so the line stays a hairline at any density.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private static int dp(Activity activity, float value) {
        // The cast truncates; e.g. 50dp at density 1.5 gives exactly 75 px, and 8dp at 1.75 gives
        // 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
