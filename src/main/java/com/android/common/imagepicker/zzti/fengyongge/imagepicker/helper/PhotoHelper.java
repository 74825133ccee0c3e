/*
 * Process-wide holder that shares picker state between screens. getInstance creates one
 * PhotoHelper on first call and returns that same object afterwards. getPhotoItems hands out one
 * lazily created SelectPhotoItem list that callers fill and read in place. getPhotos and setPhotos
 * pass a PhotoModel list by reference. Whenever a patch redirect reports support, its result is
 * returned instead of the method body.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.helper;

import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.view.SelectPhotoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class PhotoHelper {
    private static PhotoHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<SelectPhotoItem> photoItems;
    private List<PhotoModel> photos;

    private PhotoHelper() {
    }

    public static PhotoHelper getInstance() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3296, new Class[0]);
        if (redirect.isSupported) {
            return (PhotoHelper) redirect.result;
        }
        AppMethodBeat.i(9634);
        // The instance is created on the first call and kept in a static field, so every later
        // caller gets the same lists.
        if (instance == null) {
            instance = new PhotoHelper();
        }
        PhotoHelper photoHelper = instance;
        AppMethodBeat.o(9634);
        return photoHelper;
    }

    public List<SelectPhotoItem> getPhotoItems() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3297, new Class[0]);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        AppMethodBeat.i(9635);
        // The list is created on first access so callers never see null; later calls return the
        // same list, and changes made through it are visible to every caller.
        if (this.photoItems == null) {
            this.photoItems = new ArrayList<>();
        }
        List<SelectPhotoItem> list = this.photoItems;
        AppMethodBeat.o(9635);
        return list;
    }

    /**
     * Null until setPhotos is called; afterwards it is the very list the caller passed in.
     */
    public List<PhotoModel> getPhotos() {
        return this.photos;
    }

    public void setPhotos(List<PhotoModel> list) {
        this.photos = list;
    }
}
