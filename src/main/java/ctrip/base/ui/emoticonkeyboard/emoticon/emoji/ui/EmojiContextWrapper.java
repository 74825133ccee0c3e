package ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

/**
 * The context of the input panel dialog: wraps the page's activity, knows the dialog's window
 * once attached, and keeps the one pending "dismiss the picture guide" action of the panel.
 */
public class EmojiContextWrapper extends ContextWrapper {
    private final Activity activity;
    private Window window;
    private Runnable guideDismissRunnable;

    public EmojiContextWrapper(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The wrapper a view lives in, looked up through the chain of its context's base contexts;
     * null when the view is not inside an input panel.
     */
    public static EmojiContextWrapper getEmojiContextWrapper(View view) {
        Context context = view.getContext();
        // Walks base contexts until one is not a wrapper, so a wrapper nested inside other
        // wrappers is still found.
        while (context instanceof ContextWrapper) {
            if (context instanceof EmojiContextWrapper) {
                return (EmojiContextWrapper) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void attach(Window window) {
        // getWindow answers null until this is called.
        this.window = window;
    }

    public Window getWindow() {
        return window;
    }

    public void setGuideDismissRunnable(Runnable runnable) {
        this.guideDismissRunnable = runnable;
    }

    /**
     * Runs the pending dismiss action once and forgets it.
     */
    public void runGuideDismissRunnable() {
        Runnable runnable = guideDismissRunnable;
        // Cleared before running, so the action runs once even if it triggers this method again or
        // sets a new one.
        guideDismissRunnable = null;
        if (runnable != null) {
            runnable.run();
        }
    }
}
