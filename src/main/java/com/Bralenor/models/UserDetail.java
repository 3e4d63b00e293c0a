/*
 * A user's first and last name, email and mobile number.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class UserDetail implements Serializable {
    public String firstName;
    public String lastName;
    public String email;
    public String mobile;

}
