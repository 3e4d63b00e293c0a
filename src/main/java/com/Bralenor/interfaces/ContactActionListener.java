package com.Bralenor.interfaces;

import com.Bralenor.models.MyAddress;

/**
 * Told when the contact of an address is saved, alone or to confirm the address with it.
 */
public interface ContactActionListener {

    void onAddContactAndConfirm(MyAddress address);

    void onContactDetailsSaved(MyAddress address);
}
