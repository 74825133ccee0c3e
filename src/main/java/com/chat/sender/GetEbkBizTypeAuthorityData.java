package com.chat.sender;

import java.util.List;

/**
 * Response payload: a list of service authorities grouped by business type.
 */
public class GetEbkBizTypeAuthorityData {

    public List<ServiceAuthority> authority;
}
