/*
 * Wraps an activity-result launcher so that a caller registers once and can supply the result
 * callback later, when it launches. Every factory method ends in the private constructor, which
 * registers the contract with the caller. Each result then goes through deliverResult to whichever
 * callback is stored at that moment. Registration happens in the constructor, so an instance must
 * be created before the caller reaches the started state, as the AndroidX result API requires.
 */
package com.Bralenor.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class ActivityResultHelper<Input, Result> {


    /**
     * Not final, because launch can overwrite it. It stays null when created through register, and
     * until a callback is given, results are dropped.
     */
    private ResultCallback<Result>  callback;

    private final ActivityResultLauncher<Input> launcher;

    private ActivityResultHelper(ActivityResultCaller activityResultCaller, ActivityResultContract<Input, Result> activityResultContract, ResultCallback<Result> callback) {

        this.callback = callback;

        launcher = activityResultCaller.registerForActivityResult(activityResultContract, result -> {
            deliverResult(result);
        });
    }

    private void deliverResult(Result result) {

        if (callback != null) {
            callback.onActivityResult(result);
        }
    }

    /**
     * Factory for plain Intent launches, where the result carries the result code and the returned
     * data.
     */
    public static ActivityResultHelper<Intent, ActivityResult> forStartActivity(ActivityResultCaller caller) {

        return register(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public static <Input, Result> ActivityResultHelper<Input, Result> register(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {

        return createWithCallback(caller, contract, null);
    }

    public static <Input, Result> ActivityResultHelper<Input, Result> createWithCallback(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract, ResultCallback<Result> callback) {

        return new ActivityResultHelper<>(caller, contract, callback);
    }

    /**
     * A null callback keeps the stored one rather than clearing it, so results still reach the
     * callback given at creation or at an earlier launch.
     */
    public void launch(Input input, ResultCallback<Result> callback) {

        if (callback != null) {

            this.callback = callback;
        }

        launcher.launch(input);
    }

    public interface ResultCallback<O> {

        void onActivityResult(O result);
    }
}
