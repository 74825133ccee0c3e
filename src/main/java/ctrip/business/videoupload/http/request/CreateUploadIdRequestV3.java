/*
 * Builds the request that asks the media service to create an upload id for a multipart video
 * upload. It carries the channel, the total and part sizes and a random token, and it picks its
 * endpoint from the current network environment.
 */
package ctrip.business.videoupload.http.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.http.BaseHTTPRequest;
import ctrip.foundation.ProguardKeep;

import java.util.UUID;

/**
 * <p>说明：创建uploadId的请求request</p>
 */
@ProguardKeep
public class CreateUploadIdRequestV3 extends BaseHTTPRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channel;
    private String rand;
    private long total_size;
    private long part_size;

    /**
     * Each instance gets a fresh random UUID string in rand, so two requests built with the same
     * arguments still differ in that field.
     */
    public CreateUploadIdRequestV3(String channel, long total_size, long part_size) {
        this.channel = channel;
        rand = UUID.randomUUID().toString();
        this.total_size = total_size;
        this.part_size = part_size;
    }


    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42221, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // FAT and UAT get their own hosts, and any other environment type falls through to the
        // default host.
        switch (Env.getNetworkEnvType()) {
            case FAT: {
                return "https://fat.media-service.example/video/v3/api/multipart/initiate";
            }
            case UAT: {
                return "https://uat.media-service.example/video/v3/api/multipart/initiate";
            }
            default: {
                return "https://media-service.example/video/v3/api/multipart/initiate";
            }
        }
    }
}
