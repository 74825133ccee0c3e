/*
 * Holds a config type and its entries. ConfigEntity is a non-static inner class, so creating one
 * needs an outer instance.
 */
package ctrip.android.minotro.chat.model;

import java.util.List;

public class EbkChatMobileConfig {

    public int type;
    public List<ConfigEntity> config;

    public class ConfigEntity {

        public String title;
        public String imgUrl;
        public int biztype;
    }
}
