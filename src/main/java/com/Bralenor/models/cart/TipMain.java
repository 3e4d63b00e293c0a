/*
 * Tip section settings: an auto-tip flag, texts for auto, add and remove tip actions, an icon, a
 * title, subtext, a thank-you animation, amount options and gradient colors.
 */
package com.Bralenor.models.cart;

import java.io.Serializable;

public class TipMain implements Serializable {
    public boolean autoTipSelected;
    public String autoTipText;
    public String addTipText;
    public String removeTipText;
    public String leftIcon;
    public String subText;
    public String titleText;
    public String tipThankYouAnimation;
    public TipAmountOption tipsAmountOption;
    public TipGradiant gradiant;
}
