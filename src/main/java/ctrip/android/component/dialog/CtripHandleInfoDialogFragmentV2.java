/*
 * Shows a two-button confirmation dialog whose texts and tags come from a serialized builder in
 * the fragment arguments. onCreate copies the builder's values into fields, and onCreateView
 * inflates the layout, fills in the title, content, sub-content and button labels, and wires the
 * click listeners. Each button click first runs an optional callback, with its exceptions printed
 * and swallowed, then dismisses the dialog. It then reports the click, with mDialogTag, to the
 * target fragment if that fragment implements CtripHandleDialogFragmentEvent, or otherwise to the
 * hosting activity if it does.
 */
package ctrip.android.component.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.config.CtripConfig;
import ctrip.android.minotro.crn.R;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.foundation.util.StringUtil;

/**
 * dialog with a left and a right button
 */
public class CtripHandleInfoDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    /**
     * The arguments must hold a CtripDialogExchangeModelBuilder under the key
     * CtripHDBaseDialogFragment, because onCreate reads every dialog text and tag from it.
     */
    public static CtripHandleInfoDialogFragmentV2 getInstance(
        Bundle aruments) {
        AppMethodBeat.i(9932);
        CtripHandleInfoDialogFragmentV2 fragment = new CtripHandleInfoDialogFragmentV2();
        fragment.setArguments(aruments);
        AppMethodBeat.o(9932);
        return fragment;
    }


    /**
     * dlg title
     */
    private TextView mDlgTitle;

    /**
     * dlg content
     */
    private TextView mDlgContent;

    private TextView subContentTextView;

    /**
     * right button
     */
    private TextView mRightBtn;

    /**
     * left button
     */
    private TextView mBtnLeft;


    /**
     * positive click litener
     */
    private View.OnClickListener mExcuitePositiveListener;

    /**
     * negative click listener
     */
    private View.OnClickListener mExcuiteNegativeListener;

    /** old dialog type is need to delete */
    private CtripDialogType mOldDialogTag;
    /** old dialog tag for print*/
    private String mOldTag;

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(9934);
        super.onCreate(bundle);
        // With no arguments, or when the builder's creat returns null, the inherited fields keep
        // their existing values.
        if (getArguments() != null) {
            CtripDialogExchangeModel exchangeModel = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder)
                getArguments().getSerializable("CtripHDBaseDialogFragment")).creat();
            if(exchangeModel!=null){
                mDialogTag = exchangeModel.getTag();
                mOldTag = exchangeModel.getOldTag();
                mOldDialogTag = exchangeModel.getOldCtripDialogType();
                mTitleTxt = exchangeModel.getDialogTitle();
                mPositiveBtnTxt = exchangeModel.getPostiveText();
                mNegativeBtnTxt = exchangeModel.getNegativeText();
                mContentTxt = exchangeModel.getDialogContext();
                msubContentTxt = exchangeModel.getDialogSubContext();
                gravity = exchangeModel.getGravity();
            }
        }
        AppMethodBeat.o(9934);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        AppMethodBeat.i(9937);
        View rootView = inflater.inflate(R.layout.crn_common_dialog_excute_layout, container, false);
        // Clicks landing on the root view itself, rather than on a child that consumes them, go to
        // the inherited mSpaceClickListener.
        rootView.setOnClickListener(mSpaceClickListener);
        mDlgTitle = (TextView) rootView.findViewById(R.id.titel_text);

        mDlgContent = (TextView) rootView.findViewById(R.id.content_text);
        subContentTextView = (TextView) rootView.findViewById(R.id.subContent_text);
        // Sub-content starts hidden and becomes visible only when msubContentTxt is non-null and
        // non-empty.
        subContentTextView.setVisibility(View.GONE);
        if (!StringUtil.emptyOrNull(mContentTxt.toString())) {
            mDlgContent.setText(mContentTxt);
            // A gravity of -1 keeps the gravity defined in the layout; any other value overrides
            // it for the content text only.
            if(gravity!=-1){
                mDlgContent.setGravity(gravity);
            }
            // A separate text style is applied only while the fragment is attached to an activity,
            // CtripConfig.SOURCEID_INT equals 8081, and the content contains the given phrase.
            if( getActivity() != null && CtripConfig.SOURCEID_INT == 8081
                    && mContentTxt.toString().contains("确认退出")){
                mDlgContent.setTextAppearance(getActivity(), R.style.crn_text_22_666666_sdw);
            }
        }
        if(msubContentTxt!=null && StringUtil.isNotEmpty(msubContentTxt.toString())){
            subContentTextView.setText(msubContentTxt);
            subContentTextView.setVisibility(View.VISIBLE);
        }

        mBtnLeft = (TextView) rootView.findViewById(R.id.lef_btn);
        mRightBtn = (TextView) rootView.findViewById(R.id.right_btn);

        // The title is filled in and made visible only when its text is non-empty and mHasTitle is
        // true; otherwise it keeps the visibility set in the layout.
        if (!StringUtil.emptyOrNull(mTitleTxt.toString()) && mHasTitle) {
            mDlgTitle.setVisibility(View.VISIBLE);
            mDlgTitle.setText(mTitleTxt);
        }


        // Reads the target fragment and activity before running the callback and dismissing, and
        // notifies at most one of them. The target fragment takes priority over the activity.
        mExcuitePositiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(9927);
                Fragment target = getTargetFragment();
                FragmentActivity activity = CtripHandleInfoDialogFragmentV2.this.getActivity();
                // An exception from positiveClickCallBack is printed and swallowed, so the dialog
                // is still dismissed and the listener is still notified.
                try{
                    if(positiveClickCallBack!=null){
                        positiveClickCallBack.callBack();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                CtripHandleInfoDialogFragmentV2.this.dismissSelf();

                if (target != null && (target instanceof CtripHandleDialogFragmentEvent)) {
                    ((CtripHandleDialogFragmentEvent) target).onPositiveBtnClick(mDialogTag);
                } else if (activity != null && (activity instanceof CtripHandleDialogFragmentEvent)) {
                    ((CtripHandleDialogFragmentEvent) activity).onPositiveBtnClick(mDialogTag);
                }
                AppMethodBeat.o(9927);
            }
        };

        // Mirrors the positive listener, except that negativeClickCallBack runs first and the
        // target fragment and activity are read afterwards, still before dismissSelf.
        mExcuiteNegativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(9930);
                try{
                    if(negativeClickCallBack!=null){
                        negativeClickCallBack.callBack();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                Fragment target = getTargetFragment();
                FragmentActivity activity = CtripHandleInfoDialogFragmentV2.this.getActivity();
                CtripHandleInfoDialogFragmentV2.this.dismissSelf();

                if (target != null && (target instanceof CtripHandleDialogFragmentEvent)) {
                    ((CtripHandleDialogFragmentEvent) target).onNegtiveBtnClick(mDialogTag);
                } else if (activity != null && (activity instanceof CtripHandleDialogFragmentEvent)) {
                    ((CtripHandleDialogFragmentEvent) activity).onNegtiveBtnClick(mDialogTag);
                }
                AppMethodBeat.o(9930);
            }
        };
        // The right button is the positive one and falls back to R.string.ok when its text is
        // empty. The left, negative button likewise falls back to R.string.cancel.
        if (!StringUtil.emptyOrNull(mPositiveBtnTxt.toString())) {
            mRightBtn.setText(mPositiveBtnTxt);
        } else {
            mRightBtn.setText(R.string.ok);
        }
        mRightBtn.setOnClickListener(mExcuitePositiveListener);
        mRightBtn.setBackgroundResource(R.drawable.crn_common_btn_dialog_selector);

        if (!StringUtil.emptyOrNull(mNegativeBtnTxt.toString())) {
            mBtnLeft.setText(mNegativeBtnTxt);
        } else {
            mBtnLeft.setText(R.string.cancel);
        }
        mBtnLeft.setOnClickListener(mExcuiteNegativeListener);
        mBtnLeft.setBackgroundResource(R.drawable.crn_common_btn_dialog_selector);
        AppMethodBeat.o(9937);
        return rootView;
    }
}
