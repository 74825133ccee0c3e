package com.ctrip.lib.speechrecognizer.model;

/**
 * description: 识别结果文本
 */
public class RecognizerResult {
    /**
     * Null until set.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
