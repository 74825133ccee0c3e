package com.android.common.utils.thread;

/**
 * The state of a piece of background work known by a tag.
 */
public enum ThreadStateEnum {
    /**
     * The constants are lower-case, so name() and valueOf() use these exact spellings.
     */
    running,
    cancel,
    finish
}
