/*
 * Describes one promotion fee: gap amounts as text, a type code, a currency and a name, each
 * marked @Expose so expose-filtered Gson includes it.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PromotionFee implements Serializable {
    public @Expose
    String gapPrice;
    public @Expose
    String sellGapPrice;
    public @Expose
    int type;
    public @Expose
    String currency;
    public @Expose
    String name;
}
