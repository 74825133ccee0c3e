package ctrip.android.http;

import ctrip.android.httpv2.CTSOAReponseBean;
import ctrip.foundation.ProguardKeep;

/**
 * Base of the SOA response models: the common ResponseStatus block.
 */
@ProguardKeep
public class BaseHTTPResponse {

    /**
     * Named in capitals to match the response's "ResponseStatus" key.
     */
    public CTSOAReponseBean ResponseStatus;
}
