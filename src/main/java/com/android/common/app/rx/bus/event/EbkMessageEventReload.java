/*
 * Reload event whose tag is a fixed prefix followed by the canonical name of a class, given
 * directly or taken from an object, so listeners can match reloads aimed at one class.
 */
package com.android.common.app.rx.bus.event;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 功能： RxBus传递的重新加载信息
 * 描述：tag由固定前缀加上类名组成
 */
public class EbkMessageEventReload extends EbkMessageEvent implements Serializable {
    private static final long serialVersionUID = 7745666855823380247L;

    private EbkMessageEventReload(String messageString) {
        super(messageString);
    }

    public EbkMessageEventReload(Class<?> targetClass){
        // A null class adds nothing after the prefix.
        this("EbkEventMessageReloadService"+((targetClass!=null)?targetClass.getCanonicalName():""));
        AppMethodBeat.i(8376);
        AppMethodBeat.o(8376);
    }

    public EbkMessageEventReload(Object target){
        this("EbkEventMessageReloadService"+((target!=null)?target.getClass().getCanonicalName():""));
        AppMethodBeat.i(8377);
        AppMethodBeat.o(8377);
    }
}
