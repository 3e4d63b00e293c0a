/*
 * Tracking snapshot: order, advanced and current times as longs, a message, a stage, runner info
 * and a trackOnMap flag. PosEventRunnerInfo holds the runner's name, mobile and two further info
 * strings.
 */
package com.Bralenor.models.orders;

import java.io.Serializable;

public class Tracker implements Serializable {
    public long orderTime;
    public long advancedTime;
    public long currentTime;
    public String msg;
    public String stage;
    public PosEventRunnerInfo posEventRunnerInfo;
    public boolean trackOnMap;

    public class PosEventRunnerInfo implements Serializable {
        public String name;
        public String mobile;
        public String otherInfo;
        public String secondaryInfo;
    }

}
