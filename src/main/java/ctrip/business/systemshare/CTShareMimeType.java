package ctrip.business.systemshare;

/**
 * The file kinds a system share hands to other apps: the file suffix (matched at the end of the
 * file name or url path, after a dot) and the MIME type the intent carries.
 */
public enum CTShareMimeType {
    /**
     * Suffixes are lowercase and have no dot, e.g. "docx" for report.docx.
     */
    PDF("pdf", "application/pdf"),
    DOC("doc", "application/msword"),
    DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLS("xls", "application/vnd.ms-excel"),
    XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    PPT("ppt", "application/vnd.ms-powerpoint"),
    PPTX("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    TXT("txt", "text/plain");

    private final String suffix;
    private final String dataType;

    CTShareMimeType(String suffix, String dataType) {
        this.suffix = suffix;
        this.dataType = dataType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * values() returns a new array on each call, so a caller may change it without affecting the
     * enum.
     */
    public static CTShareMimeType[] getAllFileType() {
        return values();
    }
}
