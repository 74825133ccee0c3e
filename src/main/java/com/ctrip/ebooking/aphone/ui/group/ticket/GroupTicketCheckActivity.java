/*
 * Lets the user look up a group ticket by a typed or scanned number, shows its details, picks how
 * many uses to redeem and submits the redemption. A successful query stores the ticket number, ver
 * and vendorId, and showTicketInfo sets selectedCount and availableCount from the response. The
 * plus and minus buttons then move selectedCount between 1 and availableCount. UseTicketLoader
 * sends all these stored values, so a query has to succeed before a use request carries a ticket
 * number. A password read from a scan is held in pendingPassword until the query result fills the
 * password field.
 */
package com.ctrip.ebooking.aphone.ui.group.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.ebooking.aphone.zxing.ZxingScanActivity;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.SearchGroupTicketResult;
import com.ctrip.minotro.common.model.UseGroupTicketResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

@EbkTitle(R.string.group_ticket)
public class GroupTicketCheckActivity extends EbkBaseActivity implements View.OnClickListener {
    /**
     * Request code that ties the scanner launch to its result in onActivityResult.
     */
    private static final int REQUEST_SCAN = 0x8888;
    private ClearAppCompatEditText ticketNumEdit;
    private ClearAppCompatEditText passwordEdit;

    /**
     * Number of the last successful query, not the live edit text, so editing the field after a
     * query does not change which ticket the use request redeems.
     */
    private String queriedTicketNum;
    /**
     * Version from the query result. When it is 0 the password row is shown and a password is
     * required. It stays -1 until the first successful query.
     */
    private int ver = -1;
    private int vendorId;

    /**
     * Number of uses chosen for redemption. It starts at 1 after a query, or 0 when none are
     * available, and the counter buttons keep it within 1..availableCount.
     */
    private int selectedCount;
    private int availableCount;

