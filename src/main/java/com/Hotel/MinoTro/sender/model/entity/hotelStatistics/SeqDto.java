package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

/**
 * A hotel's ranking position before or after a simulated change (SimulateSeqItemDto). The app reads none of its fields.
 */
public class SeqDto implements Serializable {
}
