/*
 * Callback for an address fetch: success delivers a CopyOnWriteArrayList of addresses, and failure
 * delivers an untyped error object.
 */
package com.Bralenor.network;

import com.Bralenor.models.MyAddress;

import java.util.concurrent.CopyOnWriteArrayList;

public interface AddressCallback
{
	void onAddressesReceived(CopyOnWriteArrayList<MyAddress> list);
	void onFailure(Object errorModel);
	
}
