/*
 * Language pack response: the inner LanguageData holds three string-to-string maps, for text,
 * image and URL entries.
 */
package com.Bralenor.models;

import java.util.HashMap;

public class BaseLanguageFileModel extends BaseResponseModel {
    public LanguageData data;

    public class LanguageData {
        public HashMap<String,String> text;
        public HashMap<String,String> images;
        public HashMap<String,String> urls;
    }
}
