/*
 * GroupOrderDetailActivity shows one group order, identified by a form id passed in the launching
 * Intent. onCreate looks up every view and then calls loadIfNeeded, which runs a Loader. The
 * Loader fetches the order through MinoTroApi and stores it in order. It then calls bindOrder,
 * which fills the text, shows or hides sections and chooses the action buttons. A tap on refuse,
 * accept or confirm-cancel opens GroupOrderProcessActivity for result. A RESULT_OK reply hides the
 * screen, reports RESULT_OK to this screen's own caller and loads the order again.
 */
package com.ctrip.minotro.aphone.ui.group.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.SpannableUtils;
import com.android.common.utils.UnitConverterUtils;
import com.ctrip.minotro.aphone.ui.order.OrderLabel;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.GetOrderDetailResult;
import com.ctrip.minotro.common.model.OrderDetailInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@EbkTitle(R.string.group_order_detail_title)
public class GroupOrderDetailActivity extends EbkBaseActivity implements View.OnClickListener
{
  /**
   * This is the Intent extra key, read as a long, that names the order to load.
   */
  public static final String EXTRA_FORMID = "formID";
  public static ChangeQuickRedirect changeQuickRedirect;

  private String formId;
  /**
   * This stays null until the first load succeeds, and hasOrder tests exactly that.
   */
  private OrderDetailInfo order;
  private View rootView;
  private TextView orderType;
  private TextView orderId;
  private OrderLabel orderLabel;
  private TextView quantity;
  private TextView roomName;
  private TextView stayDate;
  private TextView date;
  private TextView persons;
  private View clientNameMoreView;
  private TextView clientName;
  private TextView paymentTerm;
  private TextView paymentAmount;
  private LinearLayout optionalItemsLayout;
  private TextView addOptionalCost;
  private View remarksTitle;
  private TextView remarks;
  private View giftTitleView;
  private TextView gift;
  private View confirmView;
  private TextView confirmedType;
  private TextView bookingNo;
  private TextView confirmRemarks;
  private TextView confirmerName;
  private View refuseButton;
  private Button acceptButton;
  private View cancelButton;
  private View addOptionalView;
  private TextView vipTips;
  /**
   * This is the most recent Loader started. isLoading checks it so that two fetches never run at
   * once.
   */
  private Loader loader;

  public void onClick ( View v )
  {
    // As in every patched method here, a supported proxy result ends the call before any of the
    // method's own logic runs.
    if ( PatchProxy.proxy( new Object[]{v}, this, changeQuickRedirect, false, 10004, new Class[]{View.class}, Void.TYPE ).isSupported )
    {
      return;
    }
    // 0 = refuse, 1 = accept, 2 = confirm cancel
    int process;
    switch ( v.getId() )
    {
    case R.id.order_detail_refuse:
      process = 0;
      break;
    case R.id.order_detail_accept:
      process = 1;
      break;
    case R.id.order_detail_confirm_cancel:
      process = 2;
      break;
    default:
      // Taps from any other view start nothing.
      return;
    }
    Intent intent = new Intent( this, GroupOrderProcessActivity.class );
    // The whole loaded order travels as an extra, so this must only be reachable after bindOrder
    // has made the buttons visible, which means order is already set.
    intent.putExtra( "order", order );
    intent.putExtra( "process", process );
    // Request code 1 is the value onActivityResult checks for.
    startActivityForResult( intent, 1 );
  }

