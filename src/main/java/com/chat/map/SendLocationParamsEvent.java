package com.chat.map;

/**
 * Event that carries location parameters.
 */
public class SendLocationParamsEvent {
    public IMLocationParams params;

    public SendLocationParamsEvent(IMLocationParams params) {
        this.params = params;
    }
}
