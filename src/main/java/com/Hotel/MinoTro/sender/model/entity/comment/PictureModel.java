/*
 * Holds one review picture as an id and a path, with static helpers that build sample pictures and
 * turn a null list into an empty one. Each helper first calls PatchProxy.proxy and returns its
 * result when isSupported is set.
 */
package com.Hotel.MinoTro.sender.model.entity.comment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 5486696460697887317L;

    public Long pictureid;

    public String path;

    /**
     * Every sample has pictureid -1 and the same fixed path string.
     */
    public static PictureModel mock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1403, new Class[0]);
        if (result.isSupported) {
            return (PictureModel) result.result;
        }
        AppMethodBeat.i(2251);
        PictureModel mock = new PictureModel();
        mock.pictureid = -1l;
        mock.path = "http://s7.sinaimg.cn/large/002YCMSRzy6NjIfuK5Ue6";
        AppMethodBeat.o(2251);
        return mock;
    }

    /**
     * Builds count separate sample instances; a count of zero or less yields an empty list.
     */
    public static List<PictureModel> mocks(int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 1404, new Class[]{Integer.TYPE});
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(2260);
        List<PictureModel> result = new ArrayList<PictureModel>();
        for (int i = 0; i < count; i++) {
            PictureModel mock = mock();
            result.add(mock);
        }
        AppMethodBeat.o(2260);
        return result;
    }

    /**
     * A non-null list is returned unchanged, elements included, and null gives a new empty
     * ArrayList. Unlike CommentDetailModel.pres, it does not inspect or fill the elements.
     */
    public static List<PictureModel> pres(List<PictureModel> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 1405, new Class[]{List.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2267);
        List<PictureModel> pres = list == null ? new ArrayList<PictureModel>() : list;
        AppMethodBeat.o(2267);
        return pres;
    }
}
