package com.ctrip.lib.speechrecognizer.model;

/**
 * Text recognized in a session: the finished sentences so far followed by the sentence still
 * being recognized.
 */
public class RecognizerResult {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "RecognizerResult{result='" + result + "'}";
    }
}
