/*
 * Animates RadarData series drawn by a RadarView. For a zoom, the original values are copied
 * first. Each frame then writes original × fraction into the data's own values list and
 * invalidates the view, which redraws from that changed list. One animator per data object is kept
 * in a map, and its entry is removed when it ends. Only ZOOM has a case, so ROTATE does nothing.
 */
package com.ctrip.ebk.ui.radarview.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ctrip.ebk.ui.radarview.RadarData;
import com.ctrip.ebk.ui.radarview.RadarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnimeUtil {
    public enum AnimeType {
        ZOOM,ROTATE
    }
    /**
     * Held weakly so a running animator does not keep the view reachable.
     */
    private WeakReference<RadarView> viewRef;
    /**
     * RadarData does not override equals or hashCode, so entries are keyed by object identity.
     */
    private HashMap<RadarData, ValueAnimator> animators;

    public AnimeUtil(RadarView view){
        viewRef=new WeakReference<RadarView>(view);
        animators=new HashMap<>();
    }

    private void animateZoom(int time,RadarData data){
        final ValueAnimator zoomAnime =ValueAnimator.ofFloat(0f,1f);
        ValueAnimator running=animators.get(data);
        if(running!=null&&running.isStarted()){
            // end() jumps the old animator to fraction 1, which puts the full values back before
            // the copy below is taken. Without it the copy would capture values that were already
            // scaled down. Its end listener also removes the old map entry.
            running.end();
        }
        List<Float> values=data.getValues();
        // With an original value of 4.0 at fraction 0.25, the shared list holds 1.0 for that
        // frame.
        final List<Float> oriValues=new ArrayList<Float>(values);
        zoomAnime.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RadarView mView=viewRef.get();
                // Once the view is gone, the animation is cancelled so no more frames are computed.
                if(mView==null){//the view has been destroyed
                    zoomAnime.cancel();
                    return;
                }
                float curV= Float.parseFloat(animation.getAnimatedValue().toString());
                for(int i=0;i<values.size();++i){
                    values.set(i,oriValues.get(i)*curV);
                }
                mView.invalidate();
            }
        });
        zoomAnime.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(data);
            }
        });
        zoomAnime.setDuration(time).start();
        // Restarting the same data ends the old animator first, then replaces the map entry.
        animators.put(data,zoomAnime);
    }

    public void animate(AnimeType type,int time,RadarData data){
        switch (type){
            case ZOOM:
                animateZoom(time,data);
                break;
        }
    }

    /**
     * Returns true on the first started animator it finds, and false when the map is empty.
     */
    public boolean isAnyAnimating(){
        boolean res=false;
        for(ValueAnimator a:animators.values()){
            res=a.isStarted();
            if(res)
                break;
        }
        return res;
    }

    public boolean isDataAnimating(RadarData data){
        ValueAnimator anime=animators.get(data);
        return anime!=null&&anime.isStarted();
    }
}
