// Stand-in for Login with Amazon (not published to any registry served here): the token vendor;
// it vends no tokens, as nobody is signed in here.
package com.amazon.identity.auth.device.endpoint;

public class TokenVendor {
}
