/*
 * Holds a role key, "director" by default, and per-menu visibility flags that all start true, so
 * every menu shows until a flag is cleared.
 */
package com.Hotel.MinoTro.sender.model;

//菜单项是否可见
public class HomeRole {
    public String key = "director";
    public Permission permission = new Permission();

    public class Permission {
        public boolean dataCenter = true;
        public boolean grid = true;
        public boolean order = true;
        public boolean comment = true;
        public boolean notify = true;
        public boolean learnMap = true;
        public boolean audit = true;
    }
}
