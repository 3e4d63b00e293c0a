// Stand-in for Login with Amazon (not published to any registry served here): the authorization
// service a token request asks; no implementation is bound here, so nobody is signed in.
package com.amazon.identity.auth.device.authorization;

import android.os.Bundle;
import android.os.RemoteException;

public interface AmazonAuthorizationServiceInterface {
    Bundle getToken(Bundle options, String tokenKey, String[] scopes) throws RemoteException;
}