  @Override
  public void onCreate ( Bundle savedInstanceState )
  {
    if ( PatchProxy.proxy( new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9996, new Class[]{Bundle.class}, Void.TYPE ).isSupported )
    {
      return;
    }
    super.onCreate( savedInstanceState );
    setContentView( R.layout.group_order_detail_activity );
    // A missing extra gives 0L, so the form id becomes "0"; an extra of 12345L becomes "12345",
    // which is the string handed to the Loader.
    this.formId = String.valueOf( getIntent().getLongExtra( EXTRA_FORMID, 0L ) );
    this.rootView = findViewById( R.id.order_detail_root );
    this.orderType = (TextView) findViewById( R.id.order_formType );
    this.orderId = (TextView) findViewById( R.id.order_orderID );
    this.orderLabel = (OrderLabel) findViewById( R.id.order_label );
    this.quantity = (TextView) findViewById( R.id.order_quantity );
    this.roomName = (TextView) findViewById( R.id.order_roomName );
    this.stayDate = (TextView) findViewById( R.id.order_stay );
    this.date = (TextView) findViewById( R.id.order_date );
    this.persons = (TextView) findViewById( R.id.order_persons );
    this.clientName = (TextView) findViewById( R.id.order_clientName );
    this.clientNameMoreView = findViewById( R.id.order_clientName_more );
    this.paymentTerm = (TextView) findViewById( R.id.order_detail_payment_term );
    this.paymentAmount = (TextView) findViewById( R.id.order_detail_payment_amount );
    this.addOptionalView = findViewById( R.id.order_detail_addOptional_view );
    this.addOptionalCost = (TextView) findViewById( R.id.order_detail_addOptional );
    this.optionalItemsLayout = (LinearLayout) findViewById( R.id.order_detail_addOptionalItems_view );
    this.remarksTitle = findViewById( R.id.order_detail_remarks_title );
    this.remarks = (TextView) findViewById( R.id.order_detail_remarks );
    this.giftTitleView = findViewById( R.id.order_detail_gift_title );
    this.gift = (TextView) findViewById( R.id.order_detail_gift );
    this.confirmView = findViewById( R.id.order_detail_confirm );
    this.confirmedType = (TextView) findViewById( R.id.order_detail_confirmedtype );
    this.bookingNo = (TextView) findViewById( R.id.order_detail_bookingno );
    this.confirmRemarks = (TextView) findViewById( R.id.order_detail_confirmremarks );
    this.confirmerName = (TextView) findViewById( R.id.order_detail_confirmername );
    this.refuseButton = findViewById( R.id.order_detail_refuse );
    this.refuseButton.setOnClickListener( this );
    this.acceptButton = (Button) findViewById( R.id.order_detail_accept );
    this.acceptButton.setOnClickListener( this );
    this.cancelButton = findViewById( R.id.order_detail_confirm_cancel );
    this.cancelButton.setOnClickListener( this );
    this.vipTips = (TextView) findViewById( R.id.tv_vip_tips );
    // This must come after all lookups, because bindOrder writes into these fields once the result
    // arrives.
    loadIfNeeded();
  }

  @Override
  public void onActivityResult ( int requestCode, int resultCode, Intent data )
  {
    if ( PatchProxy.proxy( new Object[]{new Integer( requestCode ), new Integer( resultCode ), data}, this, changeQuickRedirect, false, 10005, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE ).isSupported )
    {
      return;
    }
    super.onActivityResult( requestCode, resultCode, data );
    if ( requestCode == 1 )
    {
      if ( resultCode == RESULT_OK )
      {
        // Passing RESULT_OK on lets the screen that opened this one know the order changed.
        setResult( RESULT_OK );
        // The content stays hidden until bindOrder makes it visible again with fresh data.
        this.rootView.setVisibility( View.GONE );
        // loadOrder is used rather than loadIfNeeded, because order is already set and
        // loadIfNeeded would return without fetching.
        loadOrder();
      }
    }
  }

