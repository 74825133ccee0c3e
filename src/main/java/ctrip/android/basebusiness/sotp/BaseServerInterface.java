package ctrip.android.basebusiness.sotp;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

/**
 * A listener of a business (SOTP) request: told when it starts and how it ends.
 */
public interface BaseServerInterface {
    /**
     * The method names are part of the interface as spelled; renaming one breaks every
     * implementer.
     */
    void bussinessStar(SenderResultModel resultModel);

    void bussinessSuccess(String currentToken, ResponseModel recentResult, boolean isGoBack);

    void bussinessCancel(String currentToken, ResponseModel recentResult);

    void bussinessFail(String currentToken, ResponseModel recentResult, boolean isGoBack);
}
