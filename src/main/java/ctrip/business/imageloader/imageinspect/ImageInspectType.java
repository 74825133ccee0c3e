/*
 * Kinds of inspection finding; a bean starts at NONE.
 */
package ctrip.business.imageloader.imageinspect;

import com.meituan.robust.ChangeQuickRedirect;

public enum ImageInspectType {
    NONE,
    AREA,
    WIDTH,
    HEIGHT;
    
    public static ChangeQuickRedirect changeQuickRedirect;
}
