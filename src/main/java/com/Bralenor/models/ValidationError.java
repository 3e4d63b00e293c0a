/*
 * Enum naming which field failed validation, with NO_ERROR when none did.
 */
package com.Bralenor.models;

public enum ValidationError {

    MOBILE_ERROR,
    PASSWORD_ERROR,
    NAME_ERROR,

    FIRSTNAME_ERROR,
    LASTNAME_ERROR,
    EMAIL_ERROR,
    NO_ERROR;

    }
