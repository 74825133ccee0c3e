package ctrip.android.view.slideviewlib.model;

/**
 * Prompt texts for the slide and select-character checks; TipsConstants.initShowMsg copies most of
 * these fields.
 */
public class TipModel {
    //广告词 appName
    public String advertisement;
    //校验失败提示语
    public String error_msg;
    //拒绝服务提示语
    public String forbidden_msg;
    //选字建议文案
    public String pass_msg;
    //选字换一换提示语
    public String refresh_msg;
    //选字重选提示语
    public String reselect_msg;
    //重试，try again
    public String retry_msg;
    //校验成功提示语
    public String right_msg;
    //选字错误提示语
    public String select_layer_msg;
    //选字 - 提示语
    public String select_msg;
    //校验提示头语
    public String slide_head_msg;
    //滑动校验，拖动到最右侧
    public String slide_msg;
    //选字-提交
    public String submit_msg;
    //超时提示语
    public String timeout_msg;
}
