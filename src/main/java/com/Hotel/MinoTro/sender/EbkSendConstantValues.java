package com.Hotel.MinoTro.sender;

import com.android.common.model.EbkEnvironment;

/**
 * Hosts, environment and storage keys of the senders. EbkSenderHandler.updateEnv sets ENV and the
 * hosts; until then they hold the production values it sets.
 */
public class EbkSendConstantValues {

    /**
     * The environment the senders run against.
     */
    public static EbkEnvironment ENV = EbkEnvironment.PRD;

    /**
     * Base of the service calls (CtHttpManager appends "service/path" to it).
     */
    public static String SEND_API_HOST = "https://m.travel.example/restapi/soa2/";

    /**
     * Base of the calls made with a full path under the main site (e.g. the captcha check).
     */
    public static String SEND_API_HOST_CTRIP = "https://m.travel.example/";

    /**
     * Keys of the "sender_cache" storage.
     */
    public static final String KEY_ENCRYPT_KEY = "encrypt_key";
    /**
     * Renaming a key makes values stored under the old name unreadable.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_STOKEN = "stoken";
}
