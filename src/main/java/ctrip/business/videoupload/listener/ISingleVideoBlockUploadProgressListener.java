package ctrip.business.videoupload.listener;

/**
 * Progress of sending one block: the bytes written so far, the block's index, the block's size,
 * and whether the block is all written.
 */
public interface ISingleVideoBlockUploadProgressListener {
    /**
     * octetSize is one block's size, at most BLOCK_SIZE; the last block may be smaller.
     */
    void onProgress(long uploadedOctetsNum, long curBlockIndex, long octetSize, boolean done);
}
