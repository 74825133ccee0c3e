/*
 * BaseServerInterface implementation in which all four callbacks have empty bodies. An instance
 * therefore reacts to no start, success, cancel or fail event unless a subclass overrides some of
 * them.
 */
package ctrip.android.sotp;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

public class CtripServerInterfaceNormal implements BaseServerInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bussinessStar(SenderResultModel resultModel) {
    }

    @Override
    public void bussinessSuccess(String currentToken, ResponseModel recentResult, boolean isGoBack) {
    }

    @Override
    public void bussinessCancel(String currentToken, ResponseModel recentResult) {
    }

    @Override
    public void bussinessFail(String currentToken, ResponseModel recentResult, boolean isGoBack) {
    }
}
