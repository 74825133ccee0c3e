package com.Hotel.MinoTro.sender;

import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.android.sender.retrofit2.model.IRetResponse;

/**
 * Callback of the requests sent by EbkSender and CtHttpManager. CtHttpManager reads the response
 * class from the type argument of the callback's superclass, so callers subclass it with a
 * concrete type, e.g. new EbkSenderCallback&lt;FooResponse&gt;() {...}.
 *
 * onSuccess is called with the parsed body when it reports success; onFail gets the
 * RetApiException otherwise (returning false lets the sender show its default error); onComplete
 * follows either one.
 */
public abstract class EbkSenderCallback<Rsp extends IRetResponse> extends RetSenderCallback<Rsp> {

    /**
     * Without a target, the finishing-Activity check cannot skip the default error display.
     */
    public EbkSenderCallback() {
        super();
    }

    /**
     * @param target the owner of the request; a finishing Activity target makes the sender skip
     *               its default error display
     */
    public EbkSenderCallback(Object target) {
        super(target);
    }
}
