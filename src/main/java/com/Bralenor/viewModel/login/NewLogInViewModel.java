/*
 * Holds the login screen's one-shot events (success, error, reset, loading and sign-up) as
 * SingleLiveEvent fields, plus a password length constant of 8. The class declares no methods of
 * its own, so these events must be fired by other code.
 */
package com.Bralenor.viewModel.login;

import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.viewModel.base.NetworkingBaseViewModel;
import com.Bralenor.viewModel.base.SingleLiveEvent;

public final class NewLogInViewModel extends NetworkingBaseViewModel {

    public static final class Companion {
        public Companion() {

        }
    }

    public static final Companion Companion = new Companion();
    public static final String TAG;
    public static final int PASSWORD_LENGTH;
    public final SingleLiveEvent<Boolean> loginSuccessEvent = new SingleLiveEvent<Boolean>();
    public final SingleLiveEvent<ErrorResponseModel> loginErrorEvent = new SingleLiveEvent<ErrorResponseModel>();
    /**
     * Void events carry no data; they only signal that they fired.
     */
    public final SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<Void>();
    public final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<Boolean>();
    public final SingleLiveEvent<Void> signUpEvent = new SingleLiveEvent<Void>();

    static {
        // Taking the name from the class keeps the tag correct if the class is renamed.
        TAG = NewLogInViewModel.class.getSimpleName();
        PASSWORD_LENGTH = 8;
    }
}
