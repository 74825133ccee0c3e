/*
 * Sends one block; returning true makes CTApmReport delete its stored file.
 */
package com.ctrip.apm.lib.report;

import com.ctrip.apm.lib.core.block.BlockWithBaseInfo;

public interface OnBlockCallback {
    boolean onBlock(BlockWithBaseInfo block);
}
