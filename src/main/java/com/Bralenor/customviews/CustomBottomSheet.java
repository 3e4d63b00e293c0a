/*
 * Bottom sheet dialog fragment that plays a video from a URL passed in its arguments, with an
 * optional title and a close button. setupDialog builds the whole view, sizes the video to the
 * full screen width and starts playback. It also hooks a callback so that hiding the sheet
 * dismisses the fragment. onResume restarts the video if it is not playing.
 */
package com.Bralenor.customviews;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CustomBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, MediaPlayer.OnPreparedListener {

    String videoUrl = "https://archive.org/download/ksnn_compilation_master_the_internet/ksnn_compilation_master_the_internet_512kb.mp4";

    private VideoView videoView;
    private TextView title;
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.close: {
                dismiss();
                break;
            }
        }
    }

    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Swiping the sheet fully away dismisses the fragment too, so it does not linger
            // without a visible sheet.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback when the fragment returns to the foreground; videoView is null until
        // setupDialog has run.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Requires an arguments bundle with a "url" string; "label" is optional and is shown only
        // when StringUtils.isNullOrEmpty returns false for it.
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_video_view, null);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        videoView = (VideoView) contentView.findViewById(R.id.videoView);
        // The title id comes from a library's R class, so the layout must use that id.
        title = (TextView) contentView.findViewById(com.facebook.R.id.title);

        // Video fills the screen width at a fixed 250dp height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        videoView.setLayoutParams(new LinearLayout.LayoutParams(width, Util.dpToPx(250.0F, getActivity())));

        if (!StringUtils.isNullOrEmpty(getArguments().getString("label"))) {
            title.setText(getArguments().getString("label"));
        }
        Uri uri = Uri.parse(getArguments().getString("url"));
        videoView.setVideoURI(uri);
        videoView.start();

        // The content's parent is the sheet container inside a CoordinatorLayout, so its layout
        // params carry the BottomSheetBehavior; the callback is added only if that behavior is
        // present.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
    }
}
