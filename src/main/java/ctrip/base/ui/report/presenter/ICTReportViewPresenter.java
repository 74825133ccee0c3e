package ctrip.base.ui.report.presenter;

import java.util.ArrayList;

import ctrip.base.ui.report.CTReportConfig;
import ctrip.base.ui.report.model.CTReportModel;

/**
 * The report dialog's logic: the reasons to offer when they come from the service, and sending the chosen one.
 */
public interface ICTReportViewPresenter {
    /**
     * The dialog calls this only when the config gives no reasons and the report is backed by the
     * service.
     */
    ArrayList<CTReportModel> getReportSourceData();

    void sendReportSelectedRequest(CTReportConfig config, CTReportModel model);
}
