package ctrip.base.ui.report;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.base.ui.report.model.CTReportModel;

/**
 * What to report and how: the reasons offered (required unless they come from the service), and the content's type,
 * id and business id sent with a report.
 */
public class CTReportConfig implements Serializable {
    /**
     * When null or empty, the reasons come from the service; without the service the sheet then
     * lists none.
     */
    public ArrayList<CTReportModel> models;
    public String contentType;
    public String contentId;
    public String businessId;
}
