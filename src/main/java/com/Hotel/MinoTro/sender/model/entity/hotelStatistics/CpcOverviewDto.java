/*
 * Serializable holder for a CPC account balance as a BigDecimal.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

public class CpcOverviewDto implements Serializable {
    public BigDecimal accountBalance;
}
