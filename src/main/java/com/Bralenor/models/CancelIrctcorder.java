/*
 * Cancellation response whose result nests a status code and name; Result and Status are inner
 * classes, so each level of the chain may be null.
 */
package com.Bralenor.models;

public class CancelIrctcorder extends BaseResponseModel {

    public Result result;

    public class Result {
        public Status status;
    }

    public class Status {
        public int statusCode;
        public String statusName;
    }
}