  private void loadOrder ()
  {
    if ( PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 9999, new Class[0], Void.TYPE ).isSupported )
    {
      return;
    }
    // A load already in flight is left to finish, and no second Loader is created.
    if ( isLoading() )
    {
      return;
    }
    this.loader = new Loader( this );
    this.loader.execute( new String[]{this.formId} );
  }

  private void addOptionalViews ()
  {
    if ( PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 10002, new Class[0], Void.TYPE ).isSupported )
    {
      return;
    }
    // This reads addOptional without a null check, so bindOrder only calls it when HasAddOptionals
    // is true.
    String[] optionalItems = this.order.addOptional.OptionalItems;
    if ( optionalItems != null )
    {
      for ( String optionalItem : optionalItems )
      {
        View divider = new View( this );
        // -1 is MATCH_PARENT, so each divider is a full-width line half a dip tall. Here every
        // divider is inset 10dp on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( -1, UnitConverterUtils.dip2px( this, 0.5F ) );
        params.setMargins( UnitConverterUtils.dip2px( this, 10.0F ), 0, UnitConverterUtils.dip2px( this, 10.0F ), 0 );
        divider.setLayoutParams( params );
        // Both this method and addRoomPriceViews append into the same optionalItemsLayout, after
        // the room-price rows.
        divider.setBackgroundColor( getResources().getColor( com.ctrip.ebk.ui.R.color.dividerColor ) );
        this.optionalItemsLayout.addView( divider );
        this.optionalItemsLayout.addView( createItemView( optionalItem ) );
      }
    }
  }

  private void addRoomPriceViews ()
  {
    if ( PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 10001, new Class[0], Void.TYPE ).isSupported )
    {
      return;
    }
    String[] roomPriceItems = this.order.RoomPrice;
    if ( roomPriceItems != null )
    {
      // Only the first divider spans the full width. For three price rows, the first divider has
      // no margins and the next two are inset 10dp on each side.
      boolean isFirst = true;
      for ( String item : roomPriceItems )
      {
        View divider = new View( this );
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( -1, UnitConverterUtils.dip2px( this, 0.5F ) );
        if ( !isFirst )
        {
          params.setMargins( UnitConverterUtils.dip2px( this, 10.0F ), 0, UnitConverterUtils.dip2px( this, 10.0F ), 0 );
        }
        divider.setLayoutParams( params );
        divider.setBackgroundColor( getResources().getColor( com.ctrip.ebk.ui.R.color.dividerColor ) );
        this.optionalItemsLayout.addView( divider );
        this.optionalItemsLayout.addView( createItemView( item ) );
        isFirst = false;
      }
    }
  }

  private View createItemView ( String item )
  {
    PatchProxyResult result = PatchProxy.proxy( new Object[]{item}, this, changeQuickRedirect, false, 10003, new Class[]{String.class}, View.class );
    if ( result.isSupported )
    {
      return (View) result.result;
    }
    // The row is inflated with no parent. The caller adds it to optionalItemsLayout itself.
    View view = LayoutInflater.from( this ).inflate( R.layout.order_detail_addoptional_item, null );
    TextView readAddOptional = (TextView) view.findViewById( R.id.order_detail_addOptional_item );
    // Each item string is rendered as HTML, so any markup it holds is styled rather than shown
    // raw.
    readAddOptional.setText( Html.fromHtml( item ) );
    return view;
  }

  private boolean hasOrder ()
  {
    return (this.order != null);
  }

  private boolean isLoading ()
  {
    PatchProxyResult result = PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 9997, new Class[0], Boolean.TYPE );
    if ( result.isSupported )
    {
      return (Boolean) result.result;
    }
    // A finished or never-started loader counts as not loading.
    return (this.loader != null && this.loader.isRunning());
  }

  private void loadIfNeeded ()
  {
    if ( PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 9998, new Class[0], Void.TYPE ).isSupported )
    {
      return;
    }
    // Both onCreate and any later call skip the fetch when a load is running or an order is
    // already held.
    if ( isLoading() || hasOrder() )
    {
      return;
    }
    this.loader = new Loader( this );
    this.loader.execute( new String[]{this.formId} );
  }

  private void bindOrder ()
  {
    if ( PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 10000, new Class[0], Void.TYPE ).isSupported )
    {
      return;
    }
    // This undoes the GONE set in onActivityResult when a reload completes.
    this.rootView.setVisibility( View.VISIBLE );
    this.orderType.setText( EbkOrderFactory.getOrderTypeStringRes( this.order.FormType ) );
    if ( this.order.isValid() )
    {
      this.orderType.setBackgroundColor( getResources().getColor( com.ctrip.ebk.ui.R.color.orange ) );
    }
    else
    {
      this.orderType.setBackgroundColor( getResources().getColor( com.ctrip.ebk.ui.R.color.textColorGray ) );
    }
    this.orderId.setText( this.order.OrderID );
    this.quantity.setText( this.order.Quantity );
    if ( this.order.isHoldRoom() )
    {
      // For a held room, the hold text is appended after the room name, and only the span from the
      // old length to the new length is tinted gray.
      StringBuffer sb = new StringBuffer( this.order.RoomName );
      int start = sb.length();
      sb.append( getString( R.string.order_detail_hold ) );
      this.roomName.setText( SpannableUtils.getForegroundColorSpan( sb.toString(), start, sb.length(), getResources().getColor( com.ctrip.ebk.ui.R.color.textColorGray ) ) );
    }
    else
    {
      this.roomName.setText( this.order.RoomName );
    }
    this.stayDate.setText( this.order.StayDate );
    this.date.setText( getString( R.string.order_detail_stay_date, new Object[]{this.order.Arrival, this.order.Departure} ) );
    this.persons.setText( this.order.Persons );
    String[] clientNames = this.order.getClientNameArray();
    // When the name array is null, the client name view keeps whatever text it had.
    if ( clientNames != null )
    {
      if ( clientNames.length <= 2 )
      {
        this.clientName.setText( this.order.ClientName );
      }
      else
      {
        // With more than two names the list is shortened. For example, names A, B and C show as
        // "A,B" followed by the etc string, and the more view is revealed.
        StringBuffer clientNameText = new StringBuffer( clientNames[0] );
        clientNameText.append( "," ).append( clientNames[1] ).append( getString( R.string.order_detail_persons_etc ) );
        this.clientName.setText( clientNameText.toString() );
        this.clientNameMoreView.setVisibility( View.VISIBLE );
        this.clientNameMoreView.setOnClickListener( new View.OnClickListener()
        {
          public static ChangeQuickRedirect changeQuickRedirect;

          public void onClick ( View v )
          {
            if ( PatchProxy.proxy( new Object[]{v}, this, changeQuickRedirect, false, 10007, new Class[]{View.class}, Void.TYPE ).isSupported )
            {
              return;
            }
            // INVISIBLE hides the more view but keeps its space in the layout, while the full
            // ClientName replaces the shortened text.
            GroupOrderDetailActivity.this.clientNameMoreView.setVisibility( View.INVISIBLE );
            GroupOrderDetailActivity.this.clientName.setText( GroupOrderDetailActivity.this.order.ClientName );
          }
        } );
      }
    }
    // Only the codes FG and PP are handled; any other PaymentTerm leaves the view's text
    // unchanged.
    if ( "FG".equals( this.order.PaymentTerm ) )
    {
      this.paymentTerm.setText( R.string.order_detail_payment_term_fg );
    }
    else if ( "PP".equals( this.order.PaymentTerm ) )
    {
      String paymentTermText = getString( R.string.order_detail_payment_term_pp );
      if ( "M".equals( this.order.BalancePeriod ) )
      {
        // The balance-period suffix is colored black over the range [start, end). If the prepaid
        // text were 4 chars and the suffix 3, the span would be 4 to 7.
        int start = paymentTermText.length();
        paymentTermText = paymentTermText + getString( R.string.order_datail_balance_period_m );
        int end = paymentTermText.length();
        this.paymentTerm.setText( SpannableUtils.getForegroundColorSpan( paymentTermText, start, end, getResources().getColor( android.R.color.black ) ) );
      }
      else
      {
        this.paymentTerm.setText( paymentTermText );
      }
    }
    StringBuffer paymentAmountText = new StringBuffer();
    // This builds, for example, "CNY 300" from currency, a space and amount. The service-charge
    // note is then appended and tinted gray.
    paymentAmountText.append( this.order.PaymentTermCurrency + " " + this.order.PaymentTermAmount );
    if ( this.order.IncludeSC )
    {
      int start = paymentAmountText.length();
      paymentAmountText.append( getString( R.string.order_detail_include_sc ) );
      int end = paymentAmountText.length();
      this.paymentAmount.setText( SpannableUtils.getForegroundColorSpan( paymentAmountText.toString(), start, end, getResources().getColor( com.ctrip.ebk.ui.R.color.textColorGray ) ) );
    }
    else
    {
      this.paymentAmount.setText( paymentAmountText.toString() );
    }
    // Clearing first keeps a reload from stacking a second set of price and optional rows under
    // the first.
    this.optionalItemsLayout.removeAllViews();
    addRoomPriceViews();
    if ( this.order.HasAddOptionals )
    {
      this.addOptionalView.setVisibility( View.VISIBLE );
      this.addOptionalCost.setText( this.order.addOptional.TotalCost );
      addOptionalViews();
    }
    else
    {
      this.addOptionalView.setVisibility( View.GONE );
    }
    // The trim check also hides remarks that contain only whitespace.
    if ( !TextUtils.isEmpty( this.order.Remarks ) && this.order.Remarks.trim().length() > 0 )
    {
      this.remarksTitle.setVisibility( View.VISIBLE );
      this.remarks.setVisibility( View.VISIBLE );
      this.remarks.setText( this.order.Remarks );
    }
    else
    {
      this.remarksTitle.setVisibility( View.GONE );
      this.remarks.setVisibility( View.GONE );
    }
    if ( !TextUtils.isEmpty( this.order.GiftInfo ) && this.order.GiftInfo.trim().length() > 0 )
    {
      this.giftTitleView.setVisibility( View.VISIBLE );
      this.gift.setVisibility( View.VISIBLE );
      this.gift.setText( this.order.GiftInfo );
    }
    else
    {
      this.giftTitleView.setVisibility( View.GONE );
      this.gift.setVisibility( View.GONE );
    }
    // The confirmation details appear only for an order that is valid and already processed.
    if ( this.order.isValid() && this.order.isProcessed() )
    {
      this.confirmView.setVisibility( View.VISIBLE );
      this.confirmedType.setText( this.order.ConfirmedType );
      this.bookingNo.setText( this.order.Bookingno );
      this.confirmRemarks.setText( this.order.Confirmremarks );
      this.confirmerName.setText( this.order.Confirmername );
    }
    else
    {
      this.confirmView.setVisibility( View.GONE );
    }
    // All three buttons are hidden before the checks, so a rebind after processing cannot leave
    // stale buttons visible.
    this.cancelButton.setVisibility( View.GONE );
    this.refuseButton.setVisibility( View.GONE );
    this.acceptButton.setVisibility( View.GONE );
    if ( this.order.isValid() && !this.order.isProcessed() )
    {
      // A cancellation offers only the confirm-cancel button. Other unprocessed orders get refuse
      // and accept, and the accept label differs for modifications.
      if ( this.order.isCancel() )
      {
        this.cancelButton.setVisibility( View.VISIBLE );
      }
      else
      {
        this.refuseButton.setVisibility( View.VISIBLE );
        this.acceptButton.setVisibility( View.VISIBLE );
        if ( this.order.isModify() )
        {
          this.acceptButton.setText( R.string.order_detail_accept_modify );
        }
        else
        {
          this.acceptButton.setText( R.string.order_detail_accept );
        }
      }
    }
    if ( this.order.IsVip )
    {
      this.vipTips.setVisibility( View.VISIBLE );
      // The label is drawn in black and followed by a colon and the description in gray, both
      // rendered through HTML font tags.
      String vipDesc = "<font color='#000000'>" + getString( R.string.vip_order ) + "</font><font color='#999999'>:" + this.order.InfoDescription + "</font>";
      this.vipTips.setText( Html.fromHtml( vipDesc ) );
    }
    else
    {
      this.vipTips.setVisibility( View.GONE );
    }
  }

  /**
   * Loader is an inner class, so it can write order and call bindOrder on the enclosing activity
   * once the fetch returns.
   */
  public class Loader extends MinoTroLoader<String, GetOrderDetailResult>
  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Loader ( Activity activity )
    {
      // The string resource passed to the base constructor is the loader's log label.
      super( activity, R.string.log_group_order_detail );
    }

    public boolean canExecute ()
    {
      PatchProxyResult patchResult = PatchProxy.proxy( new Object[0], this, changeQuickRedirect, false, 10008, new Class[0], Boolean.TYPE );
      if ( patchResult.isSupported )
      {
        return (Boolean) patchResult.result;
      }
      if ( super.canExecute() )
      {
        return true;
      }
      return false;
    }

    public GetOrderDetailResult doInBackground ( Object... params )
    {
      PatchProxyResult patchResult = PatchProxy.proxy( new Object[]{params}, this, changeQuickRedirect, false, 10009, new Class[]{String[].class}, GetOrderDetailResult.class );
      if ( patchResult.isSupported )
      {
        return (GetOrderDetailResult) patchResult.result;
      }
      // The form id is the single String that loadOrder or loadIfNeeded passed to execute.
      String formID = (String) params[0];
      return MinoTroApi.getOrderDetail( GroupOrderDetailActivity.this, formID, "", true );
    }

    public boolean handleResult ( GetOrderDetailResult result )
    {
      PatchProxyResult patchResult = PatchProxy.proxy( new Object[]{result}, this, changeQuickRedirect, false, 10010, new Class[]{GetOrderDetailResult.class}, Boolean.TYPE );
      if ( patchResult.isSupported )
      {
        return (Boolean) patchResult.result;
      }
      // When the base class reports the result as handled, the order is neither stored nor bound.
      if ( super.handleResult( result ) )
      {
        return true;
      }
      // The order is stored before binding because bindOrder reads every value from this field.
      // Both branches return true.
      GroupOrderDetailActivity.this.order = result.data.CurrOrder;
      GroupOrderDetailActivity.this.bindOrder();
      return true;
    }
  }
}
