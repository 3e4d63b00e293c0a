/*
 * Orders dot-separated version strings by comparing each part as an integer, so "1.10" sorts after
 * "1.9".
 */
package com.Bralenor.utils;

import java.util.Comparator;

public class VersionComparator implements Comparator<String> {

    /**
     * Parts that are not plain integers, including the single empty part an empty string splits
     * into, throw NumberFormatException.
     */
    private int compareNumeric(String str1, String str2) {
        return Integer.compare(Integer.parseInt(str1), Integer.parseInt(str2));
    }

    @Override
    public int compare(String v1, String v2) {
        String[] vals1 = splitVersion(v1);
        String[] vals2 = splitVersion(v2);

        for (int i = 0; i < Math.min(vals1.length, vals2.length); i++) {
            int result = compareNumeric(vals1[i], vals2[i]);
            if (result != 0) {
                return result;
            }
        }
        // When all shared parts are equal, the version with more parts is greater, so "1.2" sorts
        // before "1.2.0".
        return Integer.compare(vals1.length, vals2.length);
    }

    protected String[] splitVersion(String value) {
        // 1.2.3
        return value.split("\\.");
    }

}
