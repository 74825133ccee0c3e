/*
 * Request body pairing a form ID with the new receiver value.
 */
package com.Hotel.MinoTro.sender.model;

public class UpdateReceiverRequestType {
    public long formId;
    public String receiver;
}
