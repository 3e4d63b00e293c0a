// Stand-in for Login with Amazon (not published to any registry served here): the base of a call
// made against the authorization service; a subclass does its work in callService.
package com.amazon.identity.auth.device.utils;

import android.content.Context;
import android.os.RemoteException;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface;

public abstract class LWAServiceWrapper {
    public abstract Object callService(Context context, AmazonAuthorizationServiceInterface service)
            throws AuthError, RemoteException;
}
