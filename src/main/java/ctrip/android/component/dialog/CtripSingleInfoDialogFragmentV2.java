package ctrip.android.component.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ctrip.android.minotro.crn.R;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.foundation.util.StringUtil;

/**
 * A message with one button (ok unless the model names its single or positive text). The button runs the
 * single click callback, closes the dialog, then tells the container's single callback, or else
 * the target fragment or the activity when it handles dialog events (as a positive click).
 */
public class CtripSingleInfoDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public static CtripSingleInfoDialogFragmentV2 getInstance(Bundle arguments) {
        CtripSingleInfoDialogFragmentV2 fragment = new CtripSingleInfoDialogFragmentV2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null && getArguments().getSerializable(TAG) instanceof CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) {
            CtripDialogExchangeModel model = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) getArguments().getSerializable(TAG)).creat();
            mTitleTxt = model.getDialogTitle();
            // The single text wins over the positive text. The model's texts are never null (the
            // builder turns null into ""), so toString() is safe here. When both are "", the
            // button falls back to R.string.ok.
            mSingleBtnTxt = !StringUtil.emptyOrNull(model.getSingleText().toString()) ? model.getSingleText() : model.getPostiveText();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.crn_common_dialog_error_layout, container, false);
        rootView.setOnClickListener(mSpaceClickListener);
        TextView title = rootView.findViewById(R.id.titel_text);
        // The title shows only when the model allows a title and the text is not empty.
        if (mHasTitle && mTitleTxt != null && !StringUtil.emptyOrNull(mTitleTxt.toString())) {
            title.setText(mTitleTxt);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        TextView content = rootView.findViewById(R.id.content_text);
        if (mContentTxt != null) {
            content.setText(mContentTxt);
            if (gravity != -1) {
                content.setGravity(gravity);
            }
        }
        TextView button = rootView.findViewById(R.id.single_btn);
        if (mSingleBtnTxt != null && !StringUtil.emptyOrNull(mSingleBtnTxt.toString())) {
            button.setText(mSingleBtnTxt);
        } else {
            button.setText(R.string.ok);
        }
        button.setOnClickListener(v -> {
            // These are read before dismissing, so the calls below use the values from while the
            // dialog was shown.
            Fragment target = getTargetFragment();
            FragmentActivity activity = getActivity();
            String tag = mDialogTag;
            // An exception from the click callback is only printed; the dialog still closes and
            // the listeners below are still told.
            try {
                if (singleClickCallBack != null) {
                    singleClickCallBack.callBack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissSelf();
            // Only the first of container, target fragment and activity is told; the last two get
            // the click as a positive click.
            if (containerSingleCallBack != null) {
                containerSingleCallBack.onSingleBtnClick(tag);
            } else if (target instanceof CtripHandleDialogFragmentEvent) {
                ((CtripHandleDialogFragmentEvent) target).onPositiveBtnClick(tag);
            } else if (activity instanceof CtripHandleDialogFragmentEvent) {
                ((CtripHandleDialogFragmentEvent) activity).onPositiveBtnClick(tag);
            }
        });
        return rootView;
    }
}
