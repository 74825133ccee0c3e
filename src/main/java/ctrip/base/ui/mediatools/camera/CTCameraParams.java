package ctrip.base.ui.mediatools.camera;

/**
 * 相机组件的参数（CRN 的 crnParamData）；相机组件目前不读取任何参数
 */
public class CTCameraParams {
}
