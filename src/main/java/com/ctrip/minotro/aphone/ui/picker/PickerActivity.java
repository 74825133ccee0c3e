/*
 * Shows a full-screen single-choice list and returns the chosen position to the activity that
 * launched it. The caller passes an ArrayList of strings, a title, an optional preselected index
 * and whether to show the back button, and onCreate reads all of these from the Intent. The inner
 * adapter reads the activity's items and selectedIndex fields directly. A click on any other row
 * sets RESULT_OK with that position under EXTRA_SELECTED_INDEX, and every click finishes the
 * activity.
 */
package com.ctrip.minotro.aphone.ui.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PickerActivity extends EbkBaseActivity implements AdapterView.OnItemClickListener{
	public static final String EXTRA_ARRAY = "array";
	public static final String EXTRA_TITLE = "titles";
	public static final String EXTRA_SELECTED_INDEX = "selectedIndex";
	public static final String EXTRA_SHOW_BACK = "EXTRA_SHOW_BACK";
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Null when the Intent carries no EXTRA_ARRAY, in which case the adapter reports zero rows.
	 */
	private ArrayList<String> items;
	/**
	 * Is -1 when no preselection was passed, so no row shows the check mark and any click produces
	 * a result.
	 */
	private int selectedIndex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When a loaded Robust patch supports this call, the patch replaces the whole body.
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12618, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picker_activity);

		// Defaults to true, so the back button is hidden only when the caller passes false;
		// INVISIBLE keeps its space in the title bar.
		if (!getIntent().getBooleanExtra(EXTRA_SHOW_BACK, true)) {
			getTitleBar().getBackButton().setVisibility(View.INVISIBLE);
		}
		setTitle(getIntent().getStringExtra(EXTRA_TITLE));
		selectedIndex = getIntent().getIntExtra(EXTRA_SELECTED_INDEX, -1);
		// The cast is unchecked: the extra must be an ArrayList of String, or a ClassCastException
		// follows when a row's text is read.
		items = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_ARRAY);

		ListView listView = (ListView) findViewById(R.id.picker_listview);
		listView.setAdapter(new MyAdapter());
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 12619, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Tapping the row that is already checked finishes without setResult, so the caller gets
		// the default RESULT_CANCELED and no data.
		if (position != selectedIndex) {//取消选择不设置resultCode
			Intent data = new Intent();
			data.putExtra(EXTRA_SELECTED_INDEX,position);
			setResult(RESULT_OK, data);
		}
		finish();
	}

	@Override
	public boolean needLogin() {
		return false;
	}

	public class MyAdapter extends BaseAdapter{
		public static ChangeQuickRedirect changeQuickRedirect;

		MyAdapter() {}

		@Override
		public int getCount() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12620, new Class[0], Integer.TYPE);
			if (result.isSupported) {
				return (Integer) result.result;
			}
			return items!=null?items.size():0;
		}

		@Override
		public Object getItem(int position) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12621, new Class[]{Integer.TYPE}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			return items!=null?items.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			// This screen does not use row ids, so every row reports 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 12622, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
			if (result.isSupported) {
				return (View) result.result;
			}
			ViewHolder holder;
			if(convertView == null){
				// Inflates only when no recycled row is offered; the holder stored in the tag
				// saves the findViewById lookup for reused rows.
				convertView = LayoutInflater.from(PickerActivity.this).inflate(R.layout.picker_list_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.picker_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			String text = (String) getItem(position);
			holder.textView.setText(text);
			if(position == selectedIndex){
				holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.checked, 0);
			}else{
				// Must be cleared explicitly, because a recycled row may still carry the check
				// mark from the preselected position.
				holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			return convertView;
		}

		public class ViewHolder{
			TextView textView;

			ViewHolder() {}
		}
	}
}
