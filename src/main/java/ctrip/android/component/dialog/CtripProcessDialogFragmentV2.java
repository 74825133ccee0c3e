package ctrip.android.component.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.minotro.crn.R;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.foundation.util.StringUtil;

/**
 * The progress cover shown while a request runs: the model's text under a progress bar, and a
 * cancel button when the business may cancel. Cancelling tells the single-button callback (or the
 * container's) with the dialog's tag and closes the cover. As a server interface of the request it
 * closes itself when the request ends, however it ends.
 */
public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 implements BaseServerInterface {

    /**
     * The default is true, so the cancel button shows when the arguments hold no builder.
     */
    private boolean mBussinessCancleable = true;
    private CtripSingleDialogFragmentCallBack mSingleDialogFragmentCallBack;

    public static CtripProcessDialogFragmentV2 getInstance(Bundle arguments) {
        CtripProcessDialogFragmentV2 fragment = new CtripProcessDialogFragmentV2();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * When this callback is set, it is told of a cancel instead of the container's single
     * callback.
     */
    public void setSingleDialogFragmentCallBack(CtripSingleDialogFragmentCallBack callBack) {
        mSingleDialogFragmentCallBack = callBack;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null && getArguments().getSerializable(TAG) instanceof CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) {
            CtripDialogExchangeModel model = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) getArguments().getSerializable(TAG)).creat();
            mBussinessCancleable = model.isBussinessCancleable();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.crn_common_process_load_data_layout_v2, container, false);
        rootView.setOnClickListener(mSpaceClickListener);
        TextView tip = rootView.findViewById(R.id.tip);
        // The tip is hidden when the content is null or empty.
        if (mContentTxt != null && !StringUtil.emptyOrNull(mContentTxt.toString())) {
            tip.setText(mContentTxt);
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
        View cancel = rootView.findViewById(R.id.btn_cancel);
        cancel.setVisibility(mBussinessCancleable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            // The dialog closes before anyone is told. Only one callback hears the cancel, this
            // fragment's own before the container's; with neither set, only the cover closes.
            String tag = mDialogTag;
            dismissSelf();
            if (mSingleDialogFragmentCallBack != null) {
                mSingleDialogFragmentCallBack.onSingleBtnClick(tag);
            } else if (containerSingleCallBack != null) {
                containerSingleCallBack.onSingleBtnClick(tag);
            }
        });
        return rootView;
    }

    @Override
    public void bussinessStar(SenderResultModel resultModel) {
    }

    /**
     * A start changes nothing; success, cancel and failure all close the cover.
     */
    @Override
    public void bussinessSuccess(String currentToken, ResponseModel recentResult, boolean isGoBack) {
        dismissSelf();
    }

    @Override
    public void bussinessCancel(String currentToken, ResponseModel recentResult) {
        dismissSelf();
    }

    @Override
    public void bussinessFail(String currentToken, ResponseModel recentResult, boolean isGoBack) {
        dismissSelf();
    }
}
