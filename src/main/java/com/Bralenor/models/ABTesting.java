/*
 * Holds four test entries, each an inner ABTestValue of four string fields that stay null unless
 * the payload fills them.
 */
package com.Bralenor.models;

public class ABTesting {
    public ABTestValue mealAbTestSno;
    public ABTestValue crossCellAbTestSno;
    public ABTestValue personalisedAbTestSno;
    public ABTestValue edvmixmatch;


    public class ABTestValue {
        public String a;
        public String b;
        public String c;
        public String p;
    }
}
