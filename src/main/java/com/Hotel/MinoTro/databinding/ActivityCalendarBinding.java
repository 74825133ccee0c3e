/*
 * Binds the views of the activity_calendar layout to typed fields, so callers reach the calendar
 * grid, week header, title, clear and confirm labels, close icon, dividers and containers without
 * repeated lookups. inflate forwards to inflateWithParent, which inflates the layout and hands its
 * root to bind. bind resolves every child by id and either builds the instance or throws an
 * exception naming the first id it could not find. Each public static method, and getRoot, first
 * asks PatchProxy whether a redirect set in changeQuickRedirect handles the call, and runs its own
 * body only when none does, bracketed by AppMethodBeat.i and AppMethodBeat.o with matching ids.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.calendar.view.EBKCalendarView;
import com.ctrip.minotro.calendar.view.EBKCalendarWeekHeaderView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityCalendarBinding implements ViewBinding {
   /**
    * Static hook passed to every PatchProxy.proxy call in this class, together with that method's
    * own index.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   @NonNull
   public final EBKCalendarView calendarView;
   @NonNull
   public final ConstraintLayout constContent;
   @NonNull
   public final FrameLayout flContainer;
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final LinearLayout llContent;
   @NonNull
   public final ConstraintLayout rlHeader;
   /**
    * Kept private: the root is reached only through getRootView and getRoot, and bind fills it by
    * casting the view it was given.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView tvCalendarTitle;
   @NonNull
   public final TextView tvClear;
   @NonNull
   public final TextView tvConfirm;
   @NonNull
   public final View viewDivider1;
   @NonNull
   public final View viewDivider2;
   @NonNull
   public final View viewSeparator;
   @NonNull
   public final EBKCalendarWeekHeaderView weekView;

   /**
    * Private, so instances come only from bind, which has already checked that every argument is
    * non-null.
    */
   private ActivityCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull EBKCalendarView calendarView, @NonNull ConstraintLayout constContent, @NonNull FrameLayout flContainer, @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull ConstraintLayout rlHeader, @NonNull TextView tvCalendarTitle, @NonNull TextView tvClear, @NonNull TextView tvConfirm, @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewSeparator, @NonNull EBKCalendarWeekHeaderView weekView) {
      this.rootView = rootView;
      this.calendarView = calendarView;
      this.constContent = constContent;
      this.flContainer = flContainer;
      this.ivClose = ivClose;
      this.llContent = llContent;
      this.rlHeader = rlHeader;
      this.tvCalendarTitle = tvCalendarTitle;
      this.tvClear = tvClear;
      this.tvConfirm = tvConfirm;
      this.viewDivider1 = viewDivider1;
      this.viewDivider2 = viewDivider2;
      this.viewSeparator = viewSeparator;
      this.weekView = weekView;
   }

   @NonNull
   public static ActivityCalendarBinding bind(@NonNull View view) {
      // Passes the argument, a null receiver because the method is static, the hook, true for
      // static, this method's index and its parameter types; a supported result is returned as is
      // and skips every lookup below.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, changeQuickRedirect, true, 15, new Class[]{View.class});
      if (result.isSupported) {
         return (ActivityCalendarBinding)result.result;
      } else {
         // Entry trace mark; each exit below, whether it returns or throws, calls AppMethodBeat.o
         // with the same id so the pair stays balanced.
         AppMethodBeat.i(2471);
         // missingId is set before each lookup, so when a lookup returns null it still holds the
         // failing id; for example, if calendar_view and const_content are found but fl_container
         // is not, the message names fl_container.
         int missingId = R.id.calendar_view;
         // findChildViewById searches the children of view and returns null when nothing matches;
         // a view with this id but another class fails the cast with ClassCastException instead of
         // reaching the null check.
         EBKCalendarView calendarView = (EBKCalendarView)ViewBindings.findChildViewById(view, R.id.calendar_view);
         if (calendarView != null) {
            missingId = R.id.const_content;
            ConstraintLayout constContent = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.const_content);
            if (constContent != null) {
               missingId = R.id.fl_container;
               FrameLayout flContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.fl_container);
               if (flContainer != null) {
                  missingId = R.id.iv_close;
                  ImageView ivClose = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_close);
                  if (ivClose != null) {
                     missingId = R.id.ll_content;
                     LinearLayout llContent = (LinearLayout)ViewBindings.findChildViewById(view, R.id.ll_content);
                     if (llContent != null) {
                        missingId = R.id.rl_header;
                        ConstraintLayout rlHeader = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.rl_header);
                        if (rlHeader != null) {
                           missingId = R.id.tv_calendar_title;
                           TextView tvCalendarTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tv_calendar_title);
                           if (tvCalendarTitle != null) {
                              missingId = R.id.tv_clear;
                              TextView tvClear = (TextView)ViewBindings.findChildViewById(view, R.id.tv_clear);
                              if (tvClear != null) {
                                 missingId = R.id.tv_confirm;
                                 TextView tvConfirm = (TextView)ViewBindings.findChildViewById(view, R.id.tv_confirm);
                                 if (tvConfirm != null) {
                                    missingId = R.id.view_divider_1;
                                    View viewDivider1 = ViewBindings.findChildViewById(view, R.id.view_divider_1);
                                    if (viewDivider1 != null) {
                                       missingId = R.id.view_divider_2;
                                       View viewDivider2 = ViewBindings.findChildViewById(view, R.id.view_divider_2);
                                       if (viewDivider2 != null) {
                                          missingId = R.id.view_separator;
                                          View viewSeparator = ViewBindings.findChildViewById(view, R.id.view_separator);
                                          if (viewSeparator != null) {
                                             missingId = R.id.week_view;
                                             EBKCalendarWeekHeaderView weekView = (EBKCalendarWeekHeaderView)ViewBindings.findChildViewById(view, R.id.week_view);
                                             if (weekView != null) {
                                                // Reached only when all thirteen lookups succeeded;
                                                // the root is cast to ConstraintLayout, so a root of
                                                // any other type throws ClassCastException here.
                                                ActivityCalendarBinding binding = new ActivityCalendarBinding((ConstraintLayout)view, calendarView, constContent, flContainer, ivClose, llContent, rlHeader, tvCalendarTitle, tvClear, tvConfirm, viewDivider1, viewDivider2, viewSeparator, weekView);
                                                AppMethodBeat.o(2471);
                                                return binding;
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

         // Reached when any lookup returned null; getResourceName turns the numeric id into its
         // full resource name for the message.
         String resourceName = view.getResources().getResourceName(missingId);
         NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
         // The exit mark is recorded before throwing so the trace pair also closes on the failure
         // path.
         AppMethodBeat.o(2471);
         throw exception;
      }
   }

   @NonNull
   public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
      // Same hook check as in bind, with this method's own index and a LayoutInflater parameter
      // type.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, changeQuickRedirect, true, 13, new Class[]{LayoutInflater.class});
      if (result.isSupported) {
         return (ActivityCalendarBinding)result.result;
      } else {
         AppMethodBeat.i(2432);
         // Equivalent to inflateWithParent with no parent and no attach, so the root gets no
         // layout params from a parent.
         ActivityCalendarBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
         AppMethodBeat.o(2432);
         return binding;
      }
   }

   @NonNull
   public static ActivityCalendarBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The boolean is boxed as a Byte of 1 or 0 for the argument array, while Boolean.TYPE still
      // describes the parameter.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0)}, (Object)null, changeQuickRedirect, true, 14, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
      if (result.isSupported) {
         return (ActivityCalendarBinding)result.result;
      } else {
         AppMethodBeat.i(2443);
         // Inflates with attachToRoot false so the returned view is the layout root itself;
         // parent, when given, only supplies layout params, and attaching is done by hand below.
         View view = inflater.inflate(R.layout.activity_calendar, parent, false);
         // attachToParent true needs a non-null parent, otherwise addView throws
         // NullPointerException.
         if (attachToParent) {
            parent.addView(view);
         }

         // The view is already inside parent when bind runs, so it stays attached even if bind
         // throws for a missing child.
         ActivityCalendarBinding binding = bind(view);
         AppMethodBeat.o(2443);
         return binding;
      }
   }

   /**
    * Typed access to the root; unlike getRoot it does no redirect check.
    */
   @NonNull
   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Instance call, so this and false are passed; without a supported redirect it returns the
      // same view as getRootView.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16, new Class[0]);
      return result.isSupported ? (View)result.result : this.getRootView();
   }
}
