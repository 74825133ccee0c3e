package ctrip.base.ui.base.network.exception

/**
 * A failed component service call and why: the HTTP framework failed, the service answered data that could not be
 * used, or it answered none.
 */
class ComponentHttpException @JvmOverloads constructor(
    val type: ExceptionType,
    cause: Throwable? = null
) : Exception(type.name, cause) {

    /**
     * The constant's name becomes the exception message, so renaming a constant changes what is
     * logged.
     */
    enum class ExceptionType {
        FRAMEWORK_EXCEPTION,
        SERVICE_DATA_EXCEPTION,
        NULL_DATA
    }
}
