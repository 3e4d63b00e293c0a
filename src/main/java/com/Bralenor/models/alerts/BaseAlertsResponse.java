/*
 * Groups alert data per screen: home, payment and thank-you alerts plus a home overlay, each an
 * AlertResponseData that stays null if not set.
 */
package com.Bralenor.models.alerts;

import com.Bralenor.models.BaseResponseModel;

public class BaseAlertsResponse extends BaseResponseModel {
    public AlertResponseData Home;        // Home Page Alert
    public AlertResponseData Payment;
    public AlertResponseData ThankYou;
    public AlertResponseData homeOverlayUrl;
}
