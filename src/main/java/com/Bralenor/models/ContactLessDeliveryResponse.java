/*
 * Response carrying delivery-instruction settings, payment-mode disable flags and store
 * eligibility, plus separate thank-you instruction blocks for delivery, dine-in and drive-and-pick
 * orders.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class ContactLessDeliveryResponse extends BaseResponseModel {
    public boolean isDefaultSelected;
    public boolean isForcedSelected;
    public DeliveryInstructions deliveryInstructions;
    public String errormsg;
    public boolean isVisible;

    public boolean disabledCOD;
    public boolean disabledEGV;
    public boolean allStoreEnabled;
    public ArrayList<String> stores;
    public DeliveryInstructions thankYouInstructions;
    public DeliveryInstructions thankYouInstructionsDineIn;
    public DeliveryInstructions thankYouInstructionsDriveAndPick;

    /**
     * One shared shape for every instruction block: header, label, call-to-action widget,
     * instruction and know-more lists, banner image and appearance.
     */
    public class DeliveryInstructions
    {
        public String header;
        public String label;
        public WidgetModel cta;
        public ArrayList<String> instructions;
        public ArrayList<String> knowMore;
        public String bannerImg;
        public String title;
        public Appearance appearance;

    }
}
