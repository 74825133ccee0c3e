/*
 * A screen where the user types a piece of advice and sends it. A text watcher on the edit box
 * recomputes three things on every change: the hint line, whether the submit button is enabled
 * (only once the text reaches MINI_LEN characters), and whether the clear icon shows. The clear
 * icon empties the box, which runs the watcher again. Submit hands the text to SendAdviceLoader,
 * which calls MinoTroApi.sendAdvice in the background; on success it shows a toast and closes the
 * activity. The four view fields must be bound by AdviceActivity_ViewBinding before initViews
 * runs.
 */
package com.ctrip.minotro.aphone.ui.advice;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The annotations give the base activity its title string, a title bar and the content layout, so
 * this class never inflates a layout itself.
 */
@EbkTitle(R.string.home_advice)
@EbkAddTitleBar
@EbkContentViewRes(R.layout.advice_activity)
public class AdviceActivity extends EbkBaseActivity {
    /**
     * Filled in by AdviceActivity_ViewBinding, which looks up the view by id; its unbind sets the
     * field back to null.
     */
    @BindView(R.id.advice_edit)
    EditText mContentEdit;
    @BindView(R.id.edit_tip)
    TextView mEditTipTv;
    @BindView(R.id.clear)
    View mClearImg;
    @BindView(R.id.submit)
    Button mSubmitBtn;
    /**
     * Minimum text length for sending; the same constant feeds the hint strings and the enable
     * rule in the watcher.
     */
    public static final int MINI_LEN = 10;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initViews() {
        // When PatchProxy reports support for this method, the call goes to accessDispatchVoid and
        // the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9550, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9550, new Class[0], Void.TYPE);
            return;
        }
        super.initViews();
        // The box starts empty, so submit stays off until the watcher sees enough text.
        mSubmitBtn.setEnabled(false);
        mClearImg.setOnClickListener(this::clearText);
        mEditTipTv.setText(getString(R.string.comm_least_arg, MINI_LEN));

        mContentEdit.addTextChangedListener(new TextWatcherAfterTextChanged() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 9553, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false, 9553, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }

                // The branch choice and the enable rule use textCount, the length after
                // StringUtils.changeNullOrWhiteSpace, while the hint numbers use the raw
                // s.length().
                boolean isBlank = StringUtils.isNullOrWhiteSpace(s);
                int textCount = StringUtils.changeNullOrWhiteSpace(s).length();

                // With MINI_LEN 10: whitespace-only text shows the "at least 10" hint; five typed
                // characters show advice_short_arg with 10 - 5 = 5; twelve characters show
                // advice_inputCount_arg with 12.
                if (isBlank) {
                    mEditTipTv.setText(getString(R.string.comm_least_arg, MINI_LEN));
                } else {
                    if (textCount < MINI_LEN) {
                        mEditTipTv.setText(getString(R.string.advice_short_arg, MINI_LEN - s.length()));
                    } else {
                        mEditTipTv.setText(getString(R.string.advice_inputCount_arg, s.length()));
                    }
                }
                // Enabled exactly when the text is not blank and textCount is at least MINI_LEN,
                // matching the third hint case.
                mSubmitBtn.setEnabled(!(isBlank || textCount < MINI_LEN));

                // The clear icon hides only when StringUtils.isNull(s) holds, so whitespace-only
                // text still shows it.
                mClearImg.setVisibility(StringUtils.isNull(s) ? View.GONE : View.VISIBLE);
            }
        });

        mSubmitBtn.setOnClickListener(this::submitAdvice);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9549, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9549, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Setting the text to "" fires the watcher above, which recomputes the hint, the submit state
     * and the clear icon.
     */
    private void clearText(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9552, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 9552, new Class[]{View.class}, Void.TYPE);
            return;
        }
        mContentEdit.setText("");
    }

    private void submitAdvice(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9551, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 9551, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // This repeats the blank check even though the button is disabled for blank text, and
        // shows advice_empty instead of sending.
        CharSequence content = StringUtils.changeNullOrWhiteSpace(mContentEdit.getText());
        if (StringUtils.isNullOrWhiteSpace(content)) {
            ToastUtils.show(this, R.string.advice_empty);
            return;
        }

        // Only one string is passed, and sendAdvice reads it as params[0].
        new SendAdviceLoader(this).execute(new String[]{content.toString()});
    }

    /**
     * An inner, non-static class, so it can reach the activity through AdviceActivity.this to call
     * the API, show toasts and finish. The string resource goes to the MinoTroLoader constructor.
     */
    public class SendAdviceLoader extends MinoTroLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SendAdviceLoader(Activity activity) {
            super(activity, R.string.log_user_suggestion);
        }

        public ApiResult sendAdvice(String... params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 9554, new Class[]{String[].class}, ApiResult.class)) {
                return (ApiResult) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 9554, new Class[]{String[].class}, ApiResult.class);
            }
            return MinoTroApi.sendAdvice(AdviceActivity.this, params[0]);
        }

        /**
         * Returns true on every path. If super.onPostExecute reports the result as handled,
         * nothing more happens. Otherwise a successful result shows advice_sent and closes the
         * screen. A failed one leaves the screen open with the text kept.
         */
        @Override
        public boolean onPostExecute(ApiResult result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 9555, new Class[]{ApiResult.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 9555, new Class[]{ApiResult.class}, Boolean.TYPE)).booleanValue();
            }
            if (super.onPostExecute(result))
                return true;

            if (result.isSuccess()) {
                ToastUtils.show(AdviceActivity.this, R.string.advice_sent);
                AdviceActivity.this.finish();
            }

            return true;
        }

        /**
         * The untyped callback casts to ApiResult and forwards to the typed overload above.
         */
        @Override
        public boolean onPostExecute(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 9556, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 9556, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            }
            return onPostExecute((ApiResult) o);
        }

        /**
         * Runs the network call through sendAdvice, casting the arguments to String[] so that
         * params[0] is the text from submitAdvice.
         */
        @Override
        public Object doInBackground(Object[] params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 9557, new Class[]{Object[].class}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 9557, new Class[]{Object[].class}, Object.class);
            }
            return sendAdvice((String[]) params);
        }

    }
}
