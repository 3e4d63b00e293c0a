/*
 * Bottom sheet with two text buttons; a tap dismisses it and then reports call or cancel to a
 * NeedHelpListener. ButterKnife binds the views and routes both buttons to onViewClicked in
 * onCreateView. Opening the sheet also puts the host activity's window into adjust-resize
 * soft-input mode. Exceptions from a click are caught and logged instead of propagating.
 */
package com.Bralenor.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.utils.DominosLog;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class NeedHelpBottomSheet extends BottomSheetDialogFragment {
    /**
     * The field tvCancel holds the btn_call view and tvCall holds btn_cancel; neither field is
     * read in this class.
     */
    @BindView(R.id.btn_call)
    TextView tvCancel;
    @BindView(R.id.btn_cancel)
    TextView tvCall;
    public interface NeedHelpListener {
        void onCallClicked();
        void cancel();
    }

    /**
     * Only the one-argument constructor sets it; a sheet recreated by the framework uses the
     * no-arg constructor and has no listener.
     */
    private NeedHelpListener listener;
    public NeedHelpBottomSheet() {
        super();
    }

    public NeedHelpBottomSheet(NeedHelpListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Changes the host activity's window, not the dialog's, and nothing here resets it after
        // dismissal.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottomsheet_need_help, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @OnClick({R.id.btn_call, R.id.btn_cancel})
    public void onViewClicked(View view) {
        try {
            // Clicks from any other view id are ignored.
            switch (view.getId()) {
                // Both buttons dismiss before notifying. If the listener is null, the throw is
                // logged after dismiss.
                case R.id.btn_cancel:
                    dismiss();
                    listener.cancel();
                    break;
                case R.id.btn_call:
                    dismiss();
                    listener.onCallClicked();
                    break;
            }
        } catch (Exception e) {
            DominosLog.a("NeedHelpBottomSheet", e.getMessage());// No I18N
        }
    }
}
