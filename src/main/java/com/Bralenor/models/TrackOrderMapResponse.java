/*
 * Order-tracking response with a map URL, an ETA, and the assigned employee's name and contact.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class TrackOrderMapResponse extends BaseResponseModel implements Serializable {

    public String employeeContact;
    public String mapUrl;
    public String employeeName;
    public String eta;
}
