/*
 * Turns HotelFAQEntity items into rows of the ask list. onCreateViewHolder inflates ask_item and
 * pairs the row with a new ViewHolder. onBindViewHolder casts the base types and passes them to
 * bindItemView, which sets the texts, shows either the reply button or the detail area based on
 * hasReply, hides the divider under the last row and maps replyStatus to a label. Both clickable
 * areas open the ask details screen for the row's entity through EbkActivityFactory, with
 * EbkAppGlobal.currentActivity() as the starting activity.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.HotelFAQEntity;
import com.android.common.app.EbkBaseAdapter;
import com.android.common.app.EbkBaseViewHolder;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AskAdapter extends EbkBaseAdapter {
  /** patch field ****/
  public static ChangeQuickRedirect changeQuickRedirect;

  public AskAdapter(Context context) {
    super(context);
  }

  @Override
  public Pair<View, ViewHolder> onCreateViewHolder(int position, ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{position, parent}, this,
        changeQuickRedirect, false, 11779, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
    if (result.isSupported) {
      return (Pair) result.result;
    }
    // attachToRoot is false because the list view adds the returned row to the parent itself.
    final View view = layoutInflater.inflate(R.layout.ask_item, parent, false); //加载listview的item视图，返回一个view实例
    final ViewHolder viewHolder = new ViewHolder(view);
    return new Pair<>(view, viewHolder);
  }

  @Override
  public void onBindViewHolder(int position, View convertView, ViewGroup parent,
      Object entity, EbkBaseViewHolder viewHolder) {
    if (PatchProxy.proxy(new Object[]{position, convertView, parent, entity, viewHolder},
        this, changeQuickRedirect, false, 11781, new Class[]{Integer.TYPE, View.class, ViewGroup
        .class, Object.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
      return;
    }
    // The casts assume every item is a HotelFAQEntity and every holder came from
    // onCreateViewHolder; anything else throws ClassCastException.
    bindItemView(position, convertView, parent, (HotelFAQEntity) entity, (ViewHolder) viewHolder);
  }

  public void bindItemView(int position, View convertView, ViewGroup parent,
      final HotelFAQEntity entity, final ViewHolder viewHolder) {
    if (PatchProxy.proxy(new Object[]{position, convertView, parent, entity, viewHolder},
        this, changeQuickRedirect, false, 11780, new Class[]{Integer.TYPE, View.class, ViewGroup
        .class, HotelFAQEntity.class, ViewHolder.class}, Void.TYPE).isSupported) {
      return;
    }
    viewHolder.timeTv.setText(entity.getqDate());
    viewHolder.idTv.setText(entity.getAskId());
    viewHolder.contentTv.setText(entity.getqTitle());

    // Exactly one of the two areas is visible: with no reply the reply button shows and the detail
    // area is gone, and with a reply it is the other way round.
    viewHolder.replyBtn.setVisibility(entity.hasReply() ? View.GONE : View.VISIBLE);
    viewHolder.detailLayout.setVisibility(entity.hasReply() ? View.VISIBLE : View.GONE);
    // The divider is hidden only on the last row; with 5 items, position 4 hides it and positions
    // 0 to 3 show it.
    viewHolder.bottomDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

    // Status 2 maps to ask_reply_audit, 1 to ask_replied and 3 to ask_reply_del.
    if (entity.replyStatus == 2)
      viewHolder.replyStatusTv.setText(R.string.ask_reply_audit);
    else if (entity.replyStatus == 1)
      viewHolder.replyStatusTv.setText(R.string.ask_replied);
    else if (entity.replyStatus == 3)
      viewHolder.replyStatusTv.setText(R.string.ask_reply_del);

    //回复
    viewHolder.replyBtn.setOnClickListener(view -> {
      // A new listener is set on every bind, so a recycled row always opens the entity it
      // currently shows.
      if (PatchProxy.proxy(new Object[]{entity, view}, null, changeQuickRedirect, true,
          11783, new Class[]{HotelFAQEntity.class, View.class}, Void.TYPE).isSupported) {
        return;
      }
      EbkActivityFactory.openAskDetailsActivity(EbkAppGlobal.currentActivity(), entity);
    });

    //详情
    viewHolder.detailLayout.setOnClickListener(view -> {
      if (PatchProxy.proxy(new Object[]{entity, view}, null, changeQuickRedirect, true,
          11782, new Class[]{HotelFAQEntity.class, View.class}, Void.TYPE).isSupported) {
        return;
      }
      // The detail area opens the same details screen as the reply button, with the same entity.
      EbkActivityFactory.openAskDetailsActivity(EbkAppGlobal.currentActivity(), entity);
    });
  }

  /**
   * Its fields are filled by AskAdapter$ViewHolder_ViewBinding from the row passed to the
   * constructor.
   */
  public class ViewHolder extends EbkBaseViewHolder {
    @BindView(R.id.askId_tv)
    TextView idTv;
    @BindView(R.id.askTime_tv)
    TextView timeTv;
    @BindView(R.id.askContent_tv)
    TextView contentTv;
    @BindView(R.id.replyStatus_tv)
    TextView replyStatusTv;
    @BindView(R.id.reply_tv)
    View replyBtn;
    @BindView(R.id.detail_layout)
    View detailLayout;
    @BindView(R.id.bottom_divider)
    View bottomDivider;

    public ViewHolder(View view) {
      super(view);
      // The detail area starts hidden, and bindItemView then sets its visibility from hasReply.
      detailLayout.setVisibility(View.GONE);
    }
  }
}
