/*
 * Listens for the end of a fragment's animation and posts a FragmentManagerImpl$3$1 to the
 * container val$a, so the state change runs later on that view's message queue. The start and
 * repeat callbacks do nothing.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class FragmentManagerImpl$3 implements Animation.AnimationListener {
    final FragmentManagerImpl this$0;
    final Fragment val$b;
    final ViewGroup val$a;

    FragmentManagerImpl$3(FragmentManagerImpl manager, ViewGroup container, Fragment fragment) {
        this.this$0 = manager;
        this.val$a = container;
        this.val$b = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the state move until after this callback returns; FragmentManagerImpl$3$1
        // then rechecks the animating-away marker, so a move already made by other code is not
        // repeated.
        val$a.post(new FragmentManagerImpl$3$1(this));
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
