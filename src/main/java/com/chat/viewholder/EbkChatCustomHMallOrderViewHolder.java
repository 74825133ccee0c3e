/*
 * Renders one chat bubble for a custom IM message whose JSON content picks one of three layouts:
 * an order card, a schedule-message text card with an optional fold toggle, or a plain title line.
 * bindData(EbkChatMessage, IMCustomMessage) resets every view and parses the content's "ext"
 * object to choose the layout. It then fills the order card through setItemInfo or hands off to
 * buildDefaultCBZ16Card. The text card measures its text with createStaticLayout, and refreshText
 * then applies the isFoldState flag, which the card shares with the fold button's click handler.
 * getMessageText supplies the top-level "title" as fallback text for every layout.
 */
package com.chat.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.trace.DebugIMTrace;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.chat.viewholder.model.HMallOrderItem;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * contentResId picks the layout by isSelf. The views are looked up once and reused on every
 * rebind, so bindData must clear whatever a previous message left in them.
 */
public class EbkChatCustomHMallOrderViewHolder extends EbkChatBaseViewHolder {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class. When a call reports
     * isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView tvOrderId;
    private final TextView tvStatus;
    private final TextView tvCustomerName;
    private final TextView tvOrderInfo;
    private final TextView tvOrderPrice;
    private final TextView messageTitleTv;
    private final TextView message_tv;
    private final TextView btnFold;
    private final LinearLayout llSystemTitleType;
    private final LinearLayout llSystemType;
    private final LinearLayout llOrder;
    private final LinearLayout messageLayout;
    /**
     * When true, message_tv is capped at four lines and the button offers "view more". The fold
     * button toggles it, and buildDefaultCBZ16Card resets it on each schedule-card binding.
     */
    private  boolean isFoldState =false;
    /**
     * 订单号
     */
    private static final String HMALL_KEY_ORDER_ID = "orderId";

    /**
     * 订单状态
     */
    private static final String HMALL_KEY_STATUS = "status";

    /**
     * 商品名称
     */
    private static final String HMALL_KEY_PRODUCT_NAME = "productName";

    /**
     * 实付
     */
    private static final String HMALL_KEY_PRICE = "price";

    /**
     * 商品数量
     */
    private static final String HMALL_KEY_QUANTITY = "quantity";

