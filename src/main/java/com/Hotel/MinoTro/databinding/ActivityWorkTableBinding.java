/*
 * Gives typed access to the views of the activity_work_table layout, so callers do not look each
 * one up themselves. The one-argument inflate calls the three-argument inflate, which inflates the
 * layout, adds it to the parent if asked, and passes the root view to bind. bind finds each
 * required child and only then calls the private constructor, so an unpatched call either returns
 * a fully populated binding or throws. Each public method first calls PatchProxy with
 * changeQuickRedirect; when a patch reports the call as supported, the patch's result is returned
 * and the body below is skipped. AppMethodBeat.i and AppMethodBeat.o wrap the unpatched bodies of
 * the static methods.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.ctrip.minotro.aphone.view.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds one final reference per bound view. The root view is reachable three ways: through the
 * public container field, through getRootLayout and through getRoot.
 */
public final class ActivityWorkTableBinding implements ViewBinding {
  // Robust hot-patch hook consulted by each method below
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final LinearLayout auditLayout;
  
  @NonNull
  public final SwitchButton auditSwitch;
  
  @NonNull
  public final TextView auditText;
  
  @NonNull
  public final ImageView backIcon;
  
  /**
   * Public alias for the root view; bind passes the same object here and to rootLayout.
   */
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final ImageView commentIcon;
  
  @NonNull
  public final LinearLayout commentLayout;
  
  @NonNull
  public final TextView commentText;
  
  @NonNull
  public final LinearLayout learnLayout;
  
  @NonNull
  public final SwitchButton learnSwitch;
  
  @NonNull
  public final TextView learnText;
  
  @NonNull
  public final ImageView notifyIcon;
  
  @NonNull
  public final LinearLayout notifyLayout;
  
  @NonNull
  public final TextView notifyText;
  
  @NonNull
  public final ImageView orderIcon;
  
  @NonNull
  public final LinearLayout orderLayout;
  
  @NonNull
  public final TextView orderText;
  
