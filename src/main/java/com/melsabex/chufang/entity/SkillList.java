/*
 * Gson target for the tips response; its DataBean inherits every post field from
 * HomeList.DataBean, so the same JSON keys fill it.
 */
package com.melsabex.chufang.entity;

import java.util.List;

/**
 * The tips from jiqiao, all of one category. code 1 with message "success" marks a good answer.
 */
public class SkillList {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A tip has the fields of a post.
     */
    public static class DataBean extends HomeList.DataBean {
    }
}
