package ctrip.flipper.format;

/**
 * 网络响应体格式化器。
 */
public interface CTNetworkResponseFormatter {

  /**
   * 判断注册的Formatter能不能处理当前的响应
   * @param info {@link CTNetworkReporter.ResponseInfo}
   * @return 是否处理
   */
  boolean accept(CTNetworkReporter.ResponseInfo info);

  /**
   * 输入原始的响应数据，格式化其中的Response Body信息
   * @param info 当前ResponseInfo，供参考
   * @param listener 格式化之后的结果
   */
  void format(CTNetworkReporter.ResponseInfo info, OnCompletionListener listener);

  /**
   * The formatter passes its result through this callback, which may be called after format
   * returns.
   */
  interface OnCompletionListener {
    /**
     * 当CTNetworkResponseFormatter完成格式化后的回调
     * @param formattedData 格式化后的文本内容
     */
    void onComplete(String formattedData);
  }

}
