/*
 * A search form for orders. The user picks hotel or group orders, a processing status and an
 * arrival date from a date picker, and types an order id. Radio listeners keep orderStatus and
 * groupOrderSearch up to date, and the date picker's result fills arrivalDate. Tapping search
 * opens the group or hotel order list for a result. When that list returns OK, this screen also
 * sets RESULT_OK for whoever opened it.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.time.DateUtils;
import com.ctrip.minotro.aphone.ui.group.order.GroupOrderListActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

@EbkTitle(R.string.order_search_title)
public class OrderSearchActivity extends EbkBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent key for the starting mode; onCreate reads it to choose which type radio starts out
     * checked.
     */
    public static final String EXTRA_IS_GROUP = "EXTRA_IS_GROUP";
    private TextView arrivalText;
    private EditText orderIdEditText;
    private RadioGroup formStatusGroup;
    private RadioGroup formTypeGroup;
    /**
     * An empty string means no status filter; the status radio group sets "U" or "Y".
     */
    private String orderStatus = "";
    private boolean groupOrderSearch;

    /**
     * Stays null until the date picker returns a date; while null, the date text is empty.
     */
    private Calendar arrivalDate;

    /**
     * Formats the chosen date with the pattern "yyyy-M-d", so the month and day have no leading
     * zeros; with no date picked it returns "".
     */
    private String getArrivalDateText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12302, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (arrivalDate != null) {
            return DateUtils.formatChinese(arrivalDate.getTime(), "yyyy-M-d");
        }

        return "";
    }

    private void searchOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Trimmed input is sent as it is, even when empty, so a blank id does not stop the search.
        final String orderId = orderIdEditText.getText().toString().trim();

        if (groupOrderSearch) {
            Intent intent = new Intent(this, GroupOrderListActivity.class);
            // The order id, status and date go under the keys the group list reads in its search
            // mode.
            intent.putExtra("extra_type", 2);
            intent.putExtra(GroupOrderListActivity.EXTRA_ORDERID, orderId);
            intent.putExtra(GroupOrderListActivity.EXTRA_FORM_STATUS, orderStatus);
            intent.putExtra(GroupOrderListActivity.EXTRA_CHECKIN_DATE, getArrivalDateText());
            // Request code 39319 is the one onActivityResult matches to pass a successful search
            // result back.
            startActivityForResult(intent, 39319);
        } else {
            // The hotel order list takes the order id and date (it has no status extra) in its
            // all-orders mode.
            Intent intent = new Intent(this, OrderListActivity.class);
            intent.putExtra("extra_type", OrderListActivity.ORDER_LIST_MODE_ALL);
            intent.putExtra("orderID", orderId);
            intent.putExtra("extra_date", getArrivalDateText());
            startActivityForResult(intent, 39319);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12301, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request code 39318 matches the date picker started in onClick; the chosen Calendar comes
        // back under "SELECTED_CALENDAR", and the label shows its formatted text.
        if (requestCode == 39318 && resultCode == Activity.RESULT_OK) {
            arrivalDate = (Calendar) data.getSerializableExtra("SELECTED_CALENDAR");
            arrivalText.setText(getArrivalDateText());
        } else if (requestCode == 39319 && resultCode == Activity.RESULT_OK) {
            // Passes RESULT_OK on to this screen's caller; that caller only sees it if it opened
            // this screen with startActivityForResult.
            setResult(RESULT_OK);
        }
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12300, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == null) {
            return;
        }


        if (v.getId() == R.id.order_search) {
            searchOrders();
        } else if (v.getId() == R.id.order_search_arrival) {
            // Passes the current date, which may be null, to the picker and asks for the result
            // under code 39318.
            OrderDatePickerActivity.startActivity(this, arrivalDate, true, 39318);
        }
    }

    /**
     * Static launcher. A null activity does nothing. When isResult is true, the screen is opened
     * for a result under requestCode; otherwise it is simply started.
     */
    public static void startOrderSearchActivity(Activity activity, boolean isGroup, boolean isResult, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isGroup ? (byte) 1 : (byte) 0), new Byte(isResult ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 12298, new Class[]{Activity.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, OrderSearchActivity.class);
        intent.putExtra(EXTRA_IS_GROUP, isGroup);
        if (!isResult) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12299, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_search_activity);

        // Defaults to false, so without the extra the form starts on hotel orders.
        groupOrderSearch = getIntent().getBooleanExtra(EXTRA_IS_GROUP, false);

        arrivalText = (TextView) findViewById(R.id.order_search_arrival);
        arrivalText.setOnClickListener(this);

        orderIdEditText = (EditText) findViewById(R.id.order_search_orderID);

        formStatusGroup = (RadioGroup) findViewById(R.id.order_search_formStatus);
        formStatusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 12304, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Maps the status radio to the filter code: unprocessed is "U", processed is "Y",
                // and any other choice clears the filter.
                if (checkedId == R.id.order_search_status_unprocess) {
                    orderStatus = "U";
                } else if (checkedId == R.id.order_search_status_processed) {
                    orderStatus = "Y";
                } else {
                    orderStatus = "";
                }
            }
        });

        formTypeGroup = (RadioGroup) findViewById(R.id.order_search_formType);
        formTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 12305, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any other checked id leaves groupOrderSearch unchanged.
                if (checkedId == R.id.order_search_type_hotel) {
                    groupOrderSearch = false;
                } else if (checkedId == R.id.order_search_type_group) {
                    groupOrderSearch = true;
                }
            }
        });

        // The listener is already registered, so checking the radio here calls it, and it sets
        // groupOrderSearch to the value it already has; both stay in step.
        if (groupOrderSearch) {
            RadioButton group = (RadioButton) findViewById(R.id.order_search_type_group);
            group.setChecked(true);
        } else {
            RadioButton hotel = (RadioButton) findViewById(R.id.order_search_type_hotel);

            hotel.setChecked(true);
        }

        findViewById(R.id.order_search).setOnClickListener(this);
    }
}
