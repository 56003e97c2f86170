/*
 * Gson target for the detail response: code, message and a data object whose only field is the
 * post's content, filled through private fields named exactly as the JSON keys.
 */
package com.melsabex.chufang.entity;

/**
 * One post from detail. code 1 with message "success" marks a good answer; otherwise data is absent.
 */
public class DetailedList {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String post_content;

        public String getPost_content() {
            return post_content;
        }
    }
}
