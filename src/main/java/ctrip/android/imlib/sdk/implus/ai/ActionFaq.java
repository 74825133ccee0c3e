/*
 * Plain data holder for an FAQ block: a title plus a list of Faq entries. Each entry carries its
 * display text, question and relation ids, and a JSON string passed through to the BI service.
 * There is no logic.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

/**
 * 常见问题
 */
public class ActionFaq {

    /**
     * 问题标题
     */
    public String title;
    /**
     * faq问题列表
     */
    public List<Faq> questionList;

    public static class Faq {
        /**
         * 问题文案
         */
        public String content;
        /**
         * 问题id
         */
        public String questionGuid;
        /**
         * faq和用户意图关系id
         */
        public String relationGuid;

        /**
         * 上传kv参数值时：召回结果透传给BI服务的参数json
         * */
        public String passJson;
    }

}
