/*
 * Lists available languages, each with a code, a name and a translated name, plus optional styling
 * in the inner AppearanceLanguage class.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseLanguageModel extends BaseResponseModel {
    public ArrayList<Language> data;

    public class Language {
        public String name;
        public String code;
        /**
         * False unless the payload or a caller sets it, so no language starts out selected.
         */
        public boolean isSelected = false;
        public String translatedName;
        public AppearanceLanguage appearance;
    }

    public class AppearanceLanguage {
        public String bg_img;
        public String text_color;
        public String bg_color;
        public String text_style;
    }
}
