/*
 * Shows a dialog listing Shark entries, each as app id, key and value, with ways to copy them to
 * the clipboard. setData fills a RecyclerView whose adapter builds every row in code. Each row is
 * bound through a ViewHolder that finds its three text views by resource id. A long press on any
 * field copies that field's text, and the copy all button joins the listed entries into one
 * string. The dialog keeps the list passed to setData so the button reads it when clicked.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctrip.ibu.localization.android.R;

import java.util.ArrayList;
import java.util.List;

public class SharkFindAllPopView extends Dialog {
    /**
     * Created in initView, which every constructor calls, so it exists before setData can use it.
     */
    private RecyclerView recyclerView;
    /**
     * The same list object passed to setData, read by the copy-all button at click time;
     * FindAllAdapter shadows this name with its own copy.
     */
    private List<EditKeyStore> list;

    public SharkFindAllPopView(@androidx.annotation.NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Replaces the primary clip with plain text labelled "editInfo".
     */
    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("editInfo", text));
    }

    /**
     * Builds the layout in code: a vertical root holding a horizontal action row (button plus
     * label) above the RecyclerView.
     */
    private void initView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(linearLayout);
        LinearLayout linearLayoutAction = new LinearLayout(getContext());
        linearLayoutAction.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(linearLayoutAction, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        Button copyAll = new Button(getContext());
        copyAll.setText("copy all");
        copyAll.setGravity(Gravity.CENTER);
        copyAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        linearLayoutAction.addView(copyAll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        copyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setData has stored a non-empty list.
                if (list != null && list.size() > 0) {
                    String copyAllStr = "";

                    for (int i = 0; i < list.size(); i++) {
                        EditKeyStore store = list.get(i);
                        // Entries whose app id is "6002" are left out of the copied text; the app
                        // id is expected to be non-null since equals is called on it.
                        if (!store.getAppid().equals("6002")) {
                            // Each entry becomes one line: for example, app id "100", key "k" and
                            // value "v" give "100*|*k*|*v" followed by a newline.
                            String info = store.getAppid() + "*|*" + store.getSharkKey() + "*|*" + store.getSharkValue() + "\n";
                            copyAllStr += info;
                        }
                    }
                    // If every entry is filtered out, an empty string is still copied.
                    copyText(copyAllStr);
                }
            }
        });

        // A single-line, ellipsized label with id edit_copy_all, at a text size of 3 dp.
        TextView copyInfo = new TextView(getContext());
        copyInfo.setId(R.id.edit_copy_all);
        copyInfo.setText("copy all info");
        copyInfo.setSingleLine();
        copyInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 3);
        copyInfo.setEllipsize(TextUtils.TruncateAt.END);
        linearLayoutAction.addView(copyInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // The list area sits under the action row, full width and wrapping its content height.
        recyclerView = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        ViewGroup.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(recyclerView, rlp);

    }

    /**
     * Null or empty input is ignored, leaving any earlier adapter and list in place; otherwise
     * each call installs a new adapter holding a copy of the entries.
     */
    public void setData(List<EditKeyStore> data) {
        if (data != null && data.size() > 0) {
            FindAllAdapter findAllAdapter = new FindAllAdapter();
            findAllAdapter.addData(data);
            recyclerView.setAdapter(findAllAdapter);
            list = data;
        }
    }

    /**
     * Inner, non-static class, so getContext() inside it resolves to the dialog's context.
     */
    public class FindAllAdapter extends RecyclerView.Adapter {

        /**
         * Adapter-owned copy, separate from the dialog's list field.
         */
        private List<EditKeyStore> list;

        /**
         * Private, so only the enclosing dialog can create adapters.
         */
        private FindAllAdapter() {
            list = new ArrayList<>();
        }

        /**
         * Clears first, so the adapter holds exactly the given entries rather than accumulating
         * them.
         */
        public void addData(List<EditKeyStore> editKeyStoreList) {
            list.clear();
            list.addAll(editKeyStoreList);
        }

        /**
         * Builds each row in code: three single-line, ellipsized text views for app id, key and
         * value, then a black divider. The ids set here are the ones FindAllItemViewHolder looks
         * up, so the two must stay in sync.
         */
        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            LinearLayout linearLayout = new LinearLayout(parent.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            {
                TextView appId = new TextView(parent.getContext());
                appId.setGravity(Gravity.CENTER);
                appId.setId(R.id.edit_appId);
                appId.setSingleLine();
                appId.setEllipsize(TextUtils.TruncateAt.END);
                appId.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                LinearLayout.LayoutParams typeLlp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The margin is 5 raw pixels, not converted from dp.
                typeLlp.bottomMargin = 5;
                linearLayout.addView(appId, typeLlp);
            }
            {
                TextView key = new TextView(parent.getContext());
                key.setGravity(Gravity.CENTER);
                key.setId(R.id.edit_key);
                key.setSingleLine();
                key.setEllipsize(TextUtils.TruncateAt.END);
                key.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                LinearLayout.LayoutParams typeLlp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                typeLlp.bottomMargin = 5;
                linearLayout.addView(key, typeLlp);
            }
            {
                TextView value = new TextView(parent.getContext());
                value.setGravity(Gravity.CENTER);
                value.setId(R.id.edit_value);
                value.setSingleLine();
                value.setEllipsize(TextUtils.TruncateAt.END);
                value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                LinearLayout.LayoutParams typeLlp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                typeLlp.bottomMargin = 5;
                linearLayout.addView(value, typeLlp);
            }

            {
                View view = new View(parent.getContext());
                view.setBackgroundColor(Color.BLACK);
                // The divider is 1 dp converted to pixels: at density 2.75 that truncates to 2 px.
                LinearLayout.LayoutParams typeLlp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dp2px(getContext(), 1)
                );
                typeLlp.bottomMargin = 5;
                linearLayout.addView(view, typeLlp);
            }
            return new FindAllItemViewHolder(linearLayout);
        }

        /**
         * Every holder comes from onCreateViewHolder above, so the cast to FindAllItemViewHolder
         * holds.
         */
        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            EditKeyStore store = list.get(position);
            FindAllItemViewHolder findAllItemViewHolder = (FindAllItemViewHolder) holder;
            findAllItemViewHolder.bindData(store);
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's copy, so later changes to the caller's list don't change the
            // row count until setData is called again.
            return list.size();
        }

    }

    /**
     * Holds the three text views of one row and makes each copy its own text on a long press.
     */
    public class FindAllItemViewHolder extends RecyclerView.ViewHolder {
        private TextView appIdTv;
        private TextView keyTv;
        private TextView valueTv;

        public FindAllItemViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            // findViewById relies on the ids assigned in onCreateViewHolder; a missing id would
            // leave the field null.
            appIdTv = itemView.findViewById(R.id.edit_appId);
            keyTv = itemView.findViewById(R.id.edit_key);
            valueTv = itemView.findViewById(R.id.edit_value);
            appIdTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reads the text currently shown, so it copies whatever bindData last set for
                    // this recycled row.
                    String appId = appIdTv.getText().toString();
                    copyText(appId);
                    // Returning true consumes the long press.
                    return true;
                }
            });

            keyTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String key = keyTv.getText().toString();
                    copyText(key);
                    return true;
                }
            });

            valueTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String value = valueTv.getText().toString();
                    copyText(value);
                    return true;
                }
            });
        }

        /**
         * Called on each bind, overwriting the texts left from the row's previous entry.
         */
        public void bindData(EditKeyStore store) {
            appIdTv.setText(store.getAppid());
            keyTv.setText(store.getSharkKey());
            valueTv.setText(store.getSharkValue());
        }
    }

    /**
     * Like the single-argument constructor, builds the views immediately, here with the given
     * theme.
     */
    public SharkFindAllPopView(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Passes the cancel settings to Dialog and builds the same views.
     */
    protected SharkFindAllPopView(@androidx.annotation.NonNull Context context, boolean cancelable, @androidx.annotation.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }
}
