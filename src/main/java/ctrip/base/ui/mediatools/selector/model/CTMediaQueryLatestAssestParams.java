package ctrip.base.ui.mediatools.selector.model;

/**
 * 查询最新图片的参数：latestDuration 为往前查询的时长（秒）
 */
public class CTMediaQueryLatestAssestParams {
    /**
     * Seconds back from now; e.g. 60 asks for media of the last minute.
     */
    public float latestDuration;
}
