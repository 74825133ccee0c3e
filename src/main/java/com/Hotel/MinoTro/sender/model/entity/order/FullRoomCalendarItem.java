/*
 * Full-room calendar point in millisecond time, built directly or from a FullRoomCalendar whose
 * day string is parsed with the yyyy-MM-dd pattern.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.android.common.utils.time.TimeUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 功能：满房日历点
 */
public class FullRoomCalendarItem implements Serializable {
    private static final long serialVersionUID = -4572998156770534073L;

    /**
     * 日期
     */
    public long time;


    /**
     * 是否可关闭
     */
    public boolean canClose;

    /**
     * canClose defaults to true in every constructor that is not given it; time stays 0.
     */
    public FullRoomCalendarItem() {
        canClose = true;
    }

    public FullRoomCalendarItem(long timeStamp) {
        this(timeStamp, true);
    }

    public FullRoomCalendarItem(long timeStamp, boolean canClose) {
        this.time = timeStamp;
        this.canClose = canClose;
    }

    public FullRoomCalendarItem(FullRoomCalendar entity) {
        AppMethodBeat.i(2257);
        canClose = true;
        // A null entity leaves time at 0 and canClose true.
        if (entity != null) {
            canClose = entity.canClose;
            time = TimeUtils.toMilliseconds(entity.day, "yyyy-MM-dd");
        }
        AppMethodBeat.o(2257);
    }
}
