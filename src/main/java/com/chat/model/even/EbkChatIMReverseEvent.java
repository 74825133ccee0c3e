/*
 * Event with no fields of its own, so only its type and the inherited success flag carry meaning.
 */
package com.chat.model.even;

public class EbkChatIMReverseEvent extends EbkChatBaseEvent{
}
