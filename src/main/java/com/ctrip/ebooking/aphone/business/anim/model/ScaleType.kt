package com.ctrip.ebooking.aphone.business.anim.model

/**
 * How a video is placed in its view: Fit shows the whole frame (with blank margins), Fill fills the
 * view and crops what overflows; the side names where the kept content stays.
 */
enum class ScaleType {
    /**
     * Order matters: DataSource maps stored ints to these by ordinal, so reordering changes what
     * stored values mean.
     */
    ScaleAspectFitCenter,
    ScaleAspectFill,
    TopFill,
    BottomFill,
    LeftFill,
    RightFill,
    TopFit,
    BottomFit,
    LeftFit,
    RightFit
}
