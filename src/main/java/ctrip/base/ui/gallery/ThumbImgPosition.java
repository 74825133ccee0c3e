package ctrip.base.ui.gallery;

import java.io.Serializable;

/**
 * Where an image's thumbnail is on screen (the gallery opens from and closes to it): its left/top corner
 * and size, and the size of the picture shown in it.
 */
public class ThumbImgPosition implements Serializable {
    public int leftX;
    public int leftY;
    public int widght;
    public int height;
    public int relwidght;
    public int relHeight;
}
