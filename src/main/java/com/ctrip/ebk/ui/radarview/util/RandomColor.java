package com.ctrip.ebk.ui.radarview.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 一组内不出现重复的随机颜色
 * 不适合类颜色数量过多或无限扩展的情况
 */
public class RandomColor {
    /**
     * Each palette color maps to how many times it has been handed out.
     */
    private HashMap<Integer, Integer> colorCache;

    private HashMap<Integer, Integer> colorCounts;

    public RandomColor() {
        colorCache = new HashMap<>();
        colorCounts = new HashMap<Integer, Integer>();
        colorCounts.put(0xFFE84E40, 0);
        colorCounts.put(0xFFAB47BC, 0);
        colorCounts.put(0xFF7E57C2, 0);
        colorCounts.put(0xFF738FFE, 0);
        colorCounts.put(0xFF29B6F6, 0);
        colorCounts.put(0xFF26C6DA, 0);
        colorCounts.put(0xFF9CCC65, 0);
        colorCounts.put(0xFFD4E157, 0);
        colorCounts.put(0xFFFFCA28, 0);
        colorCounts.put(0xFFFF7043, 0);
        colorCounts.put(0xFF8D6E63, 0);
    }

    public int nextColor(){
        ArrayList<Integer> keys=new ArrayList<Integer>(colorCounts.keySet());
        int i=0,minCount=0,index=0,tIndex=-1;
        do{
            index=new Random().nextInt(keys.size());
            tIndex=keys.get(index);
            ++i;
            // After more tries than there are colors, the accepted count goes up by one each extra
            // try; the loop stops only when a color with at most that count is drawn.
            if(i>keys.size())
                ++minCount;
        }while(colorCounts.get(tIndex)>minCount);
        // Counting the pick makes colors repeat only after every color has been used equally
        // often.
        colorCounts.put(tIndex,colorCounts.get(tIndex)+1);
        return tIndex;
    }
}
