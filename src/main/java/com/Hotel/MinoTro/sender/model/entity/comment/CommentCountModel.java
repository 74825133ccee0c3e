/*
 * Holds four nullable review counters and two static factories. mock builds fixed sample numbers,
 * and pre turns a null or partly filled instance into one with no null counter. Both factories
 * first consult PatchProxy.proxy and return its result when isSupported is true.
 */
package com.Hotel.MinoTro.sender.model.entity.comment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class CommentCountModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 2822373159694494936L;
    //综合评分
    public Integer commentcount;
    //配图点评
    public Integer imagecommentcount;
    //待回复的差评
    public Integer notrecommendedcommentcount;
    //待回复的好评
    public Integer recommendcommentcount;

    /**
     * Sample values are fixed: commentcount 100, notrecommendedcommentcount 10,
     * recommendcommentcount 20 and imagecommentcount 30.
     */
    public static CommentCountModel mock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1396, new Class[0]);
        if (result.isSupported) {
            return (CommentCountModel) result.result;
        }
        AppMethodBeat.i(2262);
        CommentCountModel mock = new CommentCountModel();
        mock.commentcount = 100;
        mock.notrecommendedcommentcount = 10;
        mock.recommendcommentcount = 20;
        mock.imagecommentcount = 30;
        AppMethodBeat.o(2262);
        return mock;
    }

    /**
     * Mutates and returns the same instance, replacing each null counter with 0. A null argument
     * yields a new instance whose four counters are all 0, so callers can unbox the counters
     * without checks.
     */
    public static CommentCountModel pre(CommentCountModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 1397, new Class[]{CommentCountModel.class});
        if (result.isSupported) {
            return (CommentCountModel) result.result;
        }
        AppMethodBeat.i(2270);
        if (model == null) {
            model = new CommentCountModel();
        }
        if (model.commentcount == null) {
            model.commentcount = 0;
        }
        if (model.notrecommendedcommentcount == null) {
            model.notrecommendedcommentcount = 0;
        }
        if (model.recommendcommentcount == null) {
            model.recommendcommentcount = 0;
        }
        if (model.imagecommentcount == null) {
            model.imagecommentcount = 0;
        }
        AppMethodBeat.o(2270);
        return model;
    }
}
