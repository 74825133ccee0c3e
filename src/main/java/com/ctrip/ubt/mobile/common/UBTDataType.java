package com.ctrip.ubt.mobile.common;

/**
 * The kinds of UBT message; a message carries its kind's ordinal as its type id.
 */
public enum UBTDataType {
    /**
     * A message's type id is the position here, so add new kinds only at the end.
     */
    m_pv,
    m_action,
    m_trace,
    m_metric,
    m_monitor,
    m_hybrid,
    m_malfunction,
    m_exposure
}
