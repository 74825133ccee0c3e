/*
 * Holds one page of a comment list: overall and per-aspect ratings, paging info, the current
 * user's name and department, and many count fields. mock(CommentGroupId) builds page 1 of 2 with
 * every rating at 4.5 and ten comments from CommentDetailModel.mocks. pre(data, CommentGroupId)
 * fills nulls in the paging and rating fields and passes the list through CommentDetailModel.pres
 * with the same group id. Both methods consult the Robust PatchProxy first and otherwise run
 * between paired AppMethodBeat trace calls. myusername, mydepartment and every field declared
 * after commentlist are neither mocked nor defaulted, so they may remain null.
 */
package com.Hotel.MinoTro.sender.model.response.comment;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GetThreePartCommentListResponseType extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In pre(), pagecount and currentpageindex default to 1 when missing.
     */
    public Integer pagecount;
    /**
     * The six ratings from here to ratingcost default to 0.0 when missing; mock() sets all six to
     * 4.5.
     */
    public Double ratingall;
    public Double ratinglocation;
    public Double ratingfacility;
    public Double ratingservice;
    public Double ratingroom;
    public Double ratingcost;
    public Integer currentpageindex;
    public String myusername;
    public String mydepartment;
    /**
     * Replaced in pre() by the result of CommentDetailModel.pres, which receives the caller's
     * CommentGroupId.
     */
    public List<CommentDetailModel> commentlist;

    public Integer commentount;
    public Integer imagecommentcount;
    public Integer recommendcommentcount;
    public Integer notrecommendedcommentcount;
    public Integer ctripcommentcount;
    public Integer qunarcommentcount;
    public Integer elongcommentcount;
    public Double ctripratingall;
    public Double qunarratingall;
    public Double elongratingall;
    public Integer notrecommendcount;
    public Integer recommendcount;

    private static final long serialVersionUID = -4639495355574289312L;

    /**
     * CommentGroupId is only forwarded to CommentDetailModel.mocks along with the fixed count 10;
     * it is boxed with new Integer because the proxy takes an Object array.
     */
    public static GetThreePartCommentListResponseType mock(int CommentGroupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(CommentGroupId)}, null, changeQuickRedirect, true, 1615,
                new Class[]{int.class});
        if (result.isSupported) {
            return (GetThreePartCommentListResponseType) result.result;
        }
        AppMethodBeat.i(2121);
        GetThreePartCommentListResponseType getThreePartCommentListResponseType = new GetThreePartCommentListResponseType();
        getThreePartCommentListResponseType.pagecount = 2;
        getThreePartCommentListResponseType.ratingall = 4.5;
        getThreePartCommentListResponseType.ratinglocation = 4.5;
        getThreePartCommentListResponseType.ratingfacility = 4.5;
        getThreePartCommentListResponseType.ratingservice = 4.5;
        getThreePartCommentListResponseType.ratingroom = 4.5;
        getThreePartCommentListResponseType.ratingcost = 4.5;
        getThreePartCommentListResponseType.currentpageindex = 1;
        getThreePartCommentListResponseType.commentlist = CommentDetailModel.mocks(10, CommentGroupId);
        AppMethodBeat.o(2121);
        return getThreePartCommentListResponseType;
    }

    /**
     * Fills defaults in place; a null data becomes a fresh instance, so the result is non-null
     * unless a patch supplies null.
     */
    public static GetThreePartCommentListResponseType pre(GetThreePartCommentListResponseType data, int CommentGroupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Integer(CommentGroupId)}, null, changeQuickRedirect, true, 1616,
                new Class[]{GetThreePartCommentListResponseType.class, int.class});
        if (result.isSupported) {
            return (GetThreePartCommentListResponseType) result.result;
        }
        AppMethodBeat.i(2130);
        if (data == null) {
            data = new GetThreePartCommentListResponseType();
        }
        // Missing paging values become 1, not 0 like the ratings; with both null, pagecount 1 and
        // currentpageindex 1 describe a single page positioned on its first page.
        if (data.pagecount == null) {
            data.pagecount = 1;
        }
        if (data.ratingall == null) {
            data.ratingall = 0.0;
        }
        if (data.ratinglocation == null) {
            data.ratinglocation = 0.0;
        }
        if (data.ratingfacility == null) {
            data.ratingfacility = 0.0;
        }
        if (data.ratingservice == null) {
            data.ratingservice = 0.0;
        }
        if (data.ratingroom == null) {
            data.ratingroom = 0.0;
        }
        if (data.ratingcost == null) {
            data.ratingcost = 0.0;
        }
        if (data.currentpageindex == null) {
            data.currentpageindex = 1;
        }
        // The list field is overwritten with whatever pres returns, with the group id passed
        // through unchanged.
        data.commentlist = CommentDetailModel.pres(data.commentlist, CommentGroupId);
        AppMethodBeat.o(2130);
        return data;
    }
}
