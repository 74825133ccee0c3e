/*
 * Shows a single-column list picker whose wheel positions map onto the given strings, optionally
 * as a full-width sheet at the bottom of the screen. The constructor builds the view and the
 * picker, so the dialog is ready before show; show records the picker's value as the committed
 * index. Ok commits the current wheel position and reports its index and text to the listener.
 * Cancel closes the dialog and rolls the wheel back to the committed index.
 */
package com.android.common.dialog.PickerTimeDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.common.R;
import com.android.common.utils.StringUtils;
import com.android.common.widget.CNumberPickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PickerDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;




    private TextView okButton;
    private TextView titleView;
    private CNumberPickerView picker;

    private boolean fullScreen;

    private List<String> items;

    private onClickOk okListener;
    /**
     * Committed index: set from defaultItem, then updated on show and on ok.
     */
    private int selectedIndex;




    public PickerDialog(@NonNull Context context, boolean fullScreen, int defaultItem, String title, final List<String> items) {
        // fullScreen chooses both the theme and, below, the bottom-anchored, slide-in window
        // style.
        super(context, fullScreen ? R.style.DialogTheme_Full : R.style.DialogTheme);
        this.selectedIndex = defaultItem;
        this.items = items;
        this.fullScreen = fullScreen;
        // Back presses and outside touches never close the dialog; in this class only cancel
        // dismisses it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.c_number_picker, null);
        this.setContentView(view);

        if (this.fullScreen) {
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.Slide_FromBottom);//弹出动画
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.9876f;//透明度
            lp.dimAmount = 0.6789f; //遮罩的浓度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        this.okButton = (TextView) view.findViewById(R.id.ok_btn);
        this.titleView = (TextView) view.findViewById(R.id.title_tv);
        this.picker = (CNumberPickerView) view.findViewById(R.id.c_picker);

        // A blank title is hidden rather than shown as empty text.
        titleView.setText(StringUtils.changeNullOrWhiteSpace(title));
        titleView.setVisibility(StringUtils.isNullOrWhiteSpace(title)?View.GONE:View.VISIBLE);

        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            onCancelClick(v);
        });
        this.okButton.setOnClickListener(v -> {
            onOkClick(items, v);
        });
        setupPicker();
    }

    private void setupPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Values run from 0 to size-1, so the picker's value doubles as an index into items for
        // onOkClick's items.get.
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setValue(selectedIndex);
        picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            onValueChanged(picker, oldVal, newVal);
        });
    }

    private void onValueChanged(CNumberPickerView picker, int oldVal, int newVal) {
        if (PatchProxy.proxy(new Object[]{picker, new Integer(oldVal), new Integer(newVal)}, this, changeQuickRedirect, false, 3553, new Class[]{CNumberPickerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String selected = items.get(newVal);
    }

    private void onCancelClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3555, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rolls the wheel back to the committed index, so scrolling that was not confirmed is
        // dropped before the next show.
        PickerDialog.this.dismiss();
        picker.setValue(selectedIndex);
    }

    private void onOkClick(List<String> items, View v) {
        if (PatchProxy.proxy(new Object[]{items, v}, this, changeQuickRedirect, false, 3554, new Class[]{List.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with defaultItem 2, the user moves the wheel to 4 and taps ok; selectedIndex
        // becomes 4 and the listener gets 4 and items.get(4).
        selectedIndex = picker.getValue();
        if (okListener != null) {
            okListener.onClick(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface onClickOk{
        void onClick(int index, String item);//返回选中的位置和内容
    }
    public void setOnClickOk(onClickOk listener){
        this.okListener = listener;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // Records the wheel value at opening so a cancel reverts to it; for example, after an ok
        // on 4, reopening, scrolling to 1 and cancelling returns the wheel to 4.
        selectedIndex = picker.getValue();
    }
}
