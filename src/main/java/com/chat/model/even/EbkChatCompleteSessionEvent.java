/*
 * Event with no data of its own, so only its type and the inherited success flag carry meaning.
 */
package com.chat.model.even;

public class EbkChatCompleteSessionEvent extends EbkChatBaseEvent {

}
