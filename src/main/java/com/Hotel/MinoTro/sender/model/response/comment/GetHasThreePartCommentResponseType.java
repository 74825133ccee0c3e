/*
 * Carries, for each of three comment sources, whether a mapping exists, whether unreplied comments
 * exist, how many there are, and a CommentCountModel of counts. mock() builds a filled sample
 * instance. pre() normalizes a received instance so every Boolean and Integer field is non-null,
 * and passes each count model through CommentCountModel.pre. Both static methods first ask the
 * Robust PatchProxy whether a patch replaces them, and return the patched result if so; otherwise
 * they run between matching AppMethodBeat.i and AppMethodBeat.o trace calls. After pre(), the
 * boxed flags and counts can be unboxed without a null check.
 */
package com.Hotel.MinoTro.sender.model.response.comment;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.comment.CommentCountModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.jetbrains.annotations.NotNull;

public class GetHasThreePartCommentResponseType extends EbkBaseResponse {
    /**
     * Read by PatchProxy.proxy in each method below; when the proxy reports isSupported, its
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 携程点评
     */
    public Boolean hasctripmapping;
    /**
     * 去哪点评
     */
    public Boolean hasqunarmapping;
    /**
     * 艺龙点评
     */
    public Boolean haselongmapping;

    /**
     * 携程是否有未回复的点评
     */
    public Boolean hasctripunreply;
    /**
     * 去哪是否有未回复的点评
     */
    public Boolean hasqunarunreply;
    /**
     * 艺龙是否有未回复的点评
     */
    public Boolean haselongunreply;

    /**
     * 携程未回复点评数量
     */
    public Integer ctripunreplycount;
    /**
     * 去哪未回复点评数量
     */
    public Integer qunarunreplycount;
    /**
     * 艺龙未回复点评数量
     */
    public Integer elongunreplycount;

    /**
     * Unlike the flags and counts above, pre() does not only fill these when null; it always
     * overwrites them with whatever CommentCountModel.pre returns.
     */
    public CommentCountModel ctripcount;
    public CommentCountModel qunarcount;
    public CommentCountModel elongcount;

    private static final long serialVersionUID = 937776079755784057L;

    /**
     * The sample sets every mapping and unreplied flag to true with counts 100, 50 and 0, so the
     * elong fields pair a true unreplied flag with a zero count.
     */
    public static GetHasThreePartCommentResponseType mock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1613, new Class[0]);
        if (result.isSupported) {
            return (GetHasThreePartCommentResponseType) result.result;
        }
        // The i and o trace calls use the same value and must stay paired; the patched early
        // return above exits before i, so it needs no o.
        AppMethodBeat.i(2122);
        GetHasThreePartCommentResponseType getHasThreePartCommentResponseType = new GetHasThreePartCommentResponseType();
        getHasThreePartCommentResponseType.hasctripmapping = true;
        getHasThreePartCommentResponseType.hasqunarmapping = true;
        getHasThreePartCommentResponseType.haselongmapping = true;
        getHasThreePartCommentResponseType.hasctripunreply = true;
        getHasThreePartCommentResponseType.hasqunarunreply = true;
        getHasThreePartCommentResponseType.haselongunreply = true;
        getHasThreePartCommentResponseType.ctripunreplycount = 100;
        getHasThreePartCommentResponseType.qunarunreplycount = 50;
        getHasThreePartCommentResponseType.elongunreplycount = 0;
        getHasThreePartCommentResponseType.ctripcount = CommentCountModel.mock();
        getHasThreePartCommentResponseType.qunarcount = CommentCountModel.mock();
        getHasThreePartCommentResponseType.elongcount = CommentCountModel.mock();
        AppMethodBeat.o(2122);
        return getHasThreePartCommentResponseType;
    }

    /**
     * Normalizes data in place and returns it; a null argument is replaced by a new empty
     * instance, whose fields then all receive the defaults below.
     */
    public static GetHasThreePartCommentResponseType pre(@NotNull GetHasThreePartCommentResponseType data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 1614,
                new Class[]{GetHasThreePartCommentResponseType.class});
        if (result.isSupported) {
            return (GetHasThreePartCommentResponseType) result.result;
        }
        AppMethodBeat.i(2129);
        if (data == null) {
            data = new GetHasThreePartCommentResponseType();
        }
        // A missing mapping or unreplied flag defaults to false, so it reads as absent.
        if (data.hasctripmapping == null) {
            data.hasctripmapping = false;
        }
        if (data.hasqunarmapping == null) {
            data.hasqunarmapping = false;
        }
        if (data.haselongmapping == null) {
            data.haselongmapping = false;
        }
        if (data.hasctripunreply == null) {
            data.hasctripunreply = false;
        }
        if (data.hasqunarunreply == null) {
            data.hasqunarunreply = false;
        }
        if (data.haselongunreply == null) {
            data.haselongunreply = false;
        }
        // A missing unreplied count defaults to 0.
        if (data.ctripunreplycount == null) {
            data.ctripunreplycount = 0;
        }
        if (data.qunarunreplycount == null) {
            data.qunarunreplycount = 0;
        }
        if (data.elongunreplycount == null) {
            data.elongunreplycount = 0;
        }
        // The returned value is stored, so whatever CommentCountModel.pre returns, including for a
        // null input, becomes the field.
        data.ctripcount = CommentCountModel.pre(data.ctripcount);
        data.qunarcount = CommentCountModel.pre(data.qunarcount);
        data.elongcount = CommentCountModel.pre(data.elongcount);
        AppMethodBeat.o(2129);
        return data;
    }
}
