package ctrip.android.http;

import ctrip.foundation.ProguardKeep;

/**
 * The "ResponseStatus" block of a SOA response model: Ack is "Success" when the call went through.
 */
@ProguardKeep
public class ResponseStatus {

    /**
     * The field names are the JSON keys, so renaming one breaks parsing.
     */
    public String Timestamp;

    public String Ack;
}
