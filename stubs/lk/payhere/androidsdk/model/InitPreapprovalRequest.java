// Stand-in for the PayHere Android SDK (not served by the registry): a card pre-approval request.
package lk.payhere.androidsdk.model;

public class InitPreapprovalRequest extends InitBaseRequest {
}
