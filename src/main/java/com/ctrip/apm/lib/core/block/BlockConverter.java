/*
 * Turns a block record into request-body bytes for upload, and holds the JSON content type and the
 * two endpoint addresses that go with it.
 */
package com.ctrip.apm.lib.core.block;

import com.ctrip.apm.lib.report.BlockPayload;
import com.ctrip.apm.lib.util.EncodeUtils;
import com.ctrip.apm.lib.util.GZipUtil;
import com.ctrip.apm.lib.util.GsonUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.StandardCharsets;

/**
 * <br> Description: BlockPayload Converter
 */
public class BlockConverter {
    public static final String jsonContentType = "application/json;charset=utf-8";
    public static final String releaseUploadUrl = "https://m.apm.example/restapi/soa2/11600/collectAnrMsg";
    public static final String testUploadUrl = "http://gateway.qa.apm.example/restapi/soa2/11600/collectAnrMsg";

    public static byte[] toUploadBytes(BlockWithBaseInfo blockWithContext) {
        AppMethodBeat.i(30985);
        // Encoding runs from the inside out. The record becomes UTF-8 JSON, which is
        // gzip-compressed and encoded to a string by EncodeUtils. That string is wrapped in a
        // BlockPayload, and the wrapper is serialized to JSON and UTF-8 bytes again.
        final byte[] ret = GsonUtil.getGson().toJson(new BlockPayload(EncodeUtils.encode(
                GZipUtil.compress(GsonUtil.getGson().toJson(blockWithContext).getBytes(StandardCharsets.UTF_8)))
        )).getBytes(StandardCharsets.UTF_8);
        AppMethodBeat.o(30985);
        return ret;
    }
}
