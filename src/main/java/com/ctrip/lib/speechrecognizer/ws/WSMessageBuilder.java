/*
 * Turns one chunk of voice data and its session identifiers into a JSON text message. Each
 * argument becomes a top-level key of the same name. If building the object throws, the error is
 * logged and an empty string is returned instead of null.
 */
package com.ctrip.lib.speechrecognizer.ws;

import com.ctrip.lib.speechrecognizer.utils.LogUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class WSMessageBuilder {
    public String createVoiceMsg(String buCode, String customerUid, String uuid, int section, boolean isSectionEnd, String voice) {
        AppMethodBeat.i(7872);
        String result;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buCode", buCode);
            jsonObject.put("customerUid", customerUid);
            jsonObject.put("uuid", uuid);
            jsonObject.put("section", section);
            jsonObject.put("isSectionEnd", isSectionEnd);
            jsonObject.put("voice", voice);
            result = jsonObject.toString();
        } catch (Exception e) {
            LogUtils.e("createLogoutMsg throw exception; message = " + e.getMessage());
            // Every exit path closes the AppMethodBeat trace with the same id it opened with, so
            // the enter and exit calls stay paired.
            AppMethodBeat.o(7872);
            return "";
        }
        AppMethodBeat.o(7872);
        return result;
    }
}
