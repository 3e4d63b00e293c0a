/*
 * Categories of a response body's status, as Util.getResponseErrorType returns them.
 */
package com.Bralenor.rest;

public enum ResponseStatus {
    error, partial_error ,undefined_error, no_error, null_status, not_found

}
