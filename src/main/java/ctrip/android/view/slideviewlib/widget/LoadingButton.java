/*
 * Builds a submit button that shows either its label or a spinner in the same spot. The
 * constructors chain down to the three-argument form, which inflates the layout and looks up both
 * children. setShowText and setChange depend on that step having run. setChange swaps which child
 * is shown, so calling it twice restores the label.
 */
package ctrip.android.view.slideviewlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.view.slideviewlib.R;

public class LoadingButton extends FrameLayout {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    private TextView tv_submit;
    private ProgressBar progressBar;

    /**
     * Inflates with attachToRoot true, so the returned view is this FrameLayout and the lookups
     * search its new children. A patch that reports isSupported skips this step and leaves both
     * fields null.
     */
    private void init(Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29930, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.loadingbutton, this, true);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    /**
     * Showing the spinner also hides the label, and the label is shown whenever it is not VISIBLE.
     */
    public void setChange(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29932, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the label's state is read: a label that is INVISIBLE or GONE counts as hidden, and
        // the next call makes it visible.
        if(tv_submit.getVisibility()==VISIBLE){
            tv_submit.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        }else{
            progressBar.setVisibility(INVISIBLE);
            tv_submit.setVisibility(VISIBLE);
        }
    }

    public void setShowText(String showText){
        if (PatchProxy.proxy(new Object[]{showText}, this, changeQuickRedirect, false, 29931, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        tv_submit.setText(showText);
    }

    public LoadingButton(@NonNull Context context) {
        this(context, null);
    }

    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, so each LoadingButton gets its inflated children before
     * any setter can run.
     */
    public LoadingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }
}
