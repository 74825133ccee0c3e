/*
 * Holds one reply or follow-up to a review. getStatusMsg maps replystatus to a display string, and
 * the static helpers build random samples (mock, mocks) or null-safe lists (pres). getStatusMsg
 * reads string resources through the application context from EbkAppGlobal, so that context must
 * be available. Each method first calls PatchProxy.proxy and returns its result when isSupported.
 */
package com.Hotel.MinoTro.sender.model.entity.comment;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QReplyViewViewModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -1360009904576943014L;

    //追评内容
    public String replaytoken;

    //回复状态：0待审批  1已审批  2审批已通过  3审批未通过
    public Integer replystatus;

    //回复Id
    public Long id;

    //是否是携程的回复
    public Boolean ctripreply;

    //回复时间
    public String replytime;

    //回复内容
    public String replycontent;

    //是否是酒店的回复  1:是  0:否
    public Integer isowner;

    //点评Id
    public Long pid;

    //Id
    public Long rid;

    public String reason;

    //是否换行的标志
    @GsonIgnore
    public Boolean isCommentMaxLines;

    /**
     * Only statuses 0 and 3 produce text, from R.string.comment_under_review and
     * R.string.comment_audit_failed; 1, 2 and any other value return an empty string. replystatus
     * is compared as an int, so it must be set.
     */
    public String getStatusMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1406, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2264);
        if (replystatus == 0) {
            String comment_under_review = EbkAppGlobal.getApplicationContext().getString(R.string.comment_under_review);
            AppMethodBeat.o(2264);
            return comment_under_review;
        }

        if (replystatus == 3) {
            String comment_audit_failed = EbkAppGlobal.getApplicationContext().getString(R.string.comment_audit_failed);
            AppMethodBeat.o(2264);
            return comment_audit_failed;
        }

        AppMethodBeat.o(2264);
        return "";
    }

    /**
     * The sample's id is -1, replaytoken and replytime are fixed, and ctripreply is true or false
     * with even odds.
     */
    public static QReplyViewViewModel mock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1407, new Class[0]);
        if (result.isSupported) {
            return (QReplyViewViewModel) result.result;
        }
        AppMethodBeat.i(2278);
        QReplyViewViewModel mock = new QReplyViewViewModel();

        mock.replaytoken = "";
        mock.id = -1l;
        // The else branch draws a fresh random number, so the odds are 33% for 0, about 0.67 ×
        // 0.66 ≈ 44% for 2 and about 23% for 3; status 1 never appears.
        if (Math.random() < 0.33) {
            mock.replystatus = 0;
        } else if (Math.random() < 0.66) {
            mock.replystatus = 2;
        } else {
            mock.replystatus = 3;
        }
        if (Math.random() < 0.5) {
            mock.ctripreply = true;
        } else {
            mock.ctripreply = false;
        }
        mock.replytime = "/Date(1487053489965-0800)/";
        mock.replycontent = "";
        // Counts down from a random start in 0..19 to 0 inclusive, so the text repeats 1 to 20
        // times.
        for (int i = (int) (Math.random() * 20); i >= 0; i--) {
            mock.replycontent += "我是在去哪儿这边回复这条点评的。";
        }

        AppMethodBeat.o(2278);
        return mock;
    }

    /**
     * Returns count independent random samples; a count of zero or less gives an empty list.
     */
    public static List<QReplyViewViewModel> mocks(int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 1408, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2283);
        List<QReplyViewViewModel> models = new ArrayList<QReplyViewViewModel>();
        for (int i = 0; i < count; i++) {
            models.add(mock());
        }

        AppMethodBeat.o(2283);
        return models;
    }

    /**
     * Null becomes a new empty list; any other list is returned unchanged, null entries included.
     */
    public static List<QReplyViewViewModel> pres(List<QReplyViewViewModel> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 1409, new Class[]{List.class});
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2290);
        List<QReplyViewViewModel> pres = list == null ? new ArrayList<QReplyViewViewModel>() : list;
        AppMethodBeat.o(2290);
        return pres;
    }
}
