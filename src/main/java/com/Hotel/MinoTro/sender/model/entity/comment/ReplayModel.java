/*
 * Holds one reply to a review, plus helpers for sample data, default filling and status text. mock
 * builds a randomized sample reply, pre fills the null fields of a received reply with defaults,
 * and getStatusMsg maps the contentstatus code to a localized label. Each method first offers the
 * call to PatchProxy.proxy and runs its own body only when the result is not supported, closing
 * the AppMethodBeat.i bracket with o on every return path.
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

/**
 * 点评回复Model
 *
 */
public class ReplayModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /*** 序列化ID*/
    private static final long serialVersionUID = 7474220279091631837L;

    /***   回复ID*/
    public Long replayid;
    /**
     * Boxed, so it is null when absent; mock and pre both use -1 for a missing user.
     */
    public Integer userid;
    /***   回复时间*/
    public String addtime;
    /***   回复内容*/
    public String replaycontent;
    /***   点评回复灰度内容*/
    public String realreplaycontent;
    /***   点评回复用户名*/
    public String replayusername;
    /***   点评回复所属部门名*/
    public String replaydepartment;
    /***   点评回复来源令牌*/
    public String replaytoken;
    /***   点评回复内容状态*/
    public String contentstatus;
    /***   点评回复命中敏感词*/
    public String sensitiveword;
    /*** 是否高于点评最大行数*/
    @GsonIgnore
    public Boolean isCommentMaxLines;

    public static ReplayModel mock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1411, new Class[0]);
        if (result.isSupported) {
            return (ReplayModel) result.result;
        }
        AppMethodBeat.i(2263);
        ReplayModel replayModel = new ReplayModel();
        replayModel.userid = -1;
        replayModel.replayid = -1l;
        replayModel.replaytoken = "";
        replayModel.replaycontent = "";
        // length ranges from 0 to 19, and the loop runs from length down to 0 inclusive, so the
        // sentence is appended length + 1 times; for example, Math.random() = 0.5 gives length 10
        // and 11 copies.
        final int length = (int) (Math.random() * 20);
        for (int i = length; i >= 0; --i) {
            replayModel.replaycontent += "你点评的很到位。";
        }
        replayModel.replayusername = "王宝强";
        // Each branch draws a new random number, so the odds are about 33% U, 0.67 × 0.66 ≈ 44% T
        // and the remaining 23% F.
        if (Math.random() < 0.33) {
            replayModel.contentstatus = "U";
        } else if (Math.random() < 0.66) {
            replayModel.contentstatus = "T";
        } else {
            replayModel.contentstatus = "F";
        }
        replayModel.addtime = "/Date(1487053489965-0800)/";
        AppMethodBeat.o(2263);
        return replayModel;
    }

    public static ReplayModel pre(ReplayModel replayModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{replayModel}, null, changeQuickRedirect, true, 1412, new Class[]{ReplayModel.class});
        if (result.isSupported) {
            return (ReplayModel) result.result;
        }
        AppMethodBeat.i(2272);
        // A null argument gets a fresh instance, so callers should use the return value, not the
        // argument.
        if (replayModel == null) {
            replayModel = new ReplayModel();
        }
        if (replayModel.userid == null) {
            replayModel.userid = -1;
        }
        if (replayModel.replayid == null) {
            replayModel.replayid = null;
        }
        if (replayModel.replaytoken == null) {
            replayModel.replaytoken = "";
        }
        if (replayModel.replaycontent == null) {
            replayModel.replaycontent = "";
        }
        if (replayModel.replayusername == null) {
            replayModel.replayusername = "";
        }
        // A missing status defaults to T, which getStatusMsg shows as an empty label;
        // realreplaycontent, replaydepartment, sensitiveword and isCommentMaxLines are left as
        // received.
        if (replayModel.contentstatus == null) {
            replayModel.contentstatus = "T";
        }
        if (replayModel.addtime == null) {
            replayModel.addtime = "";
        }
        AppMethodBeat.o(2272);
        return replayModel;
    }

    public String getStatusMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1410, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2253);
        // Constant-first equals lets a null contentstatus fall through to the empty string; only U
        // and F get labels, which are read from resources through the application context.
        if ("U".equals(contentstatus)) {
            String statusMsg = EbkAppGlobal.getApplicationContext().getString(R.string.comment_under_review);
            AppMethodBeat.o(2253);
            return statusMsg;
        } else if ("F".equals(contentstatus)) {
            String statusMsg = EbkAppGlobal.getApplicationContext().getString(R.string.comment_audit_failed);
            AppMethodBeat.o(2253);
            return statusMsg;
        } else {
            AppMethodBeat.o(2253);
            return "";
        }
    }
}
