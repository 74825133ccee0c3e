package ctrip.android.component.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.minotro.crn.databinding.CrnCommonProcessLoadDataLayoutV2Binding;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.foundation.util.StringUtil;

/**
 * The progress (mask) dialog of {@link CtripDialogType#PROGRESS}: a spinner with the model's text;
 * when the model is business-cancelable its cancel button closes the dialog and tells the single
 * button callback (CRNMaskViewHelper passes the page's back handler there).
 */
public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    private boolean bussinessCancleable = true;

    /** The arguments must hold the model's builder under "CtripHDBaseDialogFragment". */
    public static CtripProcessDialogFragmentV2 getInstance(Bundle arguments) {
        CtripProcessDialogFragmentV2 fragment = new CtripProcessDialogFragmentV2();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setSingleDialogFragmentCallBack(CtripSingleDialogFragmentCallBack callBack) {
        containerSingleCallBack = callBack;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable(TAG) != null) {
            CtripDialogExchangeModel model = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) arguments.getSerializable(TAG)).creat();
            bussinessCancleable = model.isBussinessCancleable();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CrnCommonProcessLoadDataLayoutV2Binding binding = CrnCommonProcessLoadDataLayoutV2Binding.inflate(inflater, container, false);
        View root = binding.getRoot();
        root.setOnClickListener(mSpaceClickListener);
        if (mContentTxt != null && !StringUtil.emptyOrNull(mContentTxt.toString())) {
            binding.tip.setText(mContentTxt);
            binding.tip.setVisibility(View.VISIBLE);
        } else {
            binding.tip.setVisibility(View.GONE);
        }
        if (bussinessCancleable) {
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CtripSingleDialogFragmentCallBack callBack = containerSingleCallBack;
                    dismissSelf();
                    if (callBack != null) {
                        callBack.onSingleBtnClick(mDialogTag);
                    }
                }
            });
        } else {
            binding.btnCancel.setVisibility(View.GONE);
        }
        return root;
    }
}
