package com.ctrip.ebk.ui.radarview.util;

import android.graphics.PointF;

public class RotateUtil {

    /**
     * 全圆周角(弧度)
     */
    public static final double TWO_PI = 2.0D * Math.PI;

    /**
     * 计算目标适应缩放的大小
     *
     * @param targetW      目标宽
     * @param targetH      目标高
     * @param maxTargetLen 适应后的最大宽或高（另一个数等比缩放）
     *
     * @return int[2]，0位为宽，1位为高
     */
    public static int[] computeScaledSize(int targetW, int targetH, float maxTargetLen) {
        int[] res = new int[2];
        int w, h;

        if (targetW > targetH) {
            // The longer side becomes maxTargetLen and the other scales with it. For example,
            // 400x200 with 100 gives 100x50; decimals are cut off.
            h = (int) (targetH / (targetW / maxTargetLen));
            w = (int) maxTargetLen;
        } else if (targetW < targetH) {
            w = (int) (targetW / (targetH / maxTargetLen));
            h = (int) maxTargetLen;
        } else {
            w = h = (int) maxTargetLen;
        }
        res[0] = w;
        res[1] = h;
        return res;
    }


    /**
     * calculates the interior angle between start & arm position using
     * circular coordinates.(弧度)
     * [origin is the circle center]
     *
     * @param start :
     *              PointF , start position.
     * @param arm   :
     *              PointF , arm position.
     *
     * @return double .
     */
    public static double angleBetween(PointF start, PointF arm) {
        float opp = arm.y - start.y;
        // x is reversed so the angle follows screen coordinates, where y grows downward.
        float adj = start.x - arm.x;
        // this is how we get the angle between start & arm
        return normalizeAngle(Math.atan(opp / adj));
    }

    /**
     * Normalizes the angle into [0, 2pi).
     */
    public static double normalizeAngle(double angle) {
        // Negative angles are pushed up by 2pi steps before the modulo, keeping the result in [0,
        // 2pi).
        while (angle < 0D) {
            angle += TWO_PI;
        }
        return angle % TWO_PI;
    }

    /**
     * returns a quadrant number based on the specified location.
     * <br>measuring from the given center.
     *
     * @param where  PointF.
     * @param center PointF.
     *
     * @return integer: values could be [1,2,3,4]. In case of errors,
     * -1 is returned.
     */
    public static int quadrantOf(PointF where, PointF center) {
        // Quadrants use y growing downward, so 1 is top right and 4 is bottom right; a point on
        // either axis gives -1.
        if (where.x > center.x) {
            if (where.y > center.y) {
                return 4;
            } else if (where.y < center.y) {
                return 1;
            }
        } else if (where.x < center.x) {
            if (where.y > center.y) {
                return 3;
            } else if (where.y < center.y) {
                return 2;
            }
        }

        return -1;
    }

    /**
     * calculates the difference between 2 angles on the circle's.
     * <br>quadrants specified.
     */
    public static double angleDifference(PointF from, PointF to, PointF center) {
        int fromQ = quadrantOf(from, center); //确定在原点周围的四个象限,旋转时垂直象限之间不能旋转
        int toQ = quadrantOf(to, center);
        double fromAngle = angleBetween(from, center);
        double toAngle = angleBetween(to, center);
        // Two points on axes both give -1 and are treated as being in the same quadrant.
        if (fromQ == toQ) {
            return fromAngle - toAngle;
        }
        // Moves between quadrants give 0, so no rotation happens.
        return 0D; //不能在象限间旋转
    }
}
