/*
 * Opens one order-handling screen, chosen by the OrderActionType in the extras under "Extra_Key",
 * and hands the form ID and the "Extra_Data" model to the matching fragment. onCreate checks the
 * extras, then skips setup when a restored fragment already fills the content container, and
 * otherwise places the fragment. initViews adds a home button to the title bar.
 */
package com.ctrip.ebooking.aphone.ui.order;





import com.ctrip.minotro.aphone.ui.order.OrderDetailRejectFragment;
import com.ctrip.minotro.aphone.ui.order.OrderDetailRejectCancelFragment;
import com.ctrip.minotro.aphone.ui.order.OrderDetailChangeBookingNoFragment;
import com.ctrip.minotro.aphone.ui.order.OrderDetailAcceptFragment;
import android.os.Bundle;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;

import java.io.Serializable;

/**
 * <p>
 * 订单处理activity
 */
@EbkAddTitleBar
@EbkTitle(R.string.order_process_title)
@EbkContentViewRes
public class OrderProcessActivity extends EbkBaseActivity {
    /**
     * Holds the change-booking-number fragment once it is created; only that case keeps its
     * fragment in a field, while the other cases use locals.
     */
    OrderDetailChangeBookingNoFragment changeBookingNoFragment;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without an action key there is nothing to show, so the activity closes and returns before
    // reading anything else.
    if (!getExtras().containsKey("Extra_Key")) {
      finish();
      return;
    }
    OrderActionType order_key = (OrderActionType) getExtras().getSerializable("Extra_Key");
    Serializable model = getExtras().getSerializable("Extra_Data");
    // A missing formID falls back to 0L and is passed on unchanged to the fragment.
    long formID = getExtras().getLong("formID", 0L);
    // Covers a key that is present but holds null; without this check the switch below would throw
    // a NullPointerException.
    if (order_key == null) {
      finish();
      return;
    }
    // A fragment restored by the system after recreation is kept as it is.
    if (savedInstanceState != null
        && getSupportFragmentManager().findFragmentById(com.android.common.R.id.content) != null) {
      return;
    }
    // Only these four action types place a fragment; any other value leaves the content area
    // empty.
    switch (order_key) {
      case Confirm:
        OrderDetailAcceptFragment acceptF = OrderDetailAcceptFragment.newInstance(formID, model);
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost that it may not survive a later restore.
        getSupportFragmentManager().beginTransaction().replace(com.android.common.R.id.content, acceptF).commitAllowingStateLoss();
        break;
      case Reject:
        OrderDetailRejectFragment rejectF = OrderDetailRejectFragment.newInstance(formID, model);
        getSupportFragmentManager().beginTransaction().replace(com.android.common.R.id.content, rejectF).commitAllowingStateLoss();
        break;
      case Reject_Cancel:
        OrderDetailRejectCancelFragment rejectCancelF = OrderDetailRejectCancelFragment.newInstance(formID, model);
        getSupportFragmentManager().beginTransaction().replace(com.android.common.R.id.content, rejectCancelF).commitAllowingStateLoss();
        break;
      case ChangeBookingNo:
          if (changeBookingNoFragment == null)
              changeBookingNoFragment = OrderDetailChangeBookingNoFragment.newInstance(formID, model);
          getSupportFragmentManager().beginTransaction().replace(com.android.common.R.id.content, changeBookingNoFragment).commitAllowingStateLoss();
          break;
    }

  }

  @Override
  public void initViews() {
    super.initViews();
    // The menu slot shows a home icon, and tapping it opens the home activity from this screen.
    getTitleBar().setMenuImage(R.mipmap.home_button, true);
    getTitleBar().getTitleBarMenuView().setOnClickListener(v -> EbkActivityFactory.openHomeActivity(getActivity()));
  }

}
