/*
 * Fetches an access-token string from the authorization service for the stored token key and
 * scopes. callService first initializes the auth layer and refreshes the AuthManager, then asks
 * the service for a token Bundle. A non-empty "accessAtzToken" entry is returned as is. Otherwise
 * an AuthError carried in the bundle decides the outcome. Every path that neither returns a token
 * nor throws ends in null, including a null bundle.
 */
package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface;
import com.amazon.identity.auth.device.authorization.ThirdPartyServiceHelper;
import com.amazon.identity.auth.device.authorization.TokenHelper;
import com.amazon.identity.auth.device.endpoint.TokenVendor;
import com.amazon.identity.auth.device.utils.LWAServiceWrapper;

import identity.AuthInitializer;
import identity.AuthManager;

public final class AmazonTokenRequest extends LWAServiceWrapper {
    public final String[] scopes;
    public final String tokenKey;

    public AmazonTokenRequest(String str, String[] strArr) {
        this.scopes = strArr;
        this.tokenKey = str;
    }

    @Override
    public final Object callService(Context context, AmazonAuthorizationServiceInterface amazonAuthorizationServiceInterface) throws AuthError, RemoteException {
        String[] strArr = this.scopes;
        String str = this.tokenKey;
        TokenVendor tokenVendor = TokenHelper.TOKEN_VENDOR;
        AuthInitializer.initialize(context);
        AuthManager.getInstance(context).refresh();
        Bundle token = amazonAuthorizationServiceInterface.getToken(null, str, strArr);
        if (token != null) {
            // Set before any lookup, because the first read unparcels the Bundle and getParcelable
            // needs a class loader that can rebuild the AuthError class.
            token.setClassLoader(context.getClassLoader());
            String string = token.getString("accessAtzToken");
            boolean isEmpty = TextUtils.isEmpty(string);
            if (!isEmpty) {
                return string;
            }
            AuthError authError = (AuthError) token.getParcelable("AUTH_ERROR_EXECEPTION");
            if (authError != null) {
                // An invalid-token error only triggers another refresh and then falls through to
                // null, so this call still yields no token. Any other error type clears the cached
                // service and is thrown to the caller. A bundle with an empty token and no
                // AuthError also reaches null.
                if (AuthError.ERROR_TYPE.ERROR_INVALID_TOKEN == authError.getType()) {
                    AuthManager.getInstance(context).refresh();
                } else {
                    authError.getMessage();
                    ThirdPartyServiceHelper.clearCachedService(context);
                    throw authError;
                }
            }
        }
        return null;
    }
}
