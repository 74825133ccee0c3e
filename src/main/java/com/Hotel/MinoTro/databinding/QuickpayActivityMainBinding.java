/*
 * Holds typed references to the views of the quickpay_activity_main layout, so callers can reach
 * its balance, arrears, yesterday income and expense, bill, invoice and button views without their
 * own lookups. Control enters through one of the inflate overloads or directly through bind. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * the root to bind. bind finds each required child, builds the instance through the private
 * constructor, and throws if any child is absent. Every public method first asks PatchProxy.proxy
 * whether it handles the call, and returns that result instead of running its own body when
 * isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class QuickpayActivityMainBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and by the static factories. Each method passes it to
   * PatchProxy.proxy along with its arguments, a fixed number and its parameter types, and runs
   * its own body only when the returned result is not supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ppCloseReasonTv;

  @NonNull
  public final AppCompatTextView arrearsSumAmountTv;

  @NonNull
  public final AppCompatTextView arrearsSumCurrencyTv;

  @NonNull
  public final AppCompatTextView balanceAmountTv;

  @NonNull
  public final AppCompatTextView balanceCurrencyTv;

  @NonNull
  public final LinearLayout bankAccountLayout;

  @NonNull
  public final BGABadgeTextView billCountView;

  @NonNull
  public final LinearLayout billLayout;

  @NonNull
  public final LinearLayout invoiceLayout;

  @NonNull
  public final TextView invoiceMoneyTv;

  @NonNull
  public final Button payButton;

  @NonNull
  public final Button withdrawButton;

  @NonNull
  public final AppCompatTextView yesterdayExpenseAmountTv;

  @NonNull
  public final AppCompatTextView yesterdayExpenseCurrencyTv;

  @NonNull
  public final AppCompatTextView yesterdayIncomeAmountTv;

  @NonNull
  public final AppCompatTextView yesterdayIncomeCurrencyTv;

  private QuickpayActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ppCloseReasonTv, @NonNull AppCompatTextView arrearsSumAmountTv,
      @NonNull AppCompatTextView arrearsSumCurrencyTv,
      @NonNull AppCompatTextView balanceAmountTv, @NonNull AppCompatTextView balanceCurrencyTv,
      @NonNull LinearLayout bankAccountLayout, @NonNull BGABadgeTextView billCountView,
      @NonNull LinearLayout billLayout, @NonNull LinearLayout invoiceLayout,
      @NonNull TextView invoiceMoneyTv, @NonNull Button payButton, @NonNull Button withdrawButton,
      @NonNull AppCompatTextView yesterdayExpenseAmountTv,
      @NonNull AppCompatTextView yesterdayExpenseCurrencyTv,
      @NonNull AppCompatTextView yesterdayIncomeAmountTv,
      @NonNull AppCompatTextView yesterdayIncomeCurrencyTv) {
    this.rootView = rootView;
    this.ppCloseReasonTv = ppCloseReasonTv;
    this.arrearsSumAmountTv = arrearsSumAmountTv;
    this.arrearsSumCurrencyTv = arrearsSumCurrencyTv;
    this.balanceAmountTv = balanceAmountTv;
    this.balanceCurrencyTv = balanceCurrencyTv;
    this.bankAccountLayout = bankAccountLayout;
    this.billCountView = billCountView;
    this.billLayout = billLayout;
    this.invoiceLayout = invoiceLayout;
    this.invoiceMoneyTv = invoiceMoneyTv;
    this.payButton = payButton;
    this.withdrawButton = withdrawButton;
    this.yesterdayExpenseAmountTv = yesterdayExpenseAmountTv;
    this.yesterdayExpenseCurrencyTv = yesterdayExpenseCurrencyTv;
    this.yesterdayIncomeAmountTv = yesterdayIncomeAmountTv;
    this.yesterdayIncomeCurrencyTv = yesterdayIncomeCurrencyTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Instance call, so this is passed as the receiver and false as the static flag, with an empty
    // argument array; a supported result is cast to View and returned as it is.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 826, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  @NonNull
  public static QuickpayActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Static call: null receiver, true static flag, and the inflater as the only argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 823, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (QuickpayActivityMainBinding) proxyResult.result;
    }
    // AppMethodBeat.i and AppMethodBeat.o bracket the body with the same number; the proxy
    // shortcut returns before i is reached, so neither is called on that path.
    AppMethodBeat.i(3088);
    // Delegates with no parent and attachToParent false, so the returned root stands alone until
    // the caller adds it to a hierarchy.
    QuickpayActivityMainBinding quickpayActivityMainBinding = QuickpayActivityMainBinding.inflate(inflater, null, false);
    AppMethodBeat.o(3088);
    return quickpayActivityMainBinding;
  }

  @NonNull
  public static QuickpayActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels boxed as a Byte, 1 for true and 0 for false, while the type array still
    // lists Boolean.TYPE to describe the parameter.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 824, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxyResult.isSupported) {
      return (QuickpayActivityMainBinding) proxyResult.result;
    }
    AppMethodBeat.i(3096);
    // Passing false stops the inflater from attaching the root itself; a given parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.quickpay_activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly;
      // attaching happens before bind, so the root stays in parent even if bind then throws.
      parent.addView(root);
    }
    QuickpayActivityMainBinding quickpayActivityMainBinding = QuickpayActivityMainBinding.bind(root);
    AppMethodBeat.o(3096);
    return quickpayActivityMainBinding;
  }

  @NonNull
  public static QuickpayActivityMainBinding bind(@NonNull View rootView) {
    // The proxy check runs before any lookup, so a supported result returns without touching
    // rootView.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 825, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (QuickpayActivityMainBinding) proxyResult.result;
    }
    // Both exits below, the normal return and the throw, call AppMethodBeat.o with this same
    // number before leaving.
    AppMethodBeat.i(3122);
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID of the view that failed,
      // and the views after it are never looked up.
      id = R.id.ppCloseReason_tv;
      AppCompatTextView ppCloseReasonTv = ViewBindings.findChildViewById(rootView, R.id.ppCloseReason_tv);
      if (ppCloseReasonTv == null) {
        break missingId;
      }

      id = R.id.quickPayArrearsSumAmount_tv;
      AppCompatTextView arrearsSumAmountTv = ViewBindings.findChildViewById(rootView, R.id.quickPayArrearsSumAmount_tv);
      if (arrearsSumAmountTv == null) {
        break missingId;
      }

      id = R.id.quickPayArrearsSumCurrency_tv;
      AppCompatTextView arrearsSumCurrencyTv = ViewBindings.findChildViewById(rootView, R.id.quickPayArrearsSumCurrency_tv);
      if (arrearsSumCurrencyTv == null) {
        break missingId;
      }

      id = R.id.quickPayBalanceAmount_tv;
      AppCompatTextView balanceAmountTv = ViewBindings.findChildViewById(rootView, R.id.quickPayBalanceAmount_tv);
      if (balanceAmountTv == null) {
        break missingId;
      }

      id = R.id.quickPayBalanceCurrency_tv;
      AppCompatTextView balanceCurrencyTv = ViewBindings.findChildViewById(rootView, R.id.quickPayBalanceCurrency_tv);
      if (balanceCurrencyTv == null) {
        break missingId;
      }

      id = R.id.quickPayBankAccount_ll;
      LinearLayout bankAccountLayout = ViewBindings.findChildViewById(rootView, R.id.quickPayBankAccount_ll);
      if (bankAccountLayout == null) {
        break missingId;
      }

      id = R.id.quickPayBillCount_ll;
      BGABadgeTextView billCountView = ViewBindings.findChildViewById(rootView, R.id.quickPayBillCount_ll);
      if (billCountView == null) {
        break missingId;
      }

      id = R.id.quickPayBill_ll;
      LinearLayout billLayout = ViewBindings.findChildViewById(rootView, R.id.quickPayBill_ll);
      if (billLayout == null) {
        break missingId;
      }

      id = R.id.quickPayInvoice_ll;
      LinearLayout invoiceLayout = ViewBindings.findChildViewById(rootView, R.id.quickPayInvoice_ll);
      if (invoiceLayout == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceMoney_tv;
      TextView invoiceMoneyTv = ViewBindings.findChildViewById(rootView, R.id.quickPayInvoiceMoney_tv);
      if (invoiceMoneyTv == null) {
        break missingId;
      }

      id = R.id.quickPayPay_btn;
      Button payButton = ViewBindings.findChildViewById(rootView, R.id.quickPayPay_btn);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.quickPayWithdraw_btn;
      Button withdrawButton = ViewBindings.findChildViewById(rootView, R.id.quickPayWithdraw_btn);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.quickPayYesterdayExpenseAmount_tv;
      AppCompatTextView yesterdayExpenseAmountTv = ViewBindings.findChildViewById(rootView, R.id.quickPayYesterdayExpenseAmount_tv);
      if (yesterdayExpenseAmountTv == null) {
        break missingId;
      }

      id = R.id.quickPayYesterdayExpenseCurrency_tv;
      AppCompatTextView yesterdayExpenseCurrencyTv = ViewBindings.findChildViewById(rootView, R.id.quickPayYesterdayExpenseCurrency_tv);
      if (yesterdayExpenseCurrencyTv == null) {
        break missingId;
      }

      id = R.id.quickPayYesterdayIncomeAmount_tv;
      AppCompatTextView yesterdayIncomeAmountTv = ViewBindings.findChildViewById(rootView, R.id.quickPayYesterdayIncomeAmount_tv);
      if (yesterdayIncomeAmountTv == null) {
        break missingId;
      }

      id = R.id.quickPayYesterdayIncomeCurrency_tv;
      AppCompatTextView yesterdayIncomeCurrencyTv = ViewBindings.findChildViewById(rootView, R.id.quickPayYesterdayIncomeCurrency_tv);
      if (yesterdayIncomeCurrencyTv == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all sixteen lookups succeed, so
      // binding a root of another type throws ClassCastException rather than the missing-view
      // exception.
      QuickpayActivityMainBinding quickpayActivityMainBinding = new QuickpayActivityMainBinding((LinearLayout) rootView,
          ppCloseReasonTv, arrearsSumAmountTv, arrearsSumCurrencyTv, balanceAmountTv,
          balanceCurrencyTv, bankAccountLayout, billCountView, billLayout, invoiceLayout,
          invoiceMoneyTv, payButton, withdrawButton, yesterdayExpenseAmountTv,
          yesterdayExpenseCurrencyTv, yesterdayIncomeAmountTv, yesterdayIncomeCurrencyTv);
      AppMethodBeat.o(3122);
      return quickpayActivityMainBinding;
    }
    // The lookup only reaches this point after a break, so id always names the missing child, for
    // example "com.Hotel.MinoTro:id/quickPayPay_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException held as a RuntimeException; concat appends
    // the name, giving for example "Missing required view with ID:
    // com.Hotel.MinoTro:id/ppCloseReason_tv".
    RuntimeException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3122);
    throw missingIdException;
  }
}
