package com.minotro.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.common.R;

/**
 * The screens' title bar (id ebkTitleBar): a back button, a title with an optional subtitle and a menu on the right,
 * laid out by R.layout.ebk_common_title_bar. The back button finishes the hosting activity unless a screen sets its
 * own listener.
 */
public class EBKTitleBarView extends FrameLayout {

    /**
     * The title is read from the android namespace, so a layout can set it with android:title or
     * android:text.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Mode showing only the back button and the title (the menu is hidden).
     */
    public final int MODE_BACK_TITLE = 1;

    /**
     * Color theme: white bar, dark text and a black back arrow.
     */
    private static final int THEME_WHITE = 1;

    /**
     * This stays 0 until setTitleBarMode is called.
     */
    private int titleBarMode;
    private CharSequence titleFromAttribute;

    private View titleBarBackView;
    private ImageView backButton;
    private TextView backTextView;
    private View titleBarTitleView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private View titleBarMenuView;
    private ImageView menuButton;
    private TextView menuTextView;

    public EBKTitleBarView(Context context) {
        this(context, null);
    }

    public EBKTitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBKTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this bar and the lookups
        // below find them. A lookup returns null when the layout lacks that id, which is why every
        // use below checks for null.
        LayoutInflater.from(context).inflate(R.layout.ebk_common_title_bar, this, true);
        titleBarBackView = findViewById(R.id.titleBarBackView);
        backButton = findViewById(R.id.titleBarBackBtn);
        backTextView = findViewById(R.id.titleBarBackTv);
        titleBarTitleView = findViewById(R.id.titleBarTitleView);
        titleTextView = findViewById(R.id.titleBarTitleTv);
        subtitleTextView = findViewById(R.id.titleBarSubtitleTv);
        titleBarMenuView = findViewById(R.id.titleBarMenuView);
        menuButton = findViewById(R.id.titleBarMenuBtn);
        menuTextView = findViewById(R.id.titleBarMenuTv);

        if (attrs != null) {
            // A resource reference is preferred over a literal value, and title is preferred over
            // text.
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "title", 0);
            if (titleRes == 0) {
                titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            }
            if (titleRes != 0) {
                // getText keeps the styling of the string resource.
                titleFromAttribute = context.getText(titleRes);
            } else {
                // With no resource reference, the literal title or text is used. It is null when
                // neither is set.
                String title = attrs.getAttributeValue(ANDROID_NS, "title");
                if (title == null) {
                    title = attrs.getAttributeValue(ANDROID_NS, "text");
                }
                titleFromAttribute = title;
            }
        }
        // Without a title attribute, the title view keeps the text from the layout.
        if (titleFromAttribute != null) {
            setTitle(titleFromAttribute);
        }

        // The default back action asks the hosting activity to handle back. It does nothing when
        // the context is not an Activity itself.
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                if (ctx instanceof Activity) {
                    ((Activity) ctx).onBackPressed();
                }
            }
        };
        // Both the back area and the button get the listener, so a tap on either one goes back.
        if (titleBarBackView != null) {
            titleBarBackView.setOnClickListener(back);
        }
        if (backButton != null) {
            backButton.setOnClickListener(back);
        }
    }

    /**
     * The title given in the layout (android:title or android:text), or null.
     */
    public String getTitleFromAttribute() {
        return titleFromAttribute == null ? null : titleFromAttribute.toString();
    }

    public void setTitle(CharSequence title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public int getTitleBarMode() {
        return titleBarMode;
    }

    /**
     * Only MODE_BACK_TITLE changes visibility; any other mode is just stored.
     */
    public void setTitleBarMode(int mode) {
        titleBarMode = mode;
        if (mode == MODE_BACK_TITLE) {
            setVisible(titleBarBackView, true);
            setVisible(titleBarTitleView, true);
            setVisible(titleBarMenuView, false);
            // The menu button and menu text are hidden along with the menu area. A later
            // setMenuImage or setMenuText shows only the one it sets.
            setVisible(menuButton, false);
            setVisible(menuTextView, false);
        }
    }

    /**
     * Shows only the title: the back button and the menu are hidden.
     */
    public void setShowOnlyTitle() {
        setVisible(titleBarBackView, false);
        setVisible(titleBarTitleView, true);
        setVisible(titleBarMenuView, false);
        setVisible(menuButton, false);
        setVisible(menuTextView, false);
    }

    /**
     * Colors the bar for a theme (THEME_WHITE: white bar, dark text; otherwise the blue bar with white text) and sets
     * the title; the activity's status bar takes the bar's color.
     */
    public void setColorThemeModel(int themeModel, Activity activity, CharSequence title) {
        Context context = getContext();
        // Any theme value other than THEME_WHITE gets the blue bar.
        boolean white = themeModel == THEME_WHITE;
        int barColor = ContextCompat.getColor(context, white ? R.color.white : R.color.main_blue);
        int textColor = ContextCompat.getColor(context, white ? R.color.black_333 : R.color.white);
        setBackgroundColor(barColor);
        if (backButton != null) {
            backButton.setImageResource(white ? R.drawable.common_btn_black_back : R.drawable.common_btn_white_back);
        }
        for (TextView tv : new TextView[]{backTextView, titleTextView, subtitleTextView, menuTextView}) {
            if (tv != null) {
                tv.setTextColor(textColor);
            }
        }
        // The status bar takes the same color as the bar.
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(barColor);
        }
        // A null title clears the title text.
        setTitle(title);
    }

    public View getTitleBarBackView() {
        return titleBarBackView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getTitleBarMenuView() {
        return titleBarMenuView;
    }

    public TextView getMenuTextView() {
        return menuTextView;
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public View getTitleBarTitleView() {
        return titleBarTitleView;
    }

    /**
     * Shows the menu as the given image (and the menu area with it), or hides both.
     */
    public void setMenuImage(int resId, boolean show) {
        if (menuButton != null) {
            menuButton.setImageResource(resId);
        }
        // With show false, the image is still set, but the button and the area are hidden.
        setVisible(menuButton, show);
        setVisible(titleBarMenuView, show);
    }

    /**
     * Shows the menu as the given text (and the menu area with it).
     */
    public void setMenuText(int resId) {
        if (menuTextView != null) {
            menuTextView.setText(resId);
        }
        // The menu image button keeps its current visibility.
        setVisible(menuTextView, true);
        setVisible(titleBarMenuView, true);
    }

    /**
     * "Cancel" in place of the back button (it closes the activity) and "Done" as the menu text.
     */
    public void setCancelDoneModel(Activity activity) {
        // The back arrow is hidden, and the text "Cancel" takes its place.
        setVisible(backButton, false);
        if (backTextView != null) {
            backTextView.setText(R.string.cancel);
        }
        setVisible(backTextView, true);
        setVisible(titleBarBackView, true);
        if (titleBarBackView != null && activity != null) {
            // This replaces the default back listener on the area only; the hidden back button
            // keeps it. With a null activity, the area keeps the default back action.
            titleBarBackView.setOnClickListener(v -> activity.finish());
        }
        setMenuText(R.string.done);
    }

    /**
     * GONE rather than INVISIBLE, so hidden parts give up their space in the bar.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
