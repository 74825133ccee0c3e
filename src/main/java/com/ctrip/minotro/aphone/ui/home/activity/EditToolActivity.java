/*
 * Shows IndexTabItem entries in a vertical RecyclerView with dividers, parsed from the JSON text
 * passed under the "items" route key. Whenever the user leaves through the system back key or the
 * title-bar back view, it posts EbkOnRefreshCardsEvent. The title bar, title and layout come from
 * the class annotations, and mRecyclerView is filled by the view binding, which initViews needs
 * before it runs.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.EbkEventBus;
import com.ctrip.minotro.aphone.ui.home.adapter.EditToolListAdapter;
import com.ctrip.minotro.aphone.ui.home.event.EbkOnRefreshCardsEvent;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.minotro.common.widget.EbkDividerItemDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import kotlin.jvm.JvmField;

@EbkAddTitleBar
@EbkTitle(R.string.edit_tool)
@EbkContentViewRes(R.layout.activity_edit_tool)
@Route(path = "/homepage/editTool")
public class EditToolActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * JSON array text of IndexTabItem objects; it stays null until injection copies the "items"
     * extra into it.
     */
    @Autowired(name = "items")
    @JvmField
    String itemsArouter = null;

    private EditToolListAdapter adapter;

    @Override
    public void initViews() {
        // When a patch registered in changeQuickRedirect reports support, it takes over this call
        // and the body below is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new EbkDividerItemDecoration(this));
        // Each JSON object becomes one IndexTabItem, kept in order, so text holding two objects
        // gives a two-item list shown as two rows.
        List<IndexTabItem> items = JSON.parseArray(itemsArouter, IndexTabItem.class);
        adapter = new EditToolListAdapter(this, items);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the default back handling without calling super, so the refresh event is always
     * posted before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkEventBus.post(new EbkOnRefreshCardsEvent());
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10145, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; setOnClickListener replaces any listener already on the back
        // view, so the title-bar arrow also posts the refresh event.
        getTitleBar().getTitleBarBackView().setOnClickListener(this::refreshAndFinish);
    }

    private void refreshAndFinish(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10148, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkEventBus.post(new EbkOnRefreshCardsEvent());
        this.finish();
    }
}
