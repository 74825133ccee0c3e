package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

/**
 * One rule that affected a ranking (SeqDetailDto.effectRules). The app reads none of its fields.
 */
public class effectRuleDto implements Serializable {
}
