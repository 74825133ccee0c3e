/*
 * Serializable base for most chat events, whose only shared state is a success flag that starts as
 * true.
 */
package com.chat.model.even;

import java.io.Serializable;

/**
 * @Description: baseevent
 */
public class EbkChatBaseEvent implements Serializable {

    private static final long serialVersionUID = 685720062345149419L;

    public boolean success = true;
}
