/*
 * Event carrying a chosen File together with a separate path string, both in public fields set at
 * construction.
 */
package com.chat.model.even;

import java.io.File;

public class EbkChatActionFileChooseEvent {
    public EbkChatActionFileChooseEvent(File file,String path){
        this.file = file;
        this.path = path;
    }
    public File file;
    public String path;
}
