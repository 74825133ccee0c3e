/*
 * Holds the contact list returned for a contacts request, on top of the base response fields.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.ContactsDtoEntity;

import java.util.List;

/**
 *
 * 获取联系人信息响应信息
 */
public class FetchContactsResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -397249175235294305L;

    public List<ContactsDtoEntity> contacts;
}
