/*
 * Serializable notification model with a priority string and a nested Data payload holding the
 * message, title, image and icon URLs, and two keys.
 */
package com.Bralenor.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationModel implements Serializable {
    public String priority;
    public Data data;

    public class Data {
        public String message;
        /**
         * Gson maps the hyphenated JSON key to this field, because a Java identifier cannot
         * contain a hyphen.
         */
        @SerializedName("icon-url")
        public String iconUrl;
        public String title;
        public String key1;
        public String key2;
        @SerializedName("image-url")
        public String imageUrl;
    }
}
