// Stand-in for Login with Amazon (not published to any registry served here): the error a token
// request can carry in its result bundle or throw.
package com.amazon.identity.auth.device;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthError extends Exception implements Parcelable {
    public enum ERROR_TYPE { ERROR_INVALID_TOKEN }

    private final ERROR_TYPE type;

    public AuthError(String message, ERROR_TYPE type) {
        super(message);
        this.type = type;
    }

    public ERROR_TYPE getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMessage());
        dest.writeString(type.name());
    }

    public static final Creator<AuthError> CREATOR = new Creator<AuthError>() {
        @Override
        public AuthError createFromParcel(Parcel in) {
            String message = in.readString();
            return new AuthError(message, ERROR_TYPE.valueOf(in.readString()));
        }

        @Override
        public AuthError[] newArray(int size) {
            return new AuthError[size];
        }
    };
}
