/*
 * Gson target for a list response: code and message frame a list of posts, each with id, title,
 * excerpt, hit count and image. Field names must equal the JSON keys, hence the underscores; a
 * renamed field is simply left unset.
 */
package com.melsabex.chufang.entity;

import java.util.List;

/**
 * One page of posts from app_home_list. code 1 with message "success" marks a good answer.
 */
public class HomeList {

    private int code;
    private String message;
    /**
     * Null when the reply has no data array.
     */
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

    public static class DataBean {
        private int id;
        private String post_title;
        private String post_excerpt;
        private int post_hits;
        private String image;

        public int getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public int getPost_hits() {
            return post_hits;
        }

        public String getImage() {
            return image;
        }
    }
}
