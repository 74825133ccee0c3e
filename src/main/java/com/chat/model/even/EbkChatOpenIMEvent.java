/*
 * Marker event subclass with no fields or constructor of its own.
 */
package com.chat.model.even;

public class EbkChatOpenIMEvent extends EbkChatBaseEvent {
}
