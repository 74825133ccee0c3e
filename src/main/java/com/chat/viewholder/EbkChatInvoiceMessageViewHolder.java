/*
 * Renders an invoice card in the chat list from a custom message whose content is JSON. The
 * constructor looks up the card views only when the message comes from the other side. bindData
 * then parses the JSON and refills a shared row list with one "label：value" string per dataList
 * entry. It shows either a single got-it button (cardType 1) or confirm and modify buttons
 * (cardType 2), and attaches a SimpleAdapter over the rows to a NoScrollListView. Button taps
 * either post an EbkChatInvoiceClickEvent on the chat event bus or open the invoice settings page
 * by scheme.
 */
package com.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatInvoiceClickEvent;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EbkChatInvoiceMessageViewHolder extends EbkChatBaseViewHolder
{public EbkChatInvoiceMessageViewHolder(Context context,boolean isSelf)
{super(context,isSelf);
AppMethodBeat.i(6682);
// The row list is created once per holder and reused on every bind; bindData clears and refills it
// rather than replacing it.
this.list=new ArrayList<>();
this.mContext=context;
// For own messages only the img view is looked up, so the invoice fields below stay null for this
// holder.
if(isSelf)
{View view=mItemView.findViewById(R.id.img);
}
else
{listView=(NoScrollListView)mItemView.findViewById(R.id.lv_invoice);
imInvoiceTitle=(TextView)mItemView.findViewById(R.id.im_invoice_title);
imInvoiceTitleConfirm=(TextView)mItemView.findViewById(R.id.im_invoice_title_confirm);
imInvoiceTitleModification=(TextView)mItemView.findViewById(R.id.im_invoice_title_modification);
imInvoiceGotIt=(TextView)mItemView.findViewById(R.id.im_invoice_got_it);
// Labels are resolved by EbkSharkHelper from a key, with a string resource passed alongside it.
imInvoiceTitleModification.setText(EbkSharkHelper.getNativeString(KEY_EBK_NATIVE_INVOICE_MODIFICATION,R.string.ebk_chat_invoice_modification));
imInvoiceTitleConfirm.setText(EbkSharkHelper.getNativeString(KEY_EBK_NATIVE_INVOICE_CONFIRM,R.string.ebk_chat_confirm_00));
// The got-it button takes the same key and resource as the confirm button.
imInvoiceGotIt.setText(EbkSharkHelper.getNativeString(KEY_EBK_NATIVE_INVOICE_CONFIRM,R.string.ebk_chat_confirm_00));
}
AppMethodBeat.o(6682);
}
public static ChangeQuickRedirect changeQuickRedirect;
private NoScrollListView listView;
private TextView imInvoiceTitle,imInvoiceTitleConfirm,imInvoiceTitleModification,imInvoiceGotIt;
private final Context mContext;
private static final int cardTypeOne=1;
private static final int cardTypeTwo=2;
/**
 * Each map holds a single "title" entry, which the SimpleAdapter binds to invoice_list_item_title
 * in each row.
 */
private final ArrayList<HashMap<String,String>>list;
private static final String KEY_EBK_NATIVE_SETTING_GOT="key.ebk.native.setting.got";
private static final String KEY_EBK_NATIVE_INVOICE_MODIFICATION="key.ebk.native.invoice.modification";
private static final String KEY_EBK_NATIVE_INVOICE_CONFIRM="key.ebk.native.alert.confirm";
private static final String SCHEME_SETTING_INVOICE_INFO="ctripebk://wireless/rn/rn_ebkSettlement/ebk_Settlement/SettlementInvoiceInfoPage";
@Override
public void bindData(EbkChatMessage chatMessage,IMMessageContent messageContent){if(PatchProxy.proxy(new Object[]{chatMessage,messageContent},this,changeQuickRedirect,false,6874,new Class[]{EbkChatMessage.class,IMMessageContent.class}).isSupported){return;}bindData(chatMessage,(IMCustomMessage)messageContent);}
@Override
public void handleViewVisible(EbkChatMessage chatMessage){if(PatchProxy.proxy(new Object[]{chatMessage},this,changeQuickRedirect,false,6873,new Class[]{EbkChatMessage.class}).isSupported){return;}AppMethodBeat.i(6726);super.handleViewVisible(chatMessage);AppMethodBeat.o(6726);}
public void bindData(EbkChatMessage chatMessage,IMCustomMessage customMessage)
{if(PatchProxy.proxy(new Object[]{chatMessage,customMessage},this,changeQuickRedirect,false,6872,new Class[]{EbkChatMessage.class,IMCustomMessage.class}).isSupported){return;}
AppMethodBeat.i(6714);
super.bindData(chatMessage,customMessage);
// A null message returns early, so the views keep whatever the last bind put there.
if(customMessage==null)
{AppMethodBeat.o(6714);
return;
}
try{
String content=customMessage.getContent();
JSONObject jsonObject=new JSONObject(content);
String title="";
if(jsonObject.has("title"))
{title=jsonObject.optString("title");
}
// Without an ext object the method returns before any view is touched, and the previous card
// content stays on screen.
JSONObject ext=jsonObject.has("ext")?jsonObject.optJSONObject("ext"):null;

if(ext==null)
{AppMethodBeat.o(6714);
return;
}
JSONArray jsonArray=null;
if(ext.has("dataList"))
{jsonArray=ext.optJSONArray("dataList");
}
// When dataList is absent the list is not cleared, so the adapter built below shows the rows from
// the previous bind.
if(jsonArray!=null)
{this.list.clear();
int size=jsonArray.length();
for(int i=0;i<size;i++){
// getJSONObject throws if an entry is not an object; control then jumps to the catch, leaving the
// rows read so far in the list and skipping the view updates.
JSONObject item=jsonArray.getJSONObject(i);
String rowTitle="";
if(item.has("title"))
{rowTitle=item.optString("title");
}
String rowText="";
if(item.has("text"))
{rowText=item.optString("text");
}
HashMap<String,String> map=new HashMap<>();
// Rows are joined with a full-width colon; for example, title "Tax ID" and text "123" give "Tax
// ID：123".
map.put("title",rowTitle+'：'+rowText);
this.list.add(map);
}
}
// A missing cardType stays -1, and a non-numeric value reads as 0; neither matches a branch, so
// button visibility and listeners stay as the layout or the last bind left them.
int cardType=-1;
if(ext.has("cardType"))
{cardType=ext.optInt("cardType");
}
if(cardType==1)
{this.imInvoiceGotIt.setVisibility(View.VISIBLE);
this.imInvoiceTitleConfirm.setVisibility(View.INVISIBLE);
this.imInvoiceTitleModification.setVisibility(View.INVISIBLE);
// Listeners are set again on every bind, so a recycled holder posts for its newest card.
this.imInvoiceGotIt.setOnClickListener((v)->{
if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 6877, new Class[]{View.class}).isSupported) {
return;
}
EbkChatEventBusHelper.post(new EbkChatInvoiceClickEvent(EbkSharkHelper.getNativeString(KEY_EBK_NATIVE_SETTING_GOT,R.string.ebk_chat_got)));
});
}
else if(cardType==2)
{this.imInvoiceGotIt.setVisibility(View.INVISIBLE);
this.imInvoiceTitleConfirm.setVisibility(View.VISIBLE);
this.imInvoiceTitleModification.setVisibility(View.VISIBLE);
this.imInvoiceTitleConfirm.setOnClickListener((v)->{
if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 6876, new Class[]{View.class}).isSupported) {
return;
}
EbkChatEventBusHelper.post(new EbkChatInvoiceClickEvent(EbkSharkHelper.getNativeString(KEY_EBK_NATIVE_INVOICE_CONFIRM,R.string.ebk_chat_confirm)));
});
this.imInvoiceTitleModification.setOnClickListener((v)->{
if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6875, new Class[]{View.class}).isSupported) {
return;
}
// Opens the invoice info page by scheme; the context passed to the constructor has to be an
// Activity for this cast to succeed.
SchemeFilter.navScheme((Activity)mContext,SCHEME_SETTING_INVOICE_INFO);
});
}
this.imInvoiceTitle.setText(title);
// A new adapter is built on each bind, over the same list instance.
SimpleAdapter simpleAdapter=new SimpleAdapter(this.mContext,this.list,R.layout.invoice_list_item,new String[]{"title"},new int[]{R.id.invoice_list_item_title});
this.listView.setAdapter(simpleAdapter);
// A divider height of 0 removes the gaps between rows.
this.listView.setDividerHeight(0);
}catch(Exception e){
Logger.d(e);
}
AppMethodBeat.o(6714);
}
@Override
int contentResId(){return isSelf?R.layout.ebk_chat_invoice_self:R.layout.ebk_chat_invoice_other;}
/**
 * ListView that is measured at its full content height, so it can sit inside a scrolling chat row
 * without scrolling on its own.
 */
public static class NoScrollListView extends ListView{
public static ChangeQuickRedirect changeQuickRedirect;
public NoScrollListView(Context context){super(context);}
public NoScrollListView(Context context,AttributeSet attributeSet){super(context,attributeSet);}
public NoScrollListView(Context context,AttributeSet attributeSet,int defStyle){super(context,attributeSet,defStyle);}
// Measure with an AT_MOST height large enough to show every item, so the list never scrolls
@Override public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
if(PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec),Integer.valueOf(heightMeasureSpec)},this,changeQuickRedirect,false,6878,new Class[]{Integer.TYPE,Integer.TYPE}).isSupported){return;}
AppMethodBeat.i(6685);
// Integer.MIN_VALUE has the same bits as MeasureSpec.AT_MOST. Integer.MAX_VALUE>>2 (536870911)
// still fits in the 30-bit size field, so the list may grow as tall as all its items need.
super.onMeasure(widthMeasureSpec,View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,Integer.MIN_VALUE));
AppMethodBeat.o(6685);
}
}
}
