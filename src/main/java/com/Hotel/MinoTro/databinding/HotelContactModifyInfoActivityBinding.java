/*
 * Gives typed access to the views of the hotel_contact_modify_info_activity layout: a
 * RelativeLayout root with a Button, a ScrollView, eleven EditTexts and fourteen TextViews. Both
 * inflate overloads end in bind, which looks up each child by id and passes them all to the
 * private constructor, so an instance comes either from a fresh inflation or from an existing root
 * view. Every public static method and getRoot first offer the call to PatchProxy with the shared
 * static changeQuickRedirect, and run their own body only when the returned result is not marked
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Instances cannot change: every field is final and set once by the private constructor, which
 * only bind calls, directly or through inflate.
 */
public final class HotelContactModifyInfoActivityBinding implements ViewBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call in this class; it is read again at every
   * call, so setting it affects all later calls to these methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The view given to bind, cast to RelativeLayout; getRoot and getRootLayout both return it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrollView scrollView;

  /**
   * bind fills editText1 to editText11 in this order, each from its own id, so renaming or
   * reordering them must be matched in both bind and the constructor call.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final EditText editText7;

  @NonNull
  public final EditText editText8;

  @NonNull
  public final EditText editText9;

  @NonNull
  public final EditText editText10;

  @NonNull
  public final EditText editText11;

  /**
   * bind looks up textView1 to textView14 after the EditTexts; textView4 is the one found through
   * R.id.tvHotelExecutive.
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

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  private HotelContactModifyInfoActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button button, @NonNull ScrollView scrollView, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull EditText editText5, @NonNull EditText editText6, @NonNull EditText editText7,
      @NonNull EditText editText8, @NonNull EditText editText9, @NonNull EditText editText10,
      @NonNull EditText editText11, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.scrollView = scrollView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.editText9 = editText9;
    this.editText10 = editText10;
    this.editText11 = editText11;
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
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, whereas getRoot returns it as a View;
   * this method does not go through PatchProxy.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HotelContactModifyInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single argument goes in an Object array with a matching Class array; the static methods
    // here pass null and true, while getRoot passes this and false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1045,
        new Class[]{LayoutInflater.class}, HotelContactModifyInfoActivityBinding.class);
    if (result.isSupported) {
      return (HotelContactModifyInfoActivityBinding) result.result;
    }
    // Calls the three-argument overload with a null parent and false, so both entry points share
    // one inflation and binding path.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is called on
   * it with no check.
   */
  @NonNull
  public static HotelContactModifyInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0, so for attachToParent true the argument array is
    // {inflater, parent, (byte) 1}.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1046,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HotelContactModifyInfoActivityBinding.class);
    if (result.isSupported) {
      return (HotelContactModifyInfoActivityBinding) result.result;
    }
    // With attachToRoot false the inflater uses parent only to build layout params and returns the
    // layout's own root, which leaves the adding to the step below.
    View root = inflater.inflate(R.layout.hotel_contact_modify_info_activity, parent, false);
    // Because the root is added here and not by the inflater, bind still receives the
    // RelativeLayout itself and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up the button, the scroll view, the EditTexts and then the TextViews, nesting each
   * lookup under a null check of the one before it; the constructor runs only when all
   * twenty-seven children are found.
   */
  @NonNull
  public static HotelContactModifyInfoActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1047,
        new Class[]{View.class}, HotelContactModifyInfoActivityBinding.class);
    if (result.isSupported) {
      return (HotelContactModifyInfoActivityBinding) result.result;
    }
    // id holds the last looked-up view id, so it names the missing view on failure
    int id = 2131296600;
    Button button = (Button) rootView.findViewById(2131296600);
    if (button != null) {
      id = 2131297118;
      ScrollView scrollView = (ScrollView) rootView.findViewById(2131297118);
      if (scrollView != null) {
        id = 2131297496;
        EditText editText1 = (EditText) rootView.findViewById(2131297496);
        if (editText1 != null) {
          id = 2131297497;
          EditText editText2 = (EditText) rootView.findViewById(2131297497);
          if (editText2 != null) {
            id = 2131297498;
            EditText editText3 = (EditText) rootView.findViewById(2131297498);
            if (editText3 != null) {
              id = 2131297500;
              EditText editText4 = (EditText) rootView.findViewById(2131297500);
              if (editText4 != null) {
                id = 2131297501;
                EditText editText5 = (EditText) rootView.findViewById(2131297501);
                if (editText5 != null) {
                  id = 2131297502;
                  EditText editText6 = (EditText) rootView.findViewById(2131297502);
                  if (editText6 != null) {
                    id = 2131297503;
                    EditText editText7 = (EditText) rootView.findViewById(2131297503);
                    if (editText7 != null) {
                      id = 2131297504;
                      EditText editText8 = (EditText) rootView.findViewById(2131297504);
                      if (editText8 != null) {
                        id = 2131297505;
                        EditText editText9 = (EditText) rootView.findViewById(2131297505);
                        if (editText9 != null) {
                          id = 2131297506;
                          EditText editText10 = (EditText) rootView.findViewById(2131297506);
                          if (editText10 != null) {
                            id = 2131297507;
                            EditText editText11 = (EditText) rootView.findViewById(2131297507);
                            if (editText11 != null) {
                              id = 2131300313;
                              TextView textView1 = (TextView) rootView.findViewById(2131300313);
                              if (textView1 != null) {
                                id = 2131300314;
                                TextView textView2 = (TextView) rootView.findViewById(2131300314);
                                if (textView2 != null) {
                                  id = 2131300315;
                                  TextView textView3 = (TextView) rootView.findViewById(2131300315);
                                  if (textView3 != null) {
                                    id = R.id.tvHotelExecutive;
                                    TextView textView4 = (TextView) rootView.findViewById(R.id.tvHotelExecutive);
                                    if (textView4 != null) {
                                      id = 2131300332;
                                      TextView textView5 = (TextView) rootView.findViewById(2131300332);
                                      if (textView5 != null) {
                                        id = 2131300333;
                                        TextView textView6 = (TextView) rootView.findViewById(2131300333);
                                        if (textView6 != null) {
                                          id = 2131300334;
                                          TextView textView7 = (TextView) rootView.findViewById(2131300334);
                                          if (textView7 != null) {
                                            id = 2131300335;
                                            TextView textView8 = (TextView) rootView.findViewById(2131300335);
                                            if (textView8 != null) {
                                              id = 2131300336;
                                              TextView textView9 = (TextView) rootView.findViewById(2131300336);
                                              if (textView9 != null) {
                                                id = 2131300337;
                                                TextView textView10 = (TextView) rootView.findViewById(2131300337);
                                                if (textView10 != null) {
                                                  id = 2131300338;
                                                  TextView textView11 = (TextView) rootView.findViewById(2131300338);
                                                  if (textView11 != null) {
                                                    id = 2131300340;
                                                    TextView textView12 = (TextView) rootView.findViewById(2131300340);
                                                    if (textView12 != null) {
                                                      id = 2131300341;
                                                      TextView textView13 = (TextView) rootView.findViewById(2131300341);
                                                      if (textView13 != null) {
                                                        id = 2131300342;
                                                        TextView textView14 = (TextView) rootView.findViewById(2131300342);
                                                        if (textView14 != null) {
                                                          // The cast expects rootView itself to be a
                                                          // RelativeLayout; a root of any other type throws
                                                          // ClassCastException here even when every child was
                                                          // found.
                                                          return new HotelContactModifyInfoActivityBinding((RelativeLayout) rootView, button, scrollView, editText1, editText2, editText3, editText4, editText5, editText6, editText7, editText8, editText9, editText10, editText11, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14);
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
              }
            }
          }
        }
      }
    }
    // Reached on the first null lookup. For example, if the ScrollView is absent, id still holds
    // the value set just before its lookup, so the message names the ScrollView. getResourceName
    // returns a package:type/entry string and throws Resources.NotFoundException if id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Implements ViewBinding.getRoot by returning the same object as getRootLayout.
   */
  @NonNull
  @Override
  public View getRoot() {
    // As an instance method it passes this as the target, false, and empty argument and type
    // arrays.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1048, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }
}
