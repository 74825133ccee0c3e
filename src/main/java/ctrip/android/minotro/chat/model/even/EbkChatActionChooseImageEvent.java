/*
 * Wraps the images chosen by the user in an event. The constructor copies the given list into its
 * own final list, so a null or empty input leaves images empty.
 */
package ctrip.android.minotro.chat.model.even;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription: 选择图片事件
 **/
public class EbkChatActionChooseImageEvent extends EbkChatBaseEvent {

    private static final long serialVersionUID = 8699070176478356639L;

    /**
     * @discription: 图片列表
     **/
    public final ArrayList<String> images = new ArrayList<>();

    public EbkChatActionChooseImageEvent(List<String> imageList){
        if(imageList != null && !imageList.isEmpty()){
            images.addAll(imageList);
        }
    }

}