    /**
     * Password taken from a scanned code. showTicketInfo writes it into the password field, and it
     * is null for typed queries so no older scanned password is reused.
     */
    private String pendingPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_ticket_check_activity);
        ticketNumEdit = (ClearAppCompatEditText) findViewById(R.id.et_ticket_num);
        passwordEdit = (ClearAppCompatEditText) findViewById(R.id.et_password);
        findViewById(R.id.iv_scan).setOnClickListener(this);
        findViewById(R.id.tv_query).setOnClickListener(this);
        findViewById(R.id.tv_confirm_use).setOnClickListener(this);
        findViewById(R.id.tv_sub).setOnClickListener(this);
        findViewById(R.id.tv_plus).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                startActivityForResult(new Intent(this, ZxingScanActivity.class), REQUEST_SCAN);
                break;
            case R.id.tv_query:
                // Blank or whitespace-only input shows a toast instead of querying. The number is
                // trimmed before it is sent.
                if (!StringUtils.isNullOrWhiteSpace(ticketNumEdit.getText().toString())) {
                    new QueryTicketLoader(this).execute(ticketNumEdit.getText().toString().trim());
                    pendingPassword = null;
                } else {
                    ToastUtils.show(this, R.string.group_ticket_no_empty, Toast.LENGTH_LONG);
                }
                break;
            case R.id.tv_confirm_use:
                // A password is demanded only for version 0, the case where showTicketInfo shows
                // the password row.
                if (ver == 0 && StringUtils.isNullOrWhiteSpace(passwordEdit.getText().toString())) {
                    ToastUtils.show(this, R.string.group_ticket_psw_empty, Toast.LENGTH_LONG);
                    break;
                }
                // For any other version an empty password is sent.
                new UseTicketLoader(this).execute(ver == 0 ? passwordEdit.getText().toString().trim() : "");
                break;
            case R.id.tv_sub:
                // Decrement with button states. With availableCount 5: 5→4 re-enables plus, 4→3
                // and 3→2 just count down, and 2→1 disables minus so the count never drops below
                // 1.
                if (selectedCount == availableCount) {
                    ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(--selectedCount));
                    findViewById(R.id.tv_plus).setEnabled(true);
                } else if (selectedCount > 2) {
                    ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(--selectedCount));
                } else if (selectedCount == 2) {
                    ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(--selectedCount));
                    findViewById(R.id.tv_sub).setEnabled(false);
                }
                break;
            case R.id.tv_plus:
                // Increment, mirroring the minus button. With availableCount 5: 1→2 enables minus,
                // 2→3 and 3→4 just count, and 4→5 disables plus so the count cannot pass
                // availableCount.
                if (selectedCount == 1) {
                    ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(++selectedCount));
                    findViewById(R.id.tv_sub).setEnabled(true);
                } else if (selectedCount < availableCount - 1) {
                    ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(++selectedCount));
                } else if (selectedCount == availableCount -1) {
                    ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(++selectedCount));
                    findViewById(R.id.tv_plus).setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles OK results that come from the scanner request.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN) {
            String scanResult = data.getExtras().getString("EXTRA_SCAN_RESULT");
            // matches() needs the whole string to be digits, so a bare ticket number is queried
            // directly with no password.
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(scanResult).matches()) {
                ticketNumEdit.setText(scanResult);
                new QueryTicketLoader(this).execute(scanResult);
                pendingPassword = null;
            } else {
                // Scanned text may be "<ticket number> <password>"
                int offset = scanResult.indexOf(" ");
                // offset > 0 requires a non-empty number before the first space. Everything after
                // that space becomes the password, so "12345 abc" gives ticket "12345" and
                // password "abc".
                if (offset > 0) {
                    String ticketNum = scanResult.substring(0, offset);
                    String psw = scanResult.substring(offset + 1);
                    if (pattern.matcher(ticketNum).matches()) {
                        ticketNumEdit.setText(ticketNum);
                        new QueryTicketLoader(this).execute(ticketNum);
                        pendingPassword = psw;
                        // Returning here skips the invalid-number toast below.
                        return;
                    }
                }
                // Reached when the scan has no space, starts with a space, or its part before the
                // space is not all digits.
                ToastUtils.showDuration(this, getString(R.string.group_ticket_number_invalid), Toast.LENGTH_LONG);
            }
        }
    }

    public class QueryTicketLoader extends MinoTroLoader {
        /**
         * The number actually sent, recorded in the background step so that a success stores
         * exactly what was queried.
         */
        private String ticketNumParam;

        public QueryTicketLoader(Activity activity) {
            super(activity, R.string.group_ticket_search);
        }

        @Override
        public boolean onPostExecute(Object o) {
            return handleQueryResult((SearchGroupTicketResult) o);
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            return handleQueryResult((SearchGroupTicketResult) result);
        }

        public boolean handleQueryResult(SearchGroupTicketResult result) {
            // When the base class reports it has handled the result, nothing more is done here.
            if (super.onPostExecute(result)) {
                return true;
            }

            if (result.isSuccess() && result.data != null) {
                // ver must be stored before showTicketInfo, because that method reads it to decide
                // whether the password row is shown.
                queriedTicketNum = ticketNumParam;
                ver = result.data.Ver;
                vendorId = result.data.VendorId;
                showTicketInfo(result.data);
            } else {
                ToastUtils.show(GroupTicketCheckActivity.this, R.string.group_query_ticket_failed, Toast.LENGTH_LONG);
                // A failed query hides the ticket panel and clears queriedTicketNum, which stops
                // the last result from being redeemed under a failed lookup.
                findViewById(R.id.layout_ticket).setVisibility(View.GONE);
                queriedTicketNum = null;
            }
            return true;
        }

        @Override
        public Object doInBackground(Object[] params) {
            return queryTicket(params);
        }

        public SearchGroupTicketResult queryTicket(Object... params) {
            // params[0] is either the trimmed typed number or the digits from a scan.
            ticketNumParam = (String) params[0];
            return MinoTroApi.searchGroupTicket(GroupTicketCheckActivity.this, ticketNumParam);
        }
    }

    public class UseTicketLoader extends MinoTroLoader {
        public UseTicketLoader(Activity activity) {
            super(activity, R.string.log_group_ticket_use);
        }

        @Override
        public boolean onPostExecute(Object o) {
            return handleUseResult((UseGroupTicketResult) o);
        }

        @Override
        public boolean onPostExecute(ApiResult result) {
            return handleUseResult((UseGroupTicketResult) result);
        }

        public boolean handleUseResult(UseGroupTicketResult result) {
            if (super.onPostExecute(result)) {
                return true;
            }

            // Besides isSuccess and non-null data, the server must report Status 0 for the use to
            // count as done.
            if (result.isSuccess() && result.data != null && result.data.Status == 0) {
                ToastUtils.show(GroupTicketCheckActivity.this, R.string.group_use_ticket_success, Toast.LENGTH_LONG);
                ((TextView) findViewById(R.id.tv_state)).setText(R.string.group_ticket_status_used);
                findViewById(R.id.layout_available_count).setVisibility(View.GONE);
                findViewById(R.id.layout_psw).setVisibility(View.GONE);
                findViewById(R.id.line_psw_bottom).setVisibility(View.GONE);
                findViewById(R.id.layout_count).setVisibility(View.GONE);
                findViewById(R.id.tv_confirm_use).setVisibility(View.GONE);
            } else {
                // The server's ErrMsg is shown when present, otherwise a generic failure message.
                ToastUtils.showDuration(GroupTicketCheckActivity.this, result.data != null && !TextUtils.isEmpty(result.data.ErrMsg) ? result.data.ErrMsg : getString(R.string.group_use_ticket_failed), Toast.LENGTH_LONG);
            }
            return true;
        }

        @Override
        public Object doInBackground(Object[] params) {
            return useTicket(params);
        }

        public UseGroupTicketResult useTicket(Object... params) {
            // The ticket number, version, count and vendor are read when the request runs, along
            // with the current local time formatted to the second.
            return MinoTroApi.useGroupTicket(
                    GroupTicketCheckActivity.this,
                    queriedTicketNum,
                    (String) params[0],
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())),
                    ver,
                    selectedCount,
                    vendorId);
        }
    }

    private void showTicketInfo(SearchGroupTicketResult.Data data){
        findViewById(R.id.layout_ticket).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_state)).setText(data.IsCanUsed ? R.string.group_ticket_status_available : R.string.group_ticket_status_used);
        ((TextView) findViewById(R.id.tv_name)).setText(data.ProductName);
        ((TextView) findViewById(R.id.tv_price)).setText(data.SalesPrice);
        ((TextView) findViewById(R.id.tv_deadline)).setText(data.AvailableDateDesc);

        // With AvailableNum 0 the count starts at 0. Any positive value starts it at 1, the
        // minimum the counter allows.
        selectedCount = data.AvailableNum > 0 ? 1 : 0;
        availableCount = data.AvailableNum;
        if (data.IsCanUsed) {
            ((TextView) findViewById(R.id.tv_state)).setText(R.string.group_ticket_status_available);
            findViewById(R.id.tv_sub).setEnabled(false);
            // Minus starts disabled because the count is already at its minimum. Plus is enabled
            // only when more than one use remains.
            findViewById(R.id.tv_plus).setEnabled(data.AvailableNum > 1);
            findViewById(R.id.layout_psw).setVisibility(ver == 0 ? View.VISIBLE : View.GONE);
            // Fills in a scanned password, or clears whatever was left from an earlier ticket.
            passwordEdit.setText(pendingPassword == null ? "" : pendingPassword);
            findViewById(R.id.line_psw_bottom).setVisibility(ver == 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.layout_count).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_confirm_use).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_available_count).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_available_count)).setText("" + data.AvailableNum);
            ((TextView) findViewById(R.id.tv_num)).setText(data.AvailableNum > 0 ? "1" : "0");

        } else {
            ((TextView) findViewById(R.id.tv_state)).setText(R.string.group_ticket_status_used);
            findViewById(R.id.tv_sub).setEnabled(false);
            findViewById(R.id.tv_plus).setEnabled(false);
            findViewById(R.id.layout_psw).setVisibility(View.GONE);
            findViewById(R.id.line_psw_bottom).setVisibility(View.GONE);
            findViewById(R.id.layout_count).setVisibility(View.GONE);
            findViewById(R.id.tv_confirm_use).setVisibility(View.GONE);
            findViewById(R.id.layout_available_count).setVisibility(View.GONE);
        }
        // TicketStatus replaces the state text set above for the listed codes. Any other value
        // keeps the text chosen from IsCanUsed.
        TextView appearance = (TextView) findViewById(R.id.tv_state);
        switch (data.TicketStatus) {
            case 1:
                appearance.setText(R.string.group_ticket_status_available);
                break;
            case 2:
                appearance.setText(R.string.group_ticket_status_locked);
                break;
            case 4:
                appearance.setText(R.string.group_ticket_status_expired);
                break;
            case 8:
                appearance.setText(R.string.group_ticket_status_unavailable);
                break;
            case 16:
                appearance.setText(R.string.group_ticket_status_refunding);
                break;
            case 32:
                appearance.setText(R.string.group_ticket_status_refunded);
                break;
            case 128:
                appearance.setText(R.string.group_ticket_status_used);
                break;
            case 256:
                appearance.setText(R.string.group_ticket_status_booked);
                break;
        }
    }
}
