/*
 * Runs after a fragment's exit animation ends: if val$b still has an animating-away marker, clears
 * it and moves the fragment to its post-animation state.
 */
package androidx.fragment.app;

public class FragmentManagerImpl$3$1 implements Runnable {
    final FragmentManagerImpl$3 this$1;

    FragmentManagerImpl$3$1(FragmentManagerImpl$3 listener) {
        this.this$1 = listener;
    }

    @Override
    public void run() {
        if (this$1.val$b.getAnimatingAway() != null) {
            this$1.val$b.setAnimatingAway(null);
            this$1.this$0.moveToState(this$1.val$b, this$1.val$b.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