  /**
   * The same LinearLayout object as container, kept private and exposed through getRootLayout and
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;
  
  @NonNull
  public final EbkI18nTextView title;
  
  @NonNull
  public final LinearLayout titleBar;
  
  @NonNull
  public final LinearLayout todoChildLayout;
  
  @NonNull
  public final LinearLayout todoLayout;
  
  @NonNull
  public final SwitchButton todoSwitch;
  
  @NonNull
  public final TextView todoText;
  
  /**
   * Private, so unpatched instances come only from bind. It stores the references as given and
   * checks nothing, because bind has already rejected nulls. The argument order differs from the
   * field order, with container after orderText, so a new view has to be added at the same
   * position here and in the call inside bind.
   */
  private ActivityWorkTableBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout auditLayout, @NonNull SwitchButton auditSwitch, @NonNull TextView auditText, @NonNull ImageView backIcon, @NonNull ImageView commentIcon, @NonNull LinearLayout commentLayout, @NonNull TextView commentText, @NonNull LinearLayout learnLayout, @NonNull SwitchButton learnSwitch, @NonNull TextView learnText, @NonNull ImageView notifyIcon, @NonNull LinearLayout notifyLayout, @NonNull TextView notifyText, @NonNull ImageView orderIcon, @NonNull LinearLayout orderLayout, @NonNull TextView orderText, @NonNull LinearLayout container, @NonNull EbkI18nTextView title, @NonNull LinearLayout titleBar, @NonNull LinearLayout todoChildLayout, @NonNull LinearLayout todoLayout, @NonNull SwitchButton todoSwitch, @NonNull TextView todoText) {
    this.rootLayout = rootLayout;
    this.auditLayout = auditLayout;
    this.auditSwitch = auditSwitch;
    this.auditText = auditText;
    this.backIcon = backIcon;
    this.commentIcon = commentIcon;
    this.commentLayout = commentLayout;
    this.commentText = commentText;
    this.learnLayout = learnLayout;
    this.learnSwitch = learnSwitch;
    this.learnText = learnText;
    this.notifyIcon = notifyIcon;
    this.notifyLayout = notifyLayout;
    this.notifyText = notifyText;
    this.orderIcon = orderIcon;
    this.orderLayout = orderLayout;
    this.orderText = orderText;
    this.container = container;
    this.title = title;
    this.titleBar = titleBar;
    this.todoChildLayout = todoChildLayout;
    this.todoLayout = todoLayout;
    this.todoSwitch = todoSwitch;
    this.todoText = todoText;
  }
  
  /**
   * Looks up the children in a fixed order, with one nested null check per view, and builds the
   * binding only when every lookup succeeds. Any failure falls through the nesting to the throw at
   * the end of the method.
   */
  @NonNull
  public static ActivityWorkTableBinding bind(@NonNull View rootView) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { rootView }, null, changeQuickRedirect, true, 75, new Class[] { View.class });
    // A supported patch returns before AppMethodBeat.i, so this path needs no matching
    // AppMethodBeat.o.
    if (patchProxyResult.isSupported)
      return (ActivityWorkTableBinding)patchProxyResult.result; 
    AppMethodBeat.i(2548);
    // Before each lookup, i is set to the id being searched for, so after the first null it still
    // names that view. For example, if audit_ll and audit_sb are found but audit_tv is not, i is
    // R.id.audit_tv when control reaches the throw.
    int i = R.id.audit_ll;
    // Each result is cast to the field's type, so a view with the right id but a different class
    // fails with ClassCastException instead of the missing-view exception.
    LinearLayout auditLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.audit_ll);
    if (auditLayout != null) {
      i = R.id.audit_sb;
      SwitchButton auditSwitch = (SwitchButton)ViewBindings.findChildViewById(rootView, R.id.audit_sb);
      if (auditSwitch != null) {
        i = R.id.audit_tv;
        TextView auditText = (TextView)ViewBindings.findChildViewById(rootView, R.id.audit_tv);
        if (auditText != null) {
          i = R.id.back;
          ImageView backIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.back);
          if (backIcon != null) {
            i = R.id.comment_iv;
            ImageView commentIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.comment_iv);
            if (commentIcon != null) {
              i = R.id.comment_ll;
              LinearLayout commentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.comment_ll);
              if (commentLayout != null) {
                i = R.id.comment_tv;
                TextView commentText = (TextView)ViewBindings.findChildViewById(rootView, R.id.comment_tv);
                if (commentText != null) {
                  i = R.id.learn_ll;
                  LinearLayout learnLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.learn_ll);
                  if (learnLayout != null) {
                    i = R.id.learn_sb;
                    SwitchButton learnSwitch = (SwitchButton)ViewBindings.findChildViewById(rootView, R.id.learn_sb);
                    if (learnSwitch != null) {
                      i = R.id.learn_tv;
                      TextView learnText = (TextView)ViewBindings.findChildViewById(rootView, R.id.learn_tv);
                      if (learnText != null) {
                        i = R.id.notify_iv;
                        ImageView notifyIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.notify_iv);
                        if (notifyIcon != null) {
                          i = R.id.notify_ll;
                          LinearLayout notifyLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.notify_ll);
                          if (notifyLayout != null) {
                            i = R.id.notify_tv;
                            TextView notifyText = (TextView)ViewBindings.findChildViewById(rootView, R.id.notify_tv);
                            if (notifyText != null) {
                              i = R.id.order_iv;
                              ImageView orderIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.order_iv);
                              if (orderIcon != null) {
                                i = R.id.order_ll;
                                LinearLayout orderLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.order_ll);
                                if (orderLayout != null) {
                                  i = R.id.order_tv;
                                  TextView orderText = (TextView)ViewBindings.findChildViewById(rootView, R.id.order_tv);
                                  if (orderText != null) {
                                    // The root itself is cast rather than looked up, so it needs
                                    // no null check. If the root is not a LinearLayout, this line
                                    // throws ClassCastException. At this point i still holds
                                    // R.id.order_tv, the last id looked up.
                                    LinearLayout container = (LinearLayout)rootView;
                                    i = R.id.title;
                                    // The cast to EbkI18nTextView means the title view in the
                                    // layout must be that class or a subclass of it.
                                    EbkI18nTextView ebkI18nTextView = (EbkI18nTextView)ViewBindings.findChildViewById(rootView, R.id.title);
                                    if (ebkI18nTextView != null) {
                                      i = R.id.title_bar;
                                      LinearLayout titleBar = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.title_bar);
                                      if (titleBar != null) {
                                        i = R.id.todo_child_ll;
                                        LinearLayout todoChildLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.todo_child_ll);
                                        if (todoChildLayout != null) {
                                          i = R.id.todo_ll;
                                          LinearLayout todoLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.todo_ll);
                                          if (todoLayout != null) {
                                            i = R.id.todo_sb;
                                            SwitchButton todoSwitch = (SwitchButton)ViewBindings.findChildViewById(rootView, R.id.todo_sb);
                                            if (todoSwitch != null) {
                                              i = R.id.todo_tv;
                                              TextView todoText = (TextView)ViewBindings.findChildViewById(rootView, R.id.todo_tv);
                                              if (todoText != null) {
                                                // container appears twice: first as the rootLayout
                                                // argument and later as the container argument.
                                                ActivityWorkTableBinding activityWorkTableBinding = new ActivityWorkTableBinding(container, auditLayout, auditSwitch, auditText, backIcon, commentIcon, commentLayout, commentText, learnLayout, learnSwitch, learnText, notifyIcon, notifyLayout, notifyText, orderIcon, orderLayout, orderText, container, ebkI18nTextView, titleBar, todoChildLayout, todoLayout, todoSwitch, todoText);
                                                // Closes the AppMethodBeat.i(2548) from the top of
                                                // the method. The failure path closes it too, just
                                                // before its throw.
                                                AppMethodBeat.o(2548);
                                                return activityWorkTableBinding;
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
    // Reached only after some lookup returned null. getResourceName turns i into the full resource
    // name, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(i);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The marker is closed before throwing, so the exception path still leaves the trace balanced.
    AppMethodBeat.o(2548);
    throw nullPointerException;
  }
  
  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   * The caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityWorkTableBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 73, new Class[] { LayoutInflater.class });
    if (patchProxyResult.isSupported)
      return (ActivityWorkTableBinding)patchProxyResult.result; 
    AppMethodBeat.i(2507);
    ActivityWorkTableBinding activityWorkTableBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2507);
    return activityWorkTableBinding;
  }
  
  /**
   * The layout is always inflated with attach set to false, and parent is passed only so the
   * inflater can build layout params for the root. The view is added with addView afterwards, and
   * only when attachToParent is true. That case needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityWorkTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is passed to the patch as a Byte of 1 or 0, with boolean.class in the type array
    // describing the original parameter.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0) }, null, changeQuickRedirect, true, 74, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
    if (patchProxyResult.isSupported)
      return (ActivityWorkTableBinding)patchProxyResult.result; 
    AppMethodBeat.i(2513);
    View view = inflater.inflate(R.layout.activity_work_table, parent, false);
    if (attachToParent)
      parent.addView(view); 
    ActivityWorkTableBinding activityWorkTableBinding = bind(view);
    AppMethodBeat.o(2513);
    return activityWorkTableBinding;
  }
  
  /**
   * Returns the root as its concrete LinearLayout type. Unlike getRoot, it makes no patch check.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }
  
  /**
   * The ViewBinding root accessor. It returns getRootLayout unless a patch supplies a different
   * view.
   */
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76, new Class[0]);
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : getRootLayout();
  }
}
