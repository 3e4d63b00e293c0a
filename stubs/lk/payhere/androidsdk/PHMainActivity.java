// Stand-in for the PayHere Android SDK (not served by the registry): its checkout screen. No
// payment can be made here, so it returns at once with RESULT_CANCELED and a PHResponse saying the
// payment was not completed (unpaid). Needs an <activity> entry in the app's manifest, as the SDK's
// own manifest would have given it.
package lk.payhere.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PHMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("INTENT_EXTRA_RESULT",
                new PHResponse<String>(PHResponse.STATUS_CANCELLED, "Payment cancelled", null));
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
