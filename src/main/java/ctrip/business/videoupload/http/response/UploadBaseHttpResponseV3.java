package ctrip.business.videoupload.http.response;

import ctrip.foundation.ProguardKeep;

/**
 * Common part of the V3 upload replies: the result code (2000 is success; 4004, 4005 and 4006
 * are auth failures) and the reply's content, which each reply names in its own way.
 */
@ProguardKeep
public abstract class UploadBaseHttpResponseV3 {
    public int Code;
    public String Message;

    /**
     * Each reply returns its own payload here, so shared handling needs no per-reply field name.
     */
    public abstract Object getContent();
}
