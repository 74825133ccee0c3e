package ctrip.android.map.baidu;

/** Start and end of a marker's move animation. */
public interface MarkerAnimationExecuteListener {
    /**
     * For one move, onAnimationStart always comes before onAnimationFinish.
     */
    void onAnimationStart();

    void onAnimationFinish();
}
