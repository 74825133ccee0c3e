/*
 * Gives typed access to the views of the hotel_detail_info_activity layout: a RelativeLayout root
 * with a Button, an EditText, four LinearLayouts, four LinearLayoutCompats, ten TextViews, and a
 * title bar wrapped in its own CommonToolbarRighttextBinding. The inflate overloads inflate the
 * layout and hand its root to bind. bind finds each child in field order, builds the nested
 * toolbar binding from the titleBar view, and passes everything to the private constructor. Every
 * static method and getRoot first offer the call to PatchProxy through the shared
 * changeQuickRedirect and return its result when it is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotelDetailInfoActivityBinding implements ViewBinding {
  /**
   * Static hook read by every PatchProxy.proxy call in this class, so setting it affects later
   * calls to each method here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  /**
   * linearLayout1 to linearLayout4 are plain LinearLayouts; bind casts each lookup to this class,
   * so a LinearLayoutCompat at one of their ids throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * linearLayoutCompat1 to linearLayoutCompat4 are cast to LinearLayoutCompat in bind, so the
   * layout must use that class at their ids.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat1;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  /**
   * Holds a nested binding instead of a View; CommonToolbarRighttextBinding.bind builds it from
   * the view found at R.id.titleBar.
   */
  @NonNull
  public final CommonToolbarRighttextBinding titleBar;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * textView1 to textView10 are the last ten lookups in bind, taken in field order.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * Only bind calls this, with views already checked for null, including the titleBar view before
   * it was wrapped.
   */
  private HotelDetailInfoActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button button, @NonNull EditText editText, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayoutCompat linearLayoutCompat1,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayoutCompat linearLayoutCompat3,
      @NonNull LinearLayoutCompat linearLayoutCompat4,
      @NonNull CommonToolbarRighttextBinding titleBar, @NonNull LinearLayout linearLayout4,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.editText = editText;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutCompat1 = linearLayoutCompat1;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.titleBar = titleBar;
    this.linearLayout4 = linearLayout4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  /**
   * Returns the root as a RelativeLayout without going through PatchProxy, while getRoot returns
   * the same value as a View.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static HotelDetailInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1053,
        new Class[]{LayoutInflater.class}, HotelDetailInfoActivityBinding.class);
    if (result.isSupported) {
      return (HotelDetailInfoActivityBinding) result.result;
    }
    // A null parent with false means the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelDetailInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches PatchProxy boxed as a Byte of 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1054,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HotelDetailInfoActivityBinding.class);
    if (result.isSupported) {
      return (HotelDetailInfoActivityBinding) result.result;
    }
    // Inflating with attachToRoot false returns the layout's own root, so bind gets the
    // RelativeLayout even when attachment is requested.
    View root = inflater.inflate(R.layout.hotel_detail_info_activity, parent, false);
    // parent is dereferenced only here, so a null parent works only while attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and nests the next one under a null check. Twenty-one views are
   * fetched with findViewById, and with the root that makes the twenty-two constructor arguments.
   */
  @NonNull
  public static HotelDetailInfoActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1055,
        new Class[]{View.class}, HotelDetailInfoActivityBinding.class);
    if (result.isSupported) {
      return (HotelDetailInfoActivityBinding) result.result;
    }
    // id holds the last looked-up view id, so it names the missing view on failure
    int id = 2131296601;
    Button button = (Button) rootView.findViewById(2131296601);
    if (button != null) {
      id = 2131297499;
      EditText editText = (EditText) rootView.findViewById(2131297499);
      if (editText != null) {
        id = 2131297712;
        LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(2131297712);
        if (linearLayout1 != null) {
          id = R.id.hotelDetailContainer;
          LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.hotelDetailContainer);
          if (linearLayout2 != null) {
            id = R.id.hotelInfoBasicInfoLayout;
            LinearLayoutCompat linearLayoutCompat1 = (LinearLayoutCompat) rootView.findViewById(R.id.hotelInfoBasicInfoLayout);
            if (linearLayoutCompat1 != null) {
              id = R.id.hotelInfoDetailLayout;
              LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) rootView.findViewById(R.id.hotelInfoDetailLayout);
              if (linearLayoutCompat2 != null) {
                id = 2131297926;
                LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(2131297926);
                if (linearLayout3 != null) {
                  id = 2131298208;
                  LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) rootView.findViewById(2131298208);
                  if (linearLayoutCompat3 != null) {
                    id = 2131298209;
                    LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) rootView.findViewById(2131298209);
                    if (linearLayoutCompat4 != null) {
                      id = R.id.titleBar;
                      // Fetched as a plain View because the class does not keep it directly; it
                      // keeps only the binding that wraps it.
                      View view = rootView.findViewById(R.id.titleBar);
                      if (view != null) {
                        // Built before id moves on, so an exception thrown inside
                        // CommonToolbarRighttextBinding.bind leaves this method as it is and never
                        // reaches the missing-view message below.
                        CommonToolbarRighttextBinding titleBar = CommonToolbarRighttextBinding.bind(view);
                        id = 2131300253;
                        LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(2131300253);
                        if (linearLayout4 != null) {
                          id = 2131300321;
                          TextView textView1 = (TextView) rootView.findViewById(2131300321);
                          if (textView1 != null) {
                            id = 2131300322;
                            TextView textView2 = (TextView) rootView.findViewById(2131300322);
                            if (textView2 != null) {
                              id = 2131300323;
                              TextView textView3 = (TextView) rootView.findViewById(2131300323);
                              if (textView3 != null) {
                                id = 2131300324;
                                TextView textView4 = (TextView) rootView.findViewById(2131300324);
                                if (textView4 != null) {
                                  id = 2131300325;
                                  TextView textView5 = (TextView) rootView.findViewById(2131300325);
                                  if (textView5 != null) {
                                    id = 2131300326;
                                    TextView textView6 = (TextView) rootView.findViewById(2131300326);
                                    if (textView6 != null) {
                                      id = 2131300327;
                                      TextView textView7 = (TextView) rootView.findViewById(2131300327);
                                      if (textView7 != null) {
                                        id = 2131300328;
                                        TextView textView8 = (TextView) rootView.findViewById(2131300328);
                                        if (textView8 != null) {
                                          id = 2131300329;
                                          TextView textView9 = (TextView) rootView.findViewById(2131300329);
                                          if (textView9 != null) {
                                            id = 2131300330;
                                            TextView textView10 = (TextView) rootView.findViewById(2131300330);
                                            if (textView10 != null) {
                                              // The root is cast to RelativeLayout only after
                                              // every lookup succeeds, so a wrong root type shows
                                              // up as ClassCastException here, not as the
                                              // missing-view error.
                                              return new HotelDetailInfoActivityBinding((RelativeLayout) rootView, button, editText, linearLayout1, linearLayout2, linearLayoutCompat1, linearLayoutCompat2, linearLayout3, linearLayoutCompat3, linearLayoutCompat4, titleBar, linearLayout4, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if linearLayout4 is absent, id was last set just before its lookup, so the
    // message names that layout; if the titleBar view itself is absent, id is R.id.titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    // An instance call, so this is the target and the argument and type arrays are empty.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1056, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Same object as getRootLayout, returned as a View to meet the ViewBinding interface.
    return getRootLayout();
  }
}
