/*
 * Request body with no fields of its own; it carries only what EbkBaseRequest holds.
 */
package com.Hotel.MinoTro.sender.model.request;

public class SetPictureAuthRequestType extends EbkBaseRequest{

}
