package com.Bralenor.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.Bralenor.models.MyAddress;

public abstract class BaseActivity extends AppCompatActivity {
    public static int touchCount;
    public static void sendScreenViewEvent(String screenName) {}
    public static void sendPaymentEvent(String paymentId, boolean success, String screenName) {}
    public static boolean checkIfNewLocationNotMatchesSavedAddress(String lat, String lng, MyAddress address) { return true; }
    public static void setOrientation(android.app.Activity a) {}
    public boolean isNotFinishing() { return !isFinishing(); }
    public void setExitAnimationEnter() {}
    public void openChatBot(String a, String b, String c, String d, String e, String f) {}
}
