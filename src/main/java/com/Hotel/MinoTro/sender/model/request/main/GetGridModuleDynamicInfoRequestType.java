/*
 * Payload naming the grid modules whose dynamic info is wanted; the list stays null until a caller
 * assigns it.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.util.List;

public class GetGridModuleDynamicInfoRequestType extends EbkBaseRequest {
    public List<String> modules;
}
