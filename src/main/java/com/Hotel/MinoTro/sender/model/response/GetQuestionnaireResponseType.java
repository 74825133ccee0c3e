package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The questionnaires offered to the user and the home-page banner that leads to them.
 */
public class GetQuestionnaireResponseType extends EbkBaseResponse {

    /**
     * Null when the response carries no list; check it before iterating.
     */
    public List<Questionnaire> questionnaire;

    /**
     * 首页问卷横幅图片地址, blank when no banner is shown
     */
    public String indexBannerUrl;

    public static class Questionnaire implements Serializable {
        public String title;
        public String url;
        /**
         * Starts at 0 like any int field; a primitive cannot mark an absent version.
         */
        public int version;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }
    }
}
