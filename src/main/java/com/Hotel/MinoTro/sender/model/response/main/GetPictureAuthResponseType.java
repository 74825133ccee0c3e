/*
 * Returns a picture permission dialog: title, content, modal type, an open flag and a list of
 * buttons, each with a text and a type.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.ArrayList;

public class GetPictureAuthResponseType extends EbkBaseResponse{
    public PictureAuthResponse data;


    /**
     * These are static nested classes, so they can be built without a response instance.
     */
    public static class PictureAuthResponse{

        public ArrayList<PictureAuthInf> buttons;
        public String title;
        public String content;
        public int modalType;
        public boolean isOpen;
    }

    public static class PictureAuthInf{
        public String text;
        public String type;
    }
}
