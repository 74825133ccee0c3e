/*
 * Describes one guest review with its scores, pictures, reply and follow-ups. Static factories
 * build random sample reviews (mock, mocks) or fill nulls in received ones (pres through the
 * private pre). pre hands the nested lists and reply to PictureModel.pres,
 * QReplyViewViewModel.pres and ReplayModel.pre. Every method except replayModelDetailIsNull first
 * calls PatchProxy.proxy and returns its result when isSupported.
 */
package com.Hotel.MinoTro.sender.model.entity.comment;

import com.ctrip.minotro.common.model.Hotel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 2057932983273578562L;

    //回复
    public ReplayModel replaymodeldetail;

    //追评
    public List<QReplyViewViewModel> qreplylist;

    //点评Id
    public Long commentid;

    //用户Id
    public String userid;

    //用户名
    public String username;

    //用户点评的内容
    public String content;

    //添加时间
    public String addtime;

    //点评图片
    public List<PictureModel> picturelist;

    //房型名称
    public String hotelroominfo;

    //入住日期
    public String checkintimestr;

    //源点评Id
    public String sourcereviewid;

    //定单Id
    public Long orderid;

    //评论渠道  1: 携程
    public Integer sourceid;


    //对位置的评分
    public Double locationscore;
    //对设施的评分
    public Double facilityscore;
    //对卫生的评分
    public Double healthscore;
    //对服务的评分
    public Double servicescore;
    //总评分
    public Double avgscore;
    //对费用的评分
    public Double costscore;

    //点评类型：LMTRANS-联盟；TRIP-携程；QUNAR-去哪；MEITUAN-美团
    public String commentordertype;

    //等待点评审批时间
    public String extraaddtime;
    //等待点评审批内容
    public String extracontent;

    /**
     * This is a primitive boolean, so it is false unless set, and pre leaves it alone.
     */
    public boolean enableShowImContactGuest;

    //是否换行的标志
    @GsonIgnore
    public Boolean isCommentMaxLines;

    /**
     * True when the review either has sourceid 9 or has no reply yet, and also the HotelBelongTo
     * of a newly constructed Hotel is not "SHT". For example, sourceid 1 with a reply whose
     * replayid is set gives false, while sourceid 9 with that reply passes the first test.
     * sourceid is compared as an int, so it must be set, as pre ensures.
     */
    public boolean canReply() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1398, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2250);
        boolean canReply = (replayModelDetailIsNull() && sourceid != 9 || sourceid == 9) && !"SHT".equals(new Hotel().HotelBelongTo);
        AppMethodBeat.o(2250);
        return canReply;
    }

    /**
     * A reply object whose replayid is null counts as no reply, the same as a missing object.
     */
    public boolean replayModelDetailIsNull() {
        return this.replaymodeldetail == null || replaymodeldetail.replayid == null;
    }

    /**
     * Builds a sample with ids of -1, scores 4.1 to 4.6, ten sample pictures, a sample reply,
     * three sample follow-ups and the given sourceId.
     */
    public static CommentDetailModel mock(int sourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sourceId)}, null, changeQuickRedirect, true, 1399, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (CommentDetailModel) result.result;
        }
        AppMethodBeat.i(2266);
        CommentDetailModel mock = new CommentDetailModel();

        mock.commentid = -1l;
        mock.userid = "-1";
        mock.username = "渣渣辉";

        mock.content = "";
        // Counts down from a random start in 0..49 to 0 inclusive, so the text repeats 1 to 50
        // times; for example, a start of 3 gives four repeats.
        for (int i = (int) (Math.random() * 50); i >= 0; i--) {
            mock.content += "这戏一款全新的游戏。";
        }
        mock.addtime = "/Date(1487053489965-0800)/";
        mock.picturelist = PictureModel.mocks(10);

        mock.replaymodeldetail = ReplayModel.mock();
        mock.qreplylist = QReplyViewViewModel.mocks(3);

        mock.hotelroominfo = "豪华大床房";
        mock.checkintimestr = "2018-07-24";
        mock.orderid = -1l;

        mock.sourceid = sourceId;
        mock.locationscore = 4.1d;
        mock.facilityscore = 4.2d;
        mock.healthscore = 4.3d;
        mock.servicescore = 4.4d;
        mock.avgscore = 4.5d;
        mock.costscore = 4.6d;

        AppMethodBeat.o(2266);
        return mock;
    }

    /**
     * Returns count independent samples sharing one sourceId; a count of zero or less gives an
     * empty list.
     */
    public static List<CommentDetailModel> mocks(int count, int sourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count), new Integer(sourceId)}, null, changeQuickRedirect, true, 1400, new Class[]{Integer.TYPE, Integer.TYPE});
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2273);
        List<CommentDetailModel> models = new ArrayList<CommentDetailModel>();
        for (int i = 0; i < count; i++) {
            models.add(mock(sourceId));
        }
        AppMethodBeat.o(2273);
        return models;
    }

    /**
     * Fills defaults in place: -1 for commentid and orderid, "-1" for userid, empty strings for
     * the text fields, 0 for each score, and the caller's sourceId when sourceid is null. A null
     * model is first replaced by a new one.
     */
    private static CommentDetailModel pre(CommentDetailModel model, int sourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(sourceId)}, null, changeQuickRedirect, true, 1402, new Class[]{CommentDetailModel.class, Integer.TYPE});
        if (result.isSupported) {
            return (CommentDetailModel) result.result;
        }
        AppMethodBeat.i(2291);
        if (model == null) {
            model = new CommentDetailModel();
        }

        if (model.commentid == null) {
            model.commentid = -1l;
        }

        if (model.userid == null) {
            model.userid = "-1";
        }

        if (model.username == null) {
            model.username = "";
        }

        if (model.content == null) {
            model.content = "";
        }

        if (model.addtime == null) {
            model.addtime = "";
        }

        // The nested values are replaced by the helpers' results, so a null picture or follow-up
        // list becomes an empty list, and the reply becomes whatever ReplayModel.pre returns.
        model.picturelist = PictureModel.pres(model.picturelist);
        model.replaymodeldetail = ReplayModel.pre(model.replaymodeldetail);
        model.qreplylist = QReplyViewViewModel.pres(model.qreplylist);

        if (model.hotelroominfo == null) {
            model.hotelroominfo = "";
        }
        if (model.checkintimestr == null) {
            model.checkintimestr = "";
        }
        if (model.orderid == null) {
            model.orderid = -1l;
        }

        // An existing sourceid is kept even when it differs from the argument.
        if (model.sourceid == null) {
            model.sourceid = sourceId;
        }
        if (model.locationscore == null) {
            model.locationscore = 0d;
        }
        if (model.facilityscore == null) {
            model.facilityscore = 0d;
        }
        if (model.healthscore == null) {
            model.healthscore = 0d;
        }
        if (model.servicescore == null) {
            model.servicescore = 0d;
        }
        if (model.avgscore == null) {
            model.avgscore = 0d;
        }
        if (model.costscore == null) {
            model.costscore = 0d;
        }
        // commentordertype, sourcereviewid, extraaddtime, extracontent and isCommentMaxLines are
        // left as received and may stay null.
        AppMethodBeat.o(2291);
        return model;
    }

    /**
     * Works in place: each element of a non-null list is replaced through set with pre's result,
     * and that same list is returned, so it must support set. A null list gives a new empty list.
     */
    public static List<CommentDetailModel> pres(List<CommentDetailModel> list, int sourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Integer(sourceId)}, null, changeQuickRedirect, true, 1401, new Class[]{List.class, Integer.TYPE});
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2280);
        if (list == null) {
            list = new ArrayList<CommentDetailModel>();
        }
        for (int i = 0; i < list.size(); i++) {
            list.set(i, pre(list.get(i), sourceId));
        }
        AppMethodBeat.o(2280);
        return list;
    }
}
