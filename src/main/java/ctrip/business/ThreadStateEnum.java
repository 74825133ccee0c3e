package ctrip.business;

/**
 * The state of the thread of a business request, kept by its token.
 */
public enum ThreadStateEnum {
    /**
     * ThreadStateManager checks only cancel; finish is only stored.
     */
    cancel,
    finish
}
