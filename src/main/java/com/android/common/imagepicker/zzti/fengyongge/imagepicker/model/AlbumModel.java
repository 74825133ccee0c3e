/*
 * Mutable record for one photo album as the picker shows it: its name, image count, path of the
 * most recent image and whether it is selected. The shorter constructors leave count at 0, the
 * path null and check false. increaseCount lets a caller build the count one image at a time while
 * scanning.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.model;

import com.meituan.robust.ChangeQuickRedirect;

public class AlbumModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean check;
    private int count;
    private String name;
    private String recent;

    public AlbumModel() {
    }

    public AlbumModel(String albumName) {
        this.name = albumName;
    }

    public AlbumModel(String albumName, int imageCount, String recentPath) {
        this.name = albumName;
        this.count = imageCount;
        this.recent = recentPath;
    }

    public AlbumModel(String albumName, int imageCount, String recentPath, boolean checked) {
        this.name = albumName;
        this.count = imageCount;
        this.recent = recentPath;
        this.check = checked;
    }

    public int getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }

    public String getRecent() {
        return this.recent;
    }

    /**
     * Adds one with no upper check; starting from 0, three calls leave count at 3.
     */
    public void increaseCount() {
        this.count++;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean checked) {
        this.check = checked;
    }

    public void setCount(int imageCount) {
        this.count = imageCount;
    }

    public void setName(String albumName) {
        this.name = albumName;
    }

    public void setRecent(String recentPath) {
        this.recent = recentPath;
    }
}
