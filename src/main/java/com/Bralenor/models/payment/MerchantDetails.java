/*
 * Serializable merchant settings: merchant ID, website, callback URL, and industry-type and
 * channel IDs, as used in CheckSumModel.
 */
package com.Bralenor.models.payment;

import java.io.Serializable;

public class MerchantDetails implements Serializable {
    public String merchantID;
    public String website;
    public String callbackUrl;
    public String industryTypeId;
    public String channelId;

}
