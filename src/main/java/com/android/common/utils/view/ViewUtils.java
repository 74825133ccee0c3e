/*
 * Null-tolerant static helpers for Android views: most wrappers return early when the view is null
 * and otherwise forward to the matching View, TextView, EditText, ImageView or CompoundButton
 * call, so callers can skip their own checks. Overloads chain into a few core methods: addView
 * with two arguments goes through the three-argument one, the CharSequence and Number text setters
 * end in setText(TextView, CharSequence, boolean, boolean) or the five-argument setEditText, and
 * the boolean visibility helpers end in setVisibility(View, int). The inflate overloads and the
 * add and remove helpers catch exceptions, log them through Logger and report failure as null or
 * false instead of throwing. Each method brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o sharing one number, and calls o before every return, so any new return path
 * needs the same call.
 */
package com.android.common.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.android.common.utils.MatcherUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 布局相关的工具类
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ViewUtils {

  /**
   * 检测view宽和高再绘制
   */
  public static void addOnGlobalLayoutListener(@NonNull View view,
                                               @NonNull ViewTreeObserver.OnGlobalLayoutListener listener) {
    AppMethodBeat.i(18601);
    // The wrapper removes itself on its first callback, so the caller's listener runs once, after
    // the first layout pass when the view's size is known; later layouts are not reported.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        AppMethodBeat.i(18582);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = view.getWidth();
        int height = view.getHeight();
        listener.onGlobalLayout();
        AppMethodBeat.o(18582);
      }
    });
    AppMethodBeat.o(18601);
  }

  /**
   * 检测view宽和高再绘制
   */
  public static void addOnPreDrawListener(@NonNull View view,
                                          @NonNull ViewTreeObserver.OnPreDrawListener listener) {
    AppMethodBeat.i(18600);
    // Same one-shot pattern before the next draw; the wrapper always returns true, so that frame
    // is drawn whatever the caller's onPreDraw returns.
    view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        AppMethodBeat.i(18581);
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = view.getWidth();
        int height = view.getHeight();
        listener.onPreDraw();
        AppMethodBeat.o(18581);
        return true;
      }
    });
    AppMethodBeat.o(18600);
  }

  /**
   * 推荐使用 addView
   */
  public static boolean addView(ViewGroup parent, View view) {
    AppMethodBeat.i(18598);
    // Passing false skips the duplicate check, so a view that already has a parent makes
    // ViewGroup.addView throw; the three-argument overload catches that and this returns false.
    boolean addSuccess = addView(parent, view, false);
    AppMethodBeat.o(18598);
    return addSuccess;
  }

  /**
   * 判断parent是否存在views
   */
  public static boolean containView(ViewGroup parent, View view) {
    AppMethodBeat.i(18596);
    if (parent == null || view == null) {
      AppMethodBeat.o(18596);
      return false;
    }
    // indexOfChild only looks at direct children, so a view nested deeper inside parent counts as
    // absent.
    boolean isContain = parent.indexOfChild(view) != -1;
    AppMethodBeat.o(18596);
    return isContain;
  }

  /**
   * @param text text
   * @return 设置加粗后的字符串
   */
  public static CharSequence getBoldString(CharSequence text) {
    AppMethodBeat.i(18588);
    // The span covers the whole copy from 0 to its length; the input is not changed and the styled
    // copy is returned.
    SpannableString ss = new SpannableString(text);
    StyleSpan bold = new StyleSpan(Typeface.BOLD);
    // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either end of the span does not become
    // bold.
    ss.setSpan(bold, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    AppMethodBeat.o(18588);
    return ss;
  }

  public static int getChildCount(ViewGroup viewGroup) {
    AppMethodBeat.i(18591);
    // A null group counts as having no children.
    int size = viewGroup == null ? 0 : viewGroup.getChildCount();
    AppMethodBeat.o(18591);
    return size;
  }

  /**
   * 返回测量好的view，size[width, height]
   */
  public static int[] getViewMeasure(View view) {
    AppMethodBeat.i(18593);
    // Both specs are UNSPECIFIED with size 0, so the view reports the size it wants with no parent
    // limit; index 0 of the result is the width, index 1 the height.
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(w, h);
    int size[] = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    AppMethodBeat.o(18593);
    return size;
  }

  /**
   * @return 获取view的显示状态
   */
  public static @Visibility
  int getVisibility(View view) {
    AppMethodBeat.i(18587);
    // A null view reports GONE, so callers can treat a missing view like a hidden one.
    int visibility = view != null ? view.getVisibility() : View.GONE;
    AppMethodBeat.o(18587);
    return visibility;
  }

  /**
   * 将xml转化为view, 该方法经过 try catch, 避免出现异常后app崩溃
   */
  public static View inflate(Context context, @LayoutRes int layoutRes, @Nullable ViewGroup root, boolean attachToRoot) {
    AppMethodBeat.i(18637);
    View view;
    try {
      // Any exception from inflation, such as a bad layout id, is logged and turns into null, so
      // callers must handle a null view.
      view = LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot);
    } catch (Exception e) {
      view = null;
      Logger.d(e);
    }
    if (view == null) {
      AppMethodBeat.o(18637);
      return null;
    }
    AppMethodBeat.o(18637);
    return view;
  }

  /**
   * recall invalidate
   */
  public static void invalidate(View view) {
    AppMethodBeat.i(18636);
    if (view != null) view.invalidate();
    AppMethodBeat.o(18636);
  }

  /**
   * 当 文本view展示的 文本宽度 大等于 viewWidth(传入的) 时,返回true
   */
  public static boolean isOverTextView(TextView view, String text, int viewWidth) {
    AppMethodBeat.i(18589);
    if (view == null || text == null) {
      AppMethodBeat.o(18589);
      return false;
    }
    Paint paint = view.getPaint();//对当前 textView 中画笔的获取
    // measureText returns a float that the cast truncates: a width of 99.7 px becomes 99, so with
    // viewWidth 100 the result is false, while exactly 100 counts as over. The width is for a
    // single line in this view's text size and typeface, with no wrapping or padding.
    int textViewWidth = (int) paint.measureText(text);//获取当前 textView 中文本占的宽度
    boolean over = textViewWidth >= viewWidth;//自定义所要判断的临界值
    AppMethodBeat.o(18589);
    return over;
  }

  public static boolean isShown(View view) {
    AppMethodBeat.i(18634);
    // isShown is also false when an ancestor is not visible or the view is not attached to a
    // window.
    boolean isShown = view != null && view.isShown();
    AppMethodBeat.o(18634);
    return isShown;
  }

  public static boolean isVisibility(View view) {
    AppMethodBeat.i(18635);
    // Only VISIBLE counts; INVISIBLE and GONE give false, and unlike isShown the ancestors are not
    // checked.
    boolean visibility = view != null && view.getVisibility() == View.VISIBLE;
    AppMethodBeat.o(18635);
    return visibility;
  }

  /**
   * 不是实际使用的textView上返回高度
   *
   * @param context      context
   * @param text         文本
   * @param textSize     文本大小 (px)
   * @param contentWidth 内容宽度(px)
   * @return text的高度
   */
  public static int measureTextViewHeight(Context context,
                                          String text, int textSize, int contentWidth) {
    // 创建一个临时的TextView对象
    AppMethodBeat.i(18592);
    // The temporary TextView uses the context's default style, so only the text and size match the
    // real view; other attributes such as padding, line spacing or font are not copied.
    TextView tempTextView = new TextView(context);
    tempTextView.setText(text);
    tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    // 宽度最多为contentWidth，高度不限制
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentWidth,
        View.MeasureSpec.AT_MOST);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED);
    tempTextView.measure(widthMeasureSpec, heightMeasureSpec);
    // 返回高度
    int measuredHeight = tempTextView.getMeasuredHeight();
    AppMethodBeat.o(18592);
    return measuredHeight;
  }

  /**
   * 按照view的LayoutParams测量view，高度大于0时按确定值测量
   */
  private void measureView(View view) {
    AppMethodBeat.i(18594);
    // A view not yet added to a parent may have no LayoutParams; it is then treated as
    // MATCH_PARENT wide and WRAP_CONTENT tall.
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null) {
      params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // The parent spec 0 is UNSPECIFIED with size 0, so a fixed px width is measured EXACTLY while
    // MATCH_PARENT and WRAP_CONTENT widths are left unbounded.
    int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
    int height = params.height;
    // Only a positive height is measured exactly; 0, MATCH_PARENT and WRAP_CONTENT all fall back
    // to UNSPECIFIED, so the view picks its own height.
    view.measure(widthSpec,
        height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    AppMethodBeat.o(18594);
  }

  /**
   * 移除所有子Views
   */
  public static void removeAllViews(ViewGroup parent) {
    AppMethodBeat.i(18590);
    if (parent != null) parent.removeAllViews();
    AppMethodBeat.o(18590);
  }

  /**
   * @param parent parent
   * @param view   view
   * @return 返回移除成功与否
   */
  public static boolean removeView(ViewGroup parent, View view) {
    AppMethodBeat.i(18597);
    try {
      // containView already rejects a null parent or view and any view that is not a direct child,
      // so those cases return false without calling removeView.
      if (containView(parent, view)) {
        parent.removeView(view);
        AppMethodBeat.o(18597);
        return true;
      }
    } catch (Exception e) {
      Logger.d(e);
    }
    AppMethodBeat.o(18597);
    return false;
  }

  // A null view gives false; otherwise the result is whatever requestFocus reports.
  public static boolean requestFocus(EditText view) {
    AppMethodBeat.i(18616);
    boolean focus = view != null && view.requestFocus();
    AppMethodBeat.o(18616);
    return focus;
  }

  public static void setBackgroundColor(View view, @ColorInt int color) {
    AppMethodBeat.i(18629);
    if (view == null) {
      AppMethodBeat.o(18629);
      return;
    }
    view.setBackgroundColor(color);
    AppMethodBeat.o(18629);
  }

  public static void setBackgroundColorRes(View view, @ColorRes int resId) {
    AppMethodBeat.i(18628);
    // Negative ids are skipped; any other id is resolved through ContextCompat.getColor with the
    // view's own context.
    if (view == null || resId <= -1) {
      AppMethodBeat.o(18628);
      return;
    }
    view.setBackgroundColor(ContextCompat.getColor(view.getContext(), resId));
    AppMethodBeat.o(18628);
  }

  @SuppressWarnings("deprecation")
  public static void setBackgroundDrawable(View view, Drawable d) {
    AppMethodBeat.i(18631);
    if (view == null) {
      AppMethodBeat.o(18631);
      return;
    }
    // A null drawable removes the background.
    view.setBackgroundDrawable(d);
    AppMethodBeat.o(18631);
  }

  public static void setBackgroundResource(View view, @DrawableRes int resid) {
    AppMethodBeat.i(18630);
    if (view == null) {
      AppMethodBeat.o(18630);
      return;
    }
    view.setBackgroundResource(resid);
    AppMethodBeat.o(18630);
  }

  public static void setChecked(CompoundButton button, boolean checked) {
    AppMethodBeat.i(18626);
    if (button == null) {
      AppMethodBeat.o(18626);
      return;
    }
    button.setChecked(checked);
    AppMethodBeat.o(18626);
  }

  public static void setEditSelection(EditText text, int start) {
    AppMethodBeat.i(18613);
    if (text == null) {
      AppMethodBeat.o(18613);
      return;
    }
    // start must lie within the current text length, since EditText.setSelection throws
    // IndexOutOfBoundsException otherwise.
    text.setSelection(start);
    AppMethodBeat.o(18613);
  }

  public static void setEditText(@NonNull EditText text, Number number) {
    AppMethodBeat.i(18610);
    // isMust is true, so a null number leaves the field unchanged instead of clearing it;
    // otherwise the String.valueOf form is written and the cursor moved to the end.
    setEditText(text, number == null ? null : String.valueOf(number),
        true, true, true);
    AppMethodBeat.o(18610);
  }

  /**
   * 只允许输入中文和英文字母
   */
  public static void setEditTextFiltersChieseAndEnglish(@NonNull EditText editText) {
    AppMethodBeat.i(18595);
    if (editText == null) {
      AppMethodBeat.o(18595);
      return;
    }
    // A deletion (end <= start) or an inserted piece made only of CJK ideographs and Latin letters
    // is accepted by returning source. Otherwise the edit is blocked: into an empty field "" is
    // inserted, elsewhere the replaced range of dest is put back, so typing "1" after "ab" inserts
    // "" and replacing a selected "b" with "1" keeps "b". The whole piece must match, so pasting
    // "ab1" is rejected entirely.
    InputFilter inp = (source, start, end, dest, dstart, dend) -> end <= start || MatcherUtils.matches("^[\\u4e00-\\u9fa5a-zA-Z]+$", source == null ? "" : source.toString().substring(start, end)) ? source
        : (dest == null ? 0 : dest.length()) == 0 ? "" : dest.toString().substring(dstart, dend);
    // setFilters replaces the whole filter array, so any filters set earlier on the field, such as
    // a length limit, are dropped.
    editText.setFilters(new InputFilter[]{inp});
    AppMethodBeat.o(18595);
  }

  /**
   * 设置TextView能否被点击
   */
  public static void setEnabled(TextView v, boolean enabled) {
    AppMethodBeat.i(18632);
    if (v == null) {
      AppMethodBeat.o(18632);
      return;
    }
    v.setEnabled(enabled);
    AppMethodBeat.o(18632);
  }

  public static void setEnabled(View view, boolean enabled) {
    AppMethodBeat.i(18633);
    if (view == null) {
      AppMethodBeat.o(18633);
      return;
    }
    view.setEnabled(enabled);
    AppMethodBeat.o(18633);
  }

  public static void setHint(TextView view, @StringRes int resId) {
    AppMethodBeat.i(18615);
    // A resId of -1 means no hint and leaves the current hint in place.
    if (view == null || resId == -1) {
      AppMethodBeat.o(18615);
      return;
    }
    view.setHint(resId);
    AppMethodBeat.o(18615);
  }

  public static void setImageBitmap(ImageView view, Bitmap bm) {
    AppMethodBeat.i(18619);
    if (view == null) {
      AppMethodBeat.o(18619);
      return;
    }
    view.setImageBitmap(bm);
    AppMethodBeat.o(18619);
  }

  public static void setImageDrawable(ImageView view, @Nullable Drawable drawable) {
    AppMethodBeat.i(18618);
    if (view == null) {
      AppMethodBeat.o(18618);
      return;
    }
    view.setImageDrawable(drawable);
    AppMethodBeat.o(18618);
  }

  public static void setImageResource(ImageView view, @DrawableRes int resId) {
    AppMethodBeat.i(18617);
    if (view == null) {
      AppMethodBeat.o(18617);
      return;
    }
    view.setImageResource(resId);
    AppMethodBeat.o(18617);
  }

  public static void setOnCheckedChangeListener(CompoundButton button,
                                                @Nullable CompoundButton.OnCheckedChangeListener listener) {
    AppMethodBeat.i(18627);
    if (button == null) {
      AppMethodBeat.o(18627);
      return;
    }
    button.setOnCheckedChangeListener(listener);
    AppMethodBeat.o(18627);
  }

  public static void setOnClickListener(View view, @Nullable View.OnClickListener l) {
    AppMethodBeat.i(18622);
    if (view == null) {
      AppMethodBeat.o(18622);
      return;
    }
    view.setOnClickListener(l);
    AppMethodBeat.o(18622);
  }

  public static void setOnLongClickListener(View view, @Nullable View.OnLongClickListener l) {
    AppMethodBeat.i(18623);
    if (view == null) {
      AppMethodBeat.o(18623);
      return;
    }
    view.setOnLongClickListener(l);
    AppMethodBeat.o(18623);
  }

  public static void setSelected(View view, boolean selected) {
    AppMethodBeat.i(18624);
    if (view != null) {
      view.setSelected(selected);
    }
    AppMethodBeat.o(18624);
  }

  public static void setTag(View view, Object tag) {
    AppMethodBeat.i(18609);
    if (view != null) {
      view.setTag(tag);
    }
    AppMethodBeat.o(18609);
  }

  /**
   * 通过字符串资源id设置文本
   */
  public static void setText(TextView view, @StringRes int resId) {
    AppMethodBeat.i(18602);
    if (view == null || resId == -1) {
      AppMethodBeat.o(18602);
      return;
    }
    // A resId of -1 leaves the current text untouched; other ids are looked up through
    // ResourceUtils with the view's context.
    view.setText(ResourceUtils.getString(view.getContext(), resId));
    AppMethodBeat.o(18602);
  }

  public static void setTextColor(TextView view, @ColorInt int color) {
    AppMethodBeat.i(18621);
    if (view == null) {
      AppMethodBeat.o(18621);
      return;
    }
    view.setTextColor(color);
    AppMethodBeat.o(18621);
  }

  public static void setTextColorRes(TextView view, @ColorRes int resId) {
    AppMethodBeat.i(18620);
    if (view == null) {
      AppMethodBeat.o(18620);
      return;
    }
    // The color id is resolved against the view's context and then passed to setTextColor, which
    // applies the null check again.
    setTextColor(view, ContextCompat.getColor(view.getContext(), resId));
    AppMethodBeat.o(18620);
  }

  public static void setVisibility(View view, boolean visible) {
    AppMethodBeat.i(18583);
    // false maps to GONE, which also frees the view's layout space; setVisibility2 uses INVISIBLE
    // to keep that space.
    setVisibility(view, visible ? View.VISIBLE : View.GONE);
    AppMethodBeat.o(18583);
  }

  public static void setVisibility2(View view, boolean visible) {
    AppMethodBeat.i(18584);
    setVisibility(view, visible ? View.VISIBLE : View.INVISIBLE);
    AppMethodBeat.o(18584);
  }

  public static void showViewFromFadeInShort(View view) {
    AppMethodBeat.i(18641);
    // Views already VISIBLE are left alone, so repeated calls do not replay the fade, and a null
    // view does nothing.
    if (view != null && view.getVisibility() != View.VISIBLE) {
      view.setVisibility(View.VISIBLE);
      view.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.menu_fade_in_short));
      AppMethodBeat.o(18641);
      return;
    }
    AppMethodBeat.o(18641);
  }

  /**
   * autoAdd=ture时，如果 view 已存在,不会重复添加
   */
  public static boolean addView(ViewGroup parent, View view, boolean autoAdd) {
    AppMethodBeat.i(18599);
    if (parent == null || view == null) {
      AppMethodBeat.o(18599);
      return false;
    }
    try {
      // Without autoAdd the view is added directly; adding a view that already has a parent throws
      // IllegalStateException, which the catch turns into false.
      if (!autoAdd) {
        parent.addView(view);
        AppMethodBeat.o(18599);
        return true;
      }
      // An existing child yields false, the same result as a failed add.
      if (containView(parent, view)) {  //如果判断已有view则不添加,避免重复添加问题
        AppMethodBeat.o(18599);
        return false;
      }
      parent.addView(view);
    } catch (Exception e) {
      Logger.d(e);
      AppMethodBeat.o(18599);
      return false;
    }
    AppMethodBeat.o(18599);
    return true;
  }

  /**
   * 对EditView的selection设置
   */
  public static void setEditSelection(EditText text) {
    AppMethodBeat.i(18614);
    if (text == null || text.getText() == null) {
      AppMethodBeat.o(18614);
      return;
    }
    // Puts the cursor after the last character of the current text.
    text.setSelection(text.getText().length());
    AppMethodBeat.o(18614);
  }

  /**
   * 设置默认不可修改 且强制不将null展示为null字符串 同时恢复selection
   */
  public static void setEditText(@NonNull EditText text, String value) {
    AppMethodBeat.i(18611);
    setEditText(text, value, true, true, true);
    AppMethodBeat.o(18611);
  }

  public static void setSelected(ImageView view, boolean selected) {
    AppMethodBeat.i(18625);
    if (view != null) view.setSelected(selected);
    AppMethodBeat.o(18625);
  }

  public static void setVisibility(View view, @Visibility int visibility) {
    AppMethodBeat.i(18585);
    // Setting the value it already has is skipped, so no repeated setVisibility call reaches the
    // view; a null view does nothing.
    if (view == null || view.getVisibility() == visibility) {
      AppMethodBeat.o(18585);
      return;
    }
    view.setVisibility(visibility);
    AppMethodBeat.o(18585);
  }

  /**
   * 统一设置多个textView
   */
  public static void setText(@StringRes int res, TextView... views) {
    AppMethodBeat.i(18603);
    if (views == null || views.length <= 0) {
      AppMethodBeat.o(18603);
      return;
    }
    // Each element goes through setText(TextView, int), so null entries and a resId of -1 are
    // skipped per view.
    Stream.of(views).forEach(v -> {
      setText(v, res);
    });
    AppMethodBeat.o(18603);
  }

  public static View inflate(@NonNull LayoutInflater inflater, @LayoutRes int resource, @Nullable ViewGroup root, boolean attachToRoot) {
    AppMethodBeat.i(18638);
    View view;
    try {
      // Takes an inflater the caller already holds instead of building one from a Context;
      // failures are still logged and give null.
      view = inflater.inflate(resource, root, attachToRoot);
    } catch (Exception e) {
      Logger.d(e);
      view = null;
    }
    AppMethodBeat.o(18638);
    return view;
  }

  /**
   * isMust为true且文本为null时，不修改原有内容
   */
  public static void setEditText(EditText text, CharSequence editText,
                                 boolean isMust, boolean forceString, boolean magnetic) {
    AppMethodBeat.i(18612);
    if (text == null) {
      AppMethodBeat.o(18612);
      return;
    }
    // With isMust a null text is a no-op that leaves the field untouched; without it null is
    // passed on.
    if (isMust && editText == null) {
      AppMethodBeat.o(18612);
      return;
    }
    // forceString routes the text through StringUtils.changeNullOrWhiteSpace before setting it;
    // otherwise it is set as given.
    text.setText(forceString ? StringUtils.changeNullOrWhiteSpace(editText) : editText);
    // Runs after setText so the cursor lands after the new text; here magnetic controls the
    // cursor, whereas in setText(TextView, CharSequence, boolean, boolean) the same name controls
    // changeNullOrWhiteSpace.
    if (magnetic && text.getText() != null) { //自动选择最后一位
      text.setSelection(text.getText().length());
    }
    AppMethodBeat.o(18612);
  }

  public static void setVisibility(boolean visible, View... views) {
    AppMethodBeat.i(18586);
    if (views == null || views.length <= 0) {
      AppMethodBeat.o(18586);
      return;
    }
    // Null entries are skipped by setVisibility(View, int); false hides with GONE, not INVISIBLE.
    Stream.of(views).forEach(v -> setVisibility(v, visible ? View.VISIBLE : View.GONE));
    AppMethodBeat.o(18586);
  }

  public static View inflate(@NonNull LayoutInflater inflater, @LayoutRes int resource,
                             @Nullable ViewGroup root, boolean attachToRoot,
                             @IdRes int resource_view_id) {
    AppMethodBeat.i(18639);
    View view;
    try {
      view = inflater.inflate(resource, root, attachToRoot);
    } catch (Exception e) {
      Logger.d(e);
      view = null;
    }
    if (view == null) {
      AppMethodBeat.o(18639);
      return null;
    }
    // When root is non-null and attachToRoot is true, inflate returns root, so the id is given to
    // root rather than to the inflated layout.
    view.setId(resource_view_id);
    AppMethodBeat.o(18639);
    return view;
  }

  public static void setText(CharSequence editText, TextView... views) {
    AppMethodBeat.i(18604);
    if (views == null || views.length <= 0) {
      AppMethodBeat.o(18604);
      return;
    }
    // Each view gets the text through setText(TextView, CharSequence), so a null text is passed on
    // rather than skipped.
    Stream.of(views).forEach(v -> setText(v, editText));
    AppMethodBeat.o(18604);
  }

  public static void setText(TextView view, CharSequence editText) {
    AppMethodBeat.i(18605);
    // isMust and magnetic are both false: null is set as given and no StringUtils conversion
    // happens.
    setText(view, editText, false, false);
    AppMethodBeat.o(18605);
  }

  @SuppressWarnings("ConstantConditions")
  public static View inflate(Context context, @LayoutRes int layoutRes,
                             @Nullable ViewGroup root, boolean attachToRoot,
                             @IdRes int resourceViewId) {
    AppMethodBeat.i(18640);
    View view;
    try {
      view = LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot);
    } catch (Exception e) {
      Logger.d(e);
      view = null;
    }
    if (view == null) {
      AppMethodBeat.o(18640);
      return null;
    }
    // Same id rule as the LayoutInflater overload: with a non-null root and attachToRoot true the
    // id lands on root.
    view.setId(resourceViewId);
    AppMethodBeat.o(18640);
    return view;
  }

  /**
   * 设置文本，visibilityOfGone为true时根据文本是否为空显示或隐藏view
   */
  public static void setText(TextView view, CharSequence editText, boolean visibilityOfGone) {
    AppMethodBeat.i(18606);
    setText(view, editText);
    if (visibilityOfGone) {
      // The text is set first, then the view is shown when StringUtils.isNullOrWhiteSpace is false
      // and set GONE when it is true; with visibilityOfGone false the visibility is left alone.
      setVisibility(view, !StringUtils.isNullOrWhiteSpace(editText));
    }
    AppMethodBeat.o(18606);
  }

  public static void setText(@NonNull TextView view, Number number) {
    AppMethodBeat.i(18607);
    // A null number is passed as null with isMust false, so the text is replaced rather than kept;
    // other numbers go through String.valueOf and then NumberUtils.redundanceZero.
    setText(view, number == null ? null : NumberUtils.redundanceZero(String.valueOf(number)),
        false, false);
    AppMethodBeat.o(18607);
  }

  /**
   * isMust为true且文本为null时，不修改原有内容
   */
  public static void setText(TextView view, CharSequence editText,
                             boolean isMust, boolean magnetic) {
    AppMethodBeat.i(18608);
    if (view == null) {
      AppMethodBeat.o(18608);
      return;
    }
    if (isMust && editText == null) {
      AppMethodBeat.o(18608);
      return;
    }
    // Here magnetic decides whether StringUtils.changeNullOrWhiteSpace is applied; it does not
    // touch the selection.
    view.setText(magnetic ? StringUtils.changeNullOrWhiteSpace(editText) : editText);
    AppMethodBeat.o(18608);
  }

  // Limits int parameters and return values marked @Visibility to these three View constants;
  // SOURCE retention means the check exists only for lint and IDE checks, not at run time.
  @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Visibility {
  }
}
