package ctrip.business.pic.album.task;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseContext;
import com.ctrip.infosec.firewall.v2.sdk.base.FwBaseInfoProvider;
import com.ctrip.infosec.firewall.v2.sdk.util.FirewallUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertTrue;

/** The album query when the privacy firewall serves media queries from its own cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlbumTaskFirewallTest {

    /** The media store, keeping the cursor it handed out last. */
    public static class MediaStoreKeepingItsCursor extends AlbumTaskTest.MediaStoreWithOneFolder {
        static Cursor handedOut;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return handedOut = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void aQueryServedFromTheCacheClosesTheCursorOfTheRealQuery() throws Exception {
        FwBaseContext.init(RuntimeEnvironment.getApplication(), new FwBaseInfoProvider() {
            public String getAppId() { return "5109"; }
            public String getClientId() { return ""; }
            public String getEnv() { return "PROD"; }
            public String getClientVersion() { return ""; }
            public String getSid() { return ""; }
            public Boolean isForceGround() { return true; }
            public Boolean isPrivacyMode() { return false; }
        });
        String key = "android.content.ContentResolver:query";
        FirewallUtils.ruleMap.put(key, Collections.singletonList(JSON.parseObject("{\"expireTime\":" + Long.MAX_VALUE
                + ",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\",\"apiCaller\":\"*\","
                + "\"isPrivacyMode\":\"*\",\"isForceGround\":\"*\",\"ruleType\":0,\"ifUploadLog\":false,\"action\":\"inject\"}")));
        Robolectric.setupContentProvider(MediaStoreKeepingItsCursor.class, MediaStore.AUTHORITY);
        try {
            AlbumTask$_boostWeave.queryWithHook(RuntimeEnvironment.getApplication().getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "mime_type"}, null, null, null);
        } finally {
            FirewallUtils.ruleMap.remove(key);
        }
        assertTrue(MediaStoreKeepingItsCursor.handedOut.isClosed());
    }
}
