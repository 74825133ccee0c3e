package com.android.common.imagepicker.zzti.fengyongge.imagepicker.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Album entry for the picker: display name, item count, a recent-item string and a checked flag.
 */
public class AlbumModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean check;
    private int count;
    private String name;
    private String recent;

    public AlbumModel() {
    }

    public AlbumModel(String str) {
        this.name = str;
    }

    public AlbumModel(String str, int i, String str2) {
        this.name = str;
        this.count = i;
        this.recent = str2;
    }

    public AlbumModel(String str, int i, String str2, boolean z) {
        this.name = str;
        this.count = i;
        this.recent = str2;
        this.check = z;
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
     * Counts one more item in this album; starts from zero with the no-argument or name-only
     * constructor.
     */
    public void increaseCount() {
        this.count++;
    }

    public boolean isCheck() {
        return this.check;
    }

    public void setCheck(boolean z) {
        this.check = z;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setRecent(String str) {
        this.recent = str;
    }
}
