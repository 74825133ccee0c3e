/*
 * Response that holds a single int count in its Data field.
 */
package com.ctrip.minotro.common.model;

public class GetUnAuditOrdersCountResult extends ApiResult {
    public int Data;
}
