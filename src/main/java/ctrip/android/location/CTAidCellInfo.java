package ctrip.android.location;

/**
 * One cell tower sent with an aid location request: country and network codes, area code, cell id,
 * signal, radio type and whether it is the serving cell. Two entries are the same cell when the
 * area code and cell id match.
 */
public class CTAidCellInfo {
    public int mcc;
    public int mnc;
    public int lac;
    public int cid;
    public int rssi;
    public String cellType;
    public boolean current;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CTAidCellInfo)) {
            return false;
        }
        CTAidCellInfo other = (CTAidCellInfo) o;
        // Only area code and cell id count. The same cell seen with another signal, type or
        // serving flag is a duplicate in sets and maps.
        return lac == other.lac && cid == other.cid;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. lac 10 and cid 5 give 315. Overflow only wraps.
        return 31 * lac + cid;
    }
}
