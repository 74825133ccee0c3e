/*
 * A plain holder for an evaluation task's id, step and version, with no behaviour.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

public class OrderEvaluationTaskInfo {
    public long taskId;
    public int step;
    public int version;
}
