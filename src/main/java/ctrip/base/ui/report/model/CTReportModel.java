package ctrip.base.ui.report.model;

import java.io.Serializable;

/**
 * A report reason: the text shown and its type id (a number in text, sent to the report service).
 */
public class CTReportModel implements Serializable {

    private String title;
    /**
     * Held as text, e.g. "3", and never parsed here.
     */
    private String reportType;

    public CTReportModel(String title, String reportType) {
        this.title = title;
        this.reportType = reportType;
    }

    public String getTitle() {
        return title;
    }

    public String getReportType() {
        return reportType;
    }
}
