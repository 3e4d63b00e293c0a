/*
 * Crust id for a cart update, a list of non-upgradable crusts, and a message.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class UpgradeCrust implements Serializable {
    public String updateCartCrustId;
    public ArrayList<String> nonUpgradableCrusts;
    public String upgradeCrustMessage;
}
