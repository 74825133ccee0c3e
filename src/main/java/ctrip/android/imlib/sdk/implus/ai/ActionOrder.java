/*
 * Plain data holders for order actions, with no logic. An Action may carry an AlertInfo whose
 * btnList holds BTN entries, each pairing a label with an int action code. The outer class has no
 * fields of its own.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

/**
 *  订单信息
 */
public class ActionOrder {

    public static class Action {
        /***
         * 提示弹窗信息
         * **/
        public AlertInfo alertInfo;
        /**
         * 标题
         */
        public String title;
        /**
         * 问法ID
         */
        public String questionGuid;
        /**
         * 意图ID
         */
        public String relationGuid;
        /**
         * 额外操作参数
         */
        public String args;
        /**
         * 是否自动展示
         */
        public int isAutoShow;
        /**
         * action
         */
        public String action;
        /**
         * 用户第1次点击可执行的动作
         */
        public int clickAction;

        /**
         * Undocumented int kept beside clickAction, and nothing here interprets it.
         */
        public int orderAction;
    }

    public static class AlertInfo{
        /***
         * 弹窗文案
         * **/
        public String content;
        /***
         * 弹窗按钮信息
         * **/
        public List<BTN> btnList;
    }

    public static class BTN{
        /***
         * 按钮文案
         * **/
        public String title;
        /**
         * 对应按钮动作
         * */
        public int action;
    }

}
