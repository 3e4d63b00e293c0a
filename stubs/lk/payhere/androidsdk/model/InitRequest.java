// Stand-in for the PayHere Android SDK (not served by the registry): a one-time payment request.
package lk.payhere.androidsdk.model;

public class InitRequest extends InitBaseRequest {
}
