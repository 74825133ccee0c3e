package com.Hotel.MinoTro.sender.model.entity.settlement;

/**
 * Check-in state of a quick-pay order. The app reads no value of it, so it names none; an unknown
 * value reads as null.
 */
public enum CheckInStatusEnum {
}
