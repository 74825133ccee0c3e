/*
 * Serializable head with a fixed serialVersionUID, so its serialized form stays compatible while
 * the fields are unchanged.
 */
package ctrip.android.minotro.chat.sender.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class RequestHeadType implements Serializable {
	private static final long serialVersionUID = 5573094006737319405L;
	public BigDecimal version;
	public String clientUniqueId;
}
