// Stand-in for the PayHere Android SDK (not served by the registry): the result handed back by
// the checkout screen.
package lk.payhere.androidsdk;

import java.io.Serializable;

public class PHResponse<T extends Serializable> implements Serializable {
    static final int STATUS_SUCCESS = 1;
    static final int STATUS_CANCELLED = -1;

    private final int status;
    private final String message;
    private final T data;

    public PHResponse(int status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }
}
