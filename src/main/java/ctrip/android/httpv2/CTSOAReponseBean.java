package ctrip.android.httpv2;

import java.util.List;

import ctrip.foundation.ProguardKeep;

/**
 * The "ResponseStatus" block of a SOA response: Ack is "Success" when the call went through.
 */
@ProguardKeep
public class CTSOAReponseBean {

    public String Timestamp;
    public String Ack;
    public List<Error> Errors;

    @ProguardKeep
    public static class Error {
        public String Message;
        public String ErrorCode;
    }

    public boolean isSuccess() {
        // A missing Ack also counts as success, as does "Warning", in any letter case.
        return Ack == null || "Success".equalsIgnoreCase(Ack) || "Warning".equalsIgnoreCase(Ack);
    }
}
