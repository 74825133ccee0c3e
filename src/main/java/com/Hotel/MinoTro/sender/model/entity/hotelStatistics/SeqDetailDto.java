/*
 * Holds parts of a sequence score: a list of effectRuleDto entries and several BigDecimal values,
 * all null until set.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SeqDetailDto implements Serializable {

    private static final long serialVersionUID = 4136579805569111828L;

    @Expose
    public List<effectRuleDto> effectRules;
    @Expose
    public BigDecimal dynamicScore;
    public BigDecimal staticScore;

    @Expose
    public BigDecimal availableRate;
    @Expose
    public BigDecimal rTCommission;


    // 排序分
    public BigDecimal score;
    // 分阶排名
    public BigDecimal sequenceScore;
}
