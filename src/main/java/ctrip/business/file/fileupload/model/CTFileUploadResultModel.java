package ctrip.business.file.fileupload.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The outcome of one upload call: one entry per file, in the order given. */
public class CTFileUploadResultModel implements Serializable {

    /**
     * Starts as an empty list, so an upload that returns nothing still gives a list to iterate.
     */
    public List<ResultFileModel> files = new ArrayList<>();
}
