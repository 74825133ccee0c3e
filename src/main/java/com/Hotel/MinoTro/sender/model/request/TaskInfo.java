package com.Hotel.MinoTro.sender.model.request;

import java.io.Serializable;

/**
 * The price task a room price change belongs to (from the room type's TaskPriceInfo).
 */
public class TaskInfo implements Serializable {
    /**
     * Setters only: Java code can set these but not read them back, and unset ones stay 0.
     */
    private int step;
    private int taskId;
    private int version;

    public void setStep(int step) {
        this.step = step;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
