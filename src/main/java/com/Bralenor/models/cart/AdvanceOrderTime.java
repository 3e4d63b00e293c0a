/*
 * A response listing the days open for advance orders, each with start and end times, a converted
 * time, a selection flag and a store response.
 */
package com.Bralenor.models.cart;

import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.StoreResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class AdvanceOrderTime extends BaseResponseModel {

    public ArrayList<Data> data;

    public static class Data implements Serializable {
        public long conVertedTime;
        public String day;
        /**
         * Starts unselected.
         */
        public boolean isSelected=false;
        public long endTime;
        public long startTime;
        public StoreResponse storeResponse;

        /**
         * Two Data objects are equal when their day strings match ignoring case, so "Mon" equals
         * "MON".
         */
        @Override
        public boolean equals(Object object)
        {
            Data data = (Data) object;
            return day.equalsIgnoreCase(data.day);
        }
        /**
         * Each code point is mapped to upper case, then to lower case, before the 31-multiplier
         * hash, so strings equal under equalsIgnoreCase hash alike. For example, "Mon" and "MON"
         * both give (109*31+111)*31+110 = 108300.
         */
        @Override
        public int hashCode() {
            int h = 0;
            for (int i = 0; i < day.length(); ) {
                int cp = day.codePointAt(i);
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
                i += Character.charCount(cp);
            }
            return h;
        }
    }
}
