/*
 * Config holder: an int type plus a list of ConfigEntity items, each with biztype, imgUrl and
 * title.
 */
package com.chat.model;

import java.util.List;

public class EbkChatMobileConfig {
    public int type;
    public List<ConfigEntity> config;

    public class ConfigEntity {
        public int biztype;
        public String imgUrl;
        public String title;
    }
}
