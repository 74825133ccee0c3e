/*
 * Auto Q&A response with two lists of AutoQADto entries. Each entry is a question, an answer and
 * an integer id.
 */
package com.chat.sender;

import java.util.List;

public class GetIMAutoQAResponse extends EbkChatBaseResponse {
    /**
     * 输入常用语返回的数据
     */
    public List<AutoQADto> imCommonQuestionEntityList;

    /**
     * 用户发送消息后的返回数据
     */
    public List<AutoQADto> imQuestionAnswerEntityList;

    /**
     * Non-static inner class, so each entry needs an enclosing response instance to be created.
     */
    public class AutoQADto {
        /**
         * 自动推荐的问题
         */
        public String questionContent;
        /**
         * 自动推荐的回答
         */
        public String answer;
        /**
         * 自动推荐的ID
         */
        public int imQuestionAnswerId;
    }
}
