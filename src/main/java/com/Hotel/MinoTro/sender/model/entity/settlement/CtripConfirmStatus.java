package com.Hotel.MinoTro.sender.model.entity.settlement;

/**
 * Confirmation state of a confirmed quick-pay order. The app reads no value of it, so it names
 * none; an unknown value reads as null.
 */
public enum CtripConfirmStatus {
}