    /**
     * Resolves every child view once from mItemView. It also fills the inherited status fields
     * (layout, read-status text, icon, progress bar) with this layout's views.
     */
    public EbkChatCustomHMallOrderViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        // The AppMethodBeat i/o pair brackets the method body with the same id for method tracing.
        // Every return path below closes the bracket.
        AppMethodBeat.i(6538);
        messageLayout = (LinearLayout) mItemView.findViewById(R.id.message_layout);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        llSystemTitleType = mItemView.findViewById(R.id.llSystemTitleType);
        llSystemType = mItemView.findViewById(R.id.llSystemType);
        llOrder = mItemView.findViewById(R.id.llOrder);
        tvOrderId = mItemView.findViewById(R.id.tvOrderId);
        tvStatus = mItemView.findViewById(R.id.tvStatus);
        tvCustomerName = mItemView.findViewById(R.id.tvCustomerName);
        tvOrderInfo = mItemView.findViewById(R.id.tvOrderInfo);
        tvOrderPrice = mItemView.findViewById(R.id.tvOrderPrice);
        message_tv = mItemView.findViewById(R.id.message_tv);
        messageTitleTv = mItemView.findViewById(R.id.messageTitleTv);
        btnFold = mItemView.findViewById(R.id.btnFold);
        AppMethodBeat.o(6538);
    }

    /**
     * Builds one styled text block: the title in bold, the desc on the next line in normal weight,
     * then one "title：text" line per dataInfoList entry with the label bold. Example: title "A",
     * desc "B" and one item {title:"Qty", text:"2"} give "A\nB\nQty：2". A missing ext or any parse
     * failure shows the plain getMessageText instead.
     */
    private void buildDefaultCBZ16Card(IMCustomMessage imCustomMessage) {
        if (PatchProxy.proxy(new Object[]{imCustomMessage}, this, changeQuickRedirect, false, 6789, new Class[]{IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6611);
        try {
            String content = imCustomMessage.getContent();
            JSONObject jsonObject = new JSONObject(content);
            // With no "ext" object there is nothing to style, so the branch below falls back to
            // the top-level title.
            JSONObject ext = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
            // do/while(false) lets the fallback case break straight to the end of the method
            // without nested ifs.
            do {
                if (ext == null) {
                    ViewUtils.setText(message_tv, StringUtils.changeNullOrWhiteSpace(this.getMessageText()));
                    break;
                }
                String title = ext.has("title") ? ext.optString("title") : "";
                String desc = ext.has("desc") ? ext.optString("desc") : "";
                // Folding is only allowed when the server sends exactly 1. Absent or any other
                // value disables it.
                int fold = ext.has("fold") ? ext.optInt("fold") : 0;//0/1,是否折叠
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(title);
                // The spans cover 0..title.length(). An empty title gives zero-length spans, and
                // desc still starts on its own line.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.colors_ff222222)), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                String desc_str = "\n" + desc;
                spannableStringBuilder.append(desc_str);
                // Offsets are computed from the builder's end after the append, so the span covers
                // exactly the desc just added, including its leading newline.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.colors_ff222222)), spannableStringBuilder.length() - desc_str.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), spannableStringBuilder.length() - desc_str.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // A separate try means a malformed list only loses the item lines. The title and
                // desc built above are still shown.
                try {
                    JSONArray dataInfoList = ext.has("dataInfoList") ? ext.optJSONArray("dataInfoList") : null;
                    LogUtil.d("dataInfoList: " + JsonUtils.toJson(dataInfoList));
                    if (dataInfoList != null && dataInfoList.length() > 0) {
                        for (int i = 0; i < dataInfoList.length(); i++) {
                            JSONObject itemJson = dataInfoList.optJSONObject(i);
                            if (itemJson != null) {
                                LogUtil.d("itemJson.i: " + i + ",content:" + itemJson.toString());
                                String itemTitle = itemJson.has("title") ? itemJson.optString("title") : "";
                                String itemText = itemJson.has("text") ? itemJson.optString("text") : "";
                                // Each item starts a new line, and its label ends with a
                                // full-width colon. The label and its text get separate spans so
                                // only the label is bold.
                                String desc_item = "\n" + itemTitle + "：";
                                spannableStringBuilder.append(desc_item);
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.colors_ff222222)), spannableStringBuilder.length() - desc_item.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannableStringBuilder.length() - desc_item.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(itemText);
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.colors_ff222222)), spannableStringBuilder.length() - itemText.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), spannableStringBuilder.length() - itemText.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        LogUtil.d("dataInfoList.length: " + dataInfoList.length());
                        LogUtil.d("dataInfoList.toString: " + dataInfoList.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The text is measured off-screen here, so the fold decision is made before
                // message_tv lays it out.
                Layout layout = createStaticLayout(spannableStringBuilder);
                int lineCount = layout.getLineCount();
                LogUtil.d("lineCount: " + lineCount);
                LogUtil.d("fold: " + fold);
                ViewUtils.setText(message_tv, spannableStringBuilder);
                // The button appears only when folding is requested and the text runs past four
                // lines. Example: fold=1 with 6 lines starts collapsed with the button visible.
                // fold=1 with 3 lines, or fold=0 with 10 lines, shows everything with no button.
                boolean isNeedFold = fold == 1 && lineCount > 4;
                int visibleState = isNeedFold ? View.VISIBLE : View.GONE;
                LogUtil.d("isNeedFold: " + isNeedFold);
                LogUtil.d("visibleState: " + visibleState);
                // isFoldState is set on every binding: collapsed when folding is needed, fully
                // expanded otherwise, so a recycled holder starts from this card's own state.
                isFoldState = isNeedFold;
                refreshText();
                btnFold.setVisibility(visibleState);
                // The listener is replaced on each binding. It flips the shared flag and reapplies
                // it through refreshText, so each tap alternates between four lines and the full
                // text.
                btnFold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6800, new Class[]{View.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(6527);
                        isFoldState = !isFoldState;
                        refreshText();
                        AppMethodBeat.o(6527);
                    }
                });


            } while (false);
        } catch (Exception e) {
            // Any failure, including content that is not valid JSON, shows the unstyled top-level
            // title. Null or blank text is normalized first.
            ViewUtils.setText(message_tv, StringUtils.changeNullOrWhiteSpace(this.getMessageText()));
        }
        AppMethodBeat.o(6611);
    }

    /**
     * The line count is measured against a fixed width of 205 + 62 dp and a fresh TextPaint with
     * default settings. It does not depend on message_tv's own width or paint.
     */
    private Layout createStaticLayout(SpannableStringBuilder spannableStringBuilder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder}, this, changeQuickRedirect, false, 6795, new Class[]{SpannableStringBuilder.class});
        if (proxyResult.isSupported) {
            return (Layout) proxyResult.result;
        }
        AppMethodBeat.i(6686);
        int width = DensityUtils.dp2px(mContext, 205 + 62);
        TextPaint textPaint = new TextPaint();
        // The arguments are line-spacing multiplier 1.0, extra spacing 0 and no font padding, so
        // the line count reflects the text and width only.
        StaticLayout layout = new StaticLayout(spannableStringBuilder, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        AppMethodBeat.o(6686);
        return layout;
    }

    /**
     * Returns the localized button label for the given state: the "view more" key when collapsed,
     * the fold key when expanded. The second argument to getNativeString is the built-in text
     * paired with each key.
     */
    private String getFoldText(boolean isFoldStateV) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isFoldStateV ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6796, new Class[]{boolean.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6697);
        if (isFoldStateV) {
            String viewMoreText = EbkSharkHelper.getNativeString("key.ebk.im.index.viewMore", "\u67e5\u770b\u66f4\u591a");
            AppMethodBeat.o(6697);
            return viewMoreText;
        } else {
            String foldText = EbkSharkHelper.getNativeString("key.ebk.im.index.fold", "\u6536\u8d77");
            AppMethodBeat.o(6697);
            return foldText;
        }
    }



    /**
     * Prepends the yen/yuan sign U+00A5 with no formatting or separator. For example, "99" becomes
     * "¥99", and an empty price yields the sign alone.
     */
    private String getPriceWithPre(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 6792, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6655);
        String r = '\u00a5' + price;
        AppMethodBeat.o(6655);
        return r;
    }

    /**
     * Applies isFoldState to both views: four lines or Integer.MAX_VALUE (no cap) on message_tv,
     * and the matching label on btnFold. It must run after every change to the flag, or the text
     * and label drift apart.
     */
    private void refreshText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6790, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6618);
        if (isFoldState) {
            message_tv.setMaxLines(4);
        } else {
            message_tv.setMaxLines(Integer.MAX_VALUE);
        }
        ViewUtils.setText(btnFold, getFoldText(isFoldState));
        AppMethodBeat.o(6618);
    }

    /**
     * Generic entry point from the base class, routed to the IMCustomMessage overload. Content of
     * any other type fails the cast with a ClassCastException.
     */
    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{message, content}, this, changeQuickRedirect, false, 6797, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        bindData(message, (IMCustomMessage) content);
    }

    /**
     * Adds only method tracing around the base class's visibility handling.
     */
    @Override
    public void handleViewVisible(EbkChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6793, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6662);
        super.handleViewVisible(message);
        AppMethodBeat.o(6662);
    }

    /**
     * Reads the top-level "title" of the current content's JSON, not ext.title. It returns null
     * when there is no content or the JSON fails to parse, and "" when the key is absent. Callers
     * in this class wrap the result with changeNullOrWhiteSpace.
     */
    @Override
    public CharSequence getMessageText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6794, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(6674);
        if (this.mMessageContent == null) {
            AppMethodBeat.o(6674);
            return null;
        }
        try {
            IMCustomMessage imCustomMessage = (IMCustomMessage) this.mMessageContent;
            String content = imCustomMessage.getContent();
            JSONObject jsonObject = new JSONObject(content);
            String title = jsonObject.optString("title", "");
            AppMethodBeat.o(6674);
            return title;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(6674);
            return null;
        }
    }


    /**
     * Binding runs in three stages: reset every view, choose one layout from the "ext" fields,
     * then fill only that layout.
     */
    public void bindData(EbkChatMessage ebkChatMessage, IMCustomMessage imCustomMessage) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, imCustomMessage}, this, changeQuickRedirect, false, 6788, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6564);
        super.bindData(ebkChatMessage, imCustomMessage);
        // Clearing all texts and hiding all three layouts first means nothing from a recycled
        // holder's previous message survives whichever branch runs below.
        ViewUtils.setText(tvOrderId, "");
        ViewUtils.setText(tvStatus, "");
        ViewUtils.setText(tvCustomerName, "");
        ViewUtils.setText(tvOrderInfo, "");
        ViewUtils.setText(tvOrderPrice, "");
        ViewUtils.setText(message_tv, "");
        ViewUtils.setText(messageTitleTv, "");
        btnFold.setVisibility(View.GONE);
        ViewUtils.setVisibility(llOrder, false);
        ViewUtils.setVisibility(llSystemType, false);
        ViewUtils.setVisibility(llSystemTitleType, false);
        // An empty listener replaces the previous order card's jump handler, so tapping a reused
        // card cannot open an old message's link.
        llOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // The plain title layout is the default. It stays selected when the message is null, the
        // JSON fails to parse, ext is missing, or ext matches neither card type.
        boolean show_hMall = false;
        boolean show_systemType = false;
        boolean show_systemTitleType = true;
        JSONObject jsonObject = null;
        JSONObject extJson = null;
        String hMall_content = "";
        try {
            if (imCustomMessage == null) {
                show_hMall = false;
            } else {
                hMall_content = imCustomMessage.getContent();
                jsonObject = new JSONObject(hMall_content);
                extJson = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
                if (extJson != null) {
                    String imMessageType = extJson.has("type") ? extJson.optString("type") : "";
                    String msgUIType = extJson.has("msgUIType") ? extJson.optString("msgUIType") : "";
                    // "hmall" in ext.type is checked first, so it wins over a "ScheduleMessage"
                    // msgUIType on the same message.
                    if (StringUtils.equalsStr(imMessageType, "hmall", true)) {//hmall
                        show_hMall = true;
                        show_systemType = false;
                        show_systemTitleType = false;
                    } else if (StringUtils.equalsStr(msgUIType, "ScheduleMessage", true)) {//messageSchedule
                        show_systemType = true;
                        show_hMall = false;
                        show_systemTitleType = false;
                    } else {
                        show_systemType = false;
                        show_hMall = false;
                    }
                }
            }
        } catch (Exception e) {
            // unparsable content falls back to the plain title view
        }
        ViewUtils.setVisibility(llOrder, show_hMall);
        // The order card suppresses the other two layouts. In the branches above the three flags
        // are already mutually exclusive, so at most one layout becomes visible.
        ViewUtils.setVisibility(llSystemType, show_hMall ? false : show_systemType); //CBZ16卡片
        ViewUtils.setVisibility(llSystemTitleType, show_hMall ? false : show_systemTitleType);
        // A null message keeps the title layout visible but leaves its text empty.
        if (imCustomMessage == null) {
            AppMethodBeat.o(6564);
            return;
        }
        if (show_hMall) {
            try {
                do {
                    // The content is parsed again here. The first parse only decided which layout
                    // to show.
                    jsonObject = new JSONObject(imCustomMessage.getContent());
                    extJson = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
                    if (extJson != null) {
                        String title = extJson.has("title") ? extJson.optString("title") : "";
                        String desc = extJson.has("desc") ? extJson.optString("desc") : "";
                        String toJumpEbkApp = extJson.has("toJumpEbkApp") ? extJson.optString("toJumpEbkApp") : "";
                        JSONArray dataInfoList = extJson.has("dataInfoList") ? extJson.optJSONArray("dataInfoList") : null;
                        // Items are keyed by their "type" field. Entries with a blank type are
                        // dropped, and a repeated type keeps the last entry in list order.
                        Map<String, HMallOrderItem> itemMap = new HashMap<>();
                        if (dataInfoList != null) {
                            for (int i = 0; i < dataInfoList.length(); i++) {
                                JSONObject itemJson = dataInfoList.optJSONObject(i);
                                if (itemJson != null) {
                                    HMallOrderItem item = new HMallOrderItem();
                                    String itemTitle = itemJson.has("title") ? itemJson.optString("title") : "";
                                    String itemText = itemJson.has("text") ? itemJson.optString("text") : "";
                                    String itemType = itemJson.has("type") ? itemJson.optString("type") : "";
                                    String itemStatusType = itemJson.has("statusType") ? itemJson.optString("statusType") : "";
                                    String itemQuantity = itemJson.has("quantity") ? itemJson.optString("quantity") : "";
                                    String itemCurrency = itemJson.has("currency") ? itemJson.optString("currency") : "";
                                    item.setTitle(itemTitle);
                                    item.setText(itemText);
                                    item.setType(itemType);
                                    item.setStatusType(itemStatusType);
                                    item.setQuantity(itemQuantity);
                                    item.setCurrency(itemCurrency);
                                    if (!StringUtils.isNullOrWhiteSpace(item.getType())) {
                                        itemMap.put(item.getType(), item);
                                    }
                                }
                            }
                        }
                        // Each known key fills one view: product name goes to tvCustomerName and
                        // quantity to tvOrderInfo. A key missing from the map leaves its view with
                        // the empty text set during reset.
                        setItemInfo(itemMap, HMALL_KEY_ORDER_ID, tvOrderId);
                        setItemInfo(itemMap, HMALL_KEY_PRODUCT_NAME, tvCustomerName);
                        setItemInfo(itemMap, HMALL_KEY_QUANTITY, tvOrderInfo);
                        setItemInfo(itemMap, HMALL_KEY_PRICE, tvOrderPrice);
                        setItemInfo(itemMap, HMALL_KEY_STATUS, tvStatus);
                        // An effectively final copy of the URL is captured by the click listener
                        // below.
                        String jumpUrl = toJumpEbkApp;
                        llOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6799, new Class[]{View.class}).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(6503);
                                // A null or blank URL is normalized before navigating from the
                                // current top activity. The click is then traced with the card
                                // type and URL.
                                String url = StringUtils.changeNullOrWhiteSpace(jumpUrl);
                                SchemeFilter.navScheme(ActivityStack.Instance().curr(), url);
                                DebugIMTrace.clickIMCard("HMALL_ORDER", url);
                                AppMethodBeat.o(6503);
                            }
                        });
                    }
                } while (false);
            } catch (Exception e) {
                // A failure here is only logged, so the card may show whichever fields were set
                // before the error.
                LogUtil.e(e.getMessage());
            }
        } else if (show_systemType) {
            // Schedule messages build their styled, foldable text in buildDefaultCBZ16Card.
            buildDefaultCBZ16Card(imCustomMessage);
        } else {
            //显示消息标题--通用文字消息
            ViewUtils.setText(messageTitleTv, StringUtils.changeNullOrWhiteSpace(this.getMessageText()));
        }
        AppMethodBeat.o(6564);
    }

    /**
     * Writes one item into its view. The item's "text" is the default value. Quantity replaces it
     * with a formatted count from the item's "quantity" field, price adds the currency sign, and
     * status also gets a background chosen by statusType. If the key is missing from the map, the
     * view is left untouched.
     */
    private void setItemInfo(Map<String, HMallOrderItem> items, String itemKey, TextView textView) {
        if (PatchProxy.proxy(new Object[]{items, itemKey, textView}, this, changeQuickRedirect, false, 6791, new Class[]{Map.class, String.class, TextView.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6640);
        try {
            HMallOrderItem item = items.get(itemKey);
            if (item != null) {
                String text = StringUtils.changeNullOrWhiteSpace(item.getText());
                ViewUtils.setText(textView, text);
                if (StringUtil.equalsIgnoreCase(itemKey, HMALL_KEY_QUANTITY)) {
                    // The format fills %1$s with the item's quantity field, not its text. An item
                    // with text "x" and quantity "3" shows the template with 3.
                    ViewUtils.setText(textView, String.format(EbkSharkHelper.getNativeString("key.ebk.native.im.card.hmall.order.quantity", "商品数量：%1$s件"), StringUtils.changeNullOrWhiteSpace(item.getQuantity())));
                } else if (StringUtil.equalsIgnoreCase(itemKey, HMALL_KEY_PRICE)) {
                    ViewUtils.setText(textView, getPriceWithPre(text));
                } else if (StringUtil.equalsIgnoreCase(itemKey, HMALL_KEY_STATUS)) {
                    String statusType = item.getStatusType();
                    // Seven status codes map onto three backgrounds, compared without regard to
                    // case. For example, "p" and "S" share the f0fff6 drawable, and any unlisted
                    // code, including null, gets f3f4f6.
                    if (StringUtil.equalsIgnoreCase("U", statusType)) {
                        //待付款
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_fff4f0);
                    } else if (StringUtil.equalsIgnoreCase("P", statusType)) {
                        //待使用
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_f0fff6);
                    } else if (StringUtil.equalsIgnoreCase("S", statusType)) {
                        //待确认
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_f0fff6);
                    } else if (StringUtil.equalsIgnoreCase("D", statusType)) {
                        //确认不通过
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_f3f4f6);
                    } else if (StringUtil.equalsIgnoreCase("F", statusType)) {
                        //支付失败
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_fff4f0);
                    } else if (StringUtil.equalsIgnoreCase("X", statusType)) { //取消支付
                        // Cancelled payment uses the same background as pending payment and failed
                        // payment.
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_fff4f0);
                    } else if (StringUtil.equalsIgnoreCase("T", statusType)) { //支付超时
                        // Payment timeout uses the same background as a rejected confirmation and
                        // as unknown codes.
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_f3f4f6);
                    } else {
                        textView.setBackgroundResource(R.drawable.im_hmall_order_status_f3f4f6);
                    }
                }
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(6640);
    }

    /**
     * Chooses the mirrored layout variant for the sender's own messages versus received ones. Both
     * variants must define every view id looked up in the constructor.
     */
    @Override
    int contentResId() {
        return this.isSelf ? R.layout.ebk_chat_view_chat_item_hmall_order_self : R.layout.ebk_chat_view_chat_item_hmall_order_other;
    }

}
