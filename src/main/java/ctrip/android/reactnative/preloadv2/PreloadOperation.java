package ctrip.android.reactnative.preloadv2;

/**
 * The steps of preparing an instance for a page (CRNInstanceManagerV2's operations).
 */
public enum PreloadOperation {
    PrepareCommonPackageOperation,
    CreateReactInstanceOperation,
    PrepareReactInstanceOperation,
    PrepareBusinessPackageOperation,
    PrepareBusinessCommonPackageOperation,
    LoadBusinessBundleOperation,
    EmitRenderMessageOperation,
    PreRenderReactOperation,
    SuccessCallbackOperation,
    ErrorCallbackOperation
}
