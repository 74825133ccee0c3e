/*
 * Footer row for lists: a layout holding a progress indicator and a text line is inflated into
 * this RelativeLayout once. The public methods switch the footer and those two children between
 * hidden, text-only and text-with-progress states. hide clears the children as well as the footer,
 * so after it only the show variants and showMessage bring content back, while setMessage changes
 * text alone.
 */
package com.android.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * ListView的尾巴视图
 */
public class EbkListViewFooter extends RelativeLayout {

	public static ChangeQuickRedirect changeQuickRedirect;

	private TextView textView;
	private View progressView;

	public EbkListViewFooter(Context context) {
		super(context);
		AppMethodBeat.i(8747);
		initView(context);
		AppMethodBeat.o(8747);
	}

	private void initView(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5544, new Class[]{Context.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(8749);
		// Inflated without attaching to a root, so the layout params are set by hand below to span
		// the width and center the content.
		View view = LayoutInflater.from(context).inflate(R.layout.ebk_list_footer, null, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT, -1);
		view.setLayoutParams(params);
		// Both lookups depend on the ids in the footer layout; the other methods use these two
		// views without null checks, so the layout must contain them.
		progressView = view.findViewById(R.id.list_footer_progress);
		textView = (TextView) view.findViewById(R.id.list_footer_text);
		addView(view);
		AppMethodBeat.o(8749);
	}

	/**
	 * 隐藏
	 */
	public void hide() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5545, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8750);
		this.setVisibility(View.GONE);
		hideContent();
		AppMethodBeat.o(8750);
	}

	/**
	 * 隐藏content
	 */
	public void hideContent() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5546, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8752);
		textView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		AppMethodBeat.o(8752);
	}

	public void show() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5548, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8754);
		setVisibility(View.VISIBLE);
		// Resets the text to the load-more string, replacing any earlier message.
		textView.setText(R.string.load_more);
		progressView.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		AppMethodBeat.o(8754);
	}

	/** 仅显示message,不显示progressView,用于列表没有数据时候的提醒 */
	public void showMessage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5547, new Class[0]).isSupported) {
			return;
		}
		AppMethodBeat.i(8753);
		setVisibility(View.VISIBLE);
		// Keeps whatever text was set last, so call setMessage or show(boolean, String) first to
		// change it.
		textView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		AppMethodBeat.o(8753);
	}

	/**
	 * 显示footview
	 */
	public void show(boolean show, String message) {
		Object[] argv = {Byte.valueOf(show ? (byte) 1 : (byte) 0), message};
		ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
		Class[] arrayOfClass = new Class[2];
		arrayOfClass[0] = Boolean.TYPE;
		arrayOfClass[1] = String.class;
		if (PatchProxy.proxy(argv, this, localChangeQuickRedirect, false, 5550, arrayOfClass).isSupported) {
			return;
		}
		AppMethodBeat.i(8756);
		setVisibility(View.VISIBLE);
		textView.setText(message);
		textView.setVisibility(View.VISIBLE);
		// The flag controls only the progress view and the text is always shown, so show(false,
		// message) gives a text-only footer.
		progressView.setVisibility(show ? View.VISIBLE : View.GONE);
		AppMethodBeat.o(8756);
	}

	public void setMessage(CharSequence message) {
		if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5549, new Class[]{CharSequence.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(8755);
		// Changes only the text; if the footer or the text view is hidden, it stays hidden.
		textView.setText(message);
		AppMethodBeat.o(8755);
	}
}
