/*
 * GroupHomeActivity is the group-buying home screen, reachable through the router path declared on
 * the class. onCreate inflates the layout and registers the activity as click listener on three
 * views. onClick maps the tapped view's id to one of three screens: the order list, ticket
 * checking and ticket history. Each of these is launched with a plain Intent that carries no
 * extras.
 */
package com.ctrip.minotro.aphone.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.ctrip.minotro.aphone.ui.group.order.GroupOrderListActivity;
import com.ctrip.ebooking.aphone.ui.group.ticket.GroupTicketCheckActivity;
import com.ctrip.minotro.aphone.ui.group.ticket.GroupTicketHistoryActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The title comes from the EbkTitle resource, and the Route annotation lets the router open this
 * screen by its path string.
 */
@EbkTitle(R.string.group_home_title)
@Route(path = "/homepage/groupBuy")
public class GroupHomeActivity extends EbkBaseActivity implements View.OnClickListener
{
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onCreate ( Bundle savedInstanceState )
  {
    if ( PatchProxy.proxy( new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9994, new Class[]{Bundle.class}, void.class ).isSupported )
    {
      return;
    }
    super.onCreate( savedInstanceState );
    setContentView( R.layout.group_home_activity );
    // The order button, the ticket button and the history layout all share this activity as their
    // listener, so onClick has to tell them apart by id.
    findViewById( R.id.tv_order ).setOnClickListener( this);
    findViewById( R.id.tv_ticket ).setOnClickListener( this);
    findViewById( R.id.layout_history ).setOnClickListener( this);
  }

  @Override
  public void onClick ( View v )
  {
    if ( PatchProxy.proxy( new Object[]{v}, this, changeQuickRedirect, false, 9995, new Class[]{View.class}, void.class ).isSupported )
    {
      return;
    }
    // Ids are compared in an if/else chain, and a view with any other id is ignored.
    int id = v.getId();
    if( id == R.id.tv_order){
      startActivity( new Intent( getActivity(), GroupOrderListActivity.class ) );
    }else
    if( id == R.id.tv_ticket){
      startActivity( new Intent( getActivity(), GroupTicketCheckActivity.class ) );
    }else
    if( id == R.id.layout_history){
      startActivity( new Intent( getActivity(), GroupTicketHistoryActivity.class ) );
    }
  }
}
