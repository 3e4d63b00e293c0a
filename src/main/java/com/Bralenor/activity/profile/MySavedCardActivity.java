/*
 * Shows the user's saved payment cards and lets them delete one, with a terms-and-conditions
 * section below the list. onCreate builds both lists and the card adapter, then starts two
 * independent LiveData requests through SavedCardViewModel: saved cards and terms. Each response
 * appends to its list and calls updateTncVisibility, which shows the terms only when both lists
 * are non-empty. Tapping a card opens a confirmation dialog that calls removeCard. On success,
 * removeCard drops the card from the shared list and clears the stored payment option if it
 * referred to that card. Card counts and deletions are reported to analytics.
 */
package com.Bralenor.activity.profile;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.MySavedCardAdapter;
import com.Bralenor.adapters.OffersTermsConditionAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.TncBaseResponse;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.SavedCardBaseResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.SavedCardViewModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class MySavedCardActivity extends BaseActivity {

    /**
     * Passed by reference to MySavedCardAdapter, so it is edited in place and the adapter is then
     * notified, never replaced.
     */
    private ArrayList<Cards> savedCards;
    /**
     * Filled only by a successful, non-empty terms response; it drives updateTncVisibility
     * together with savedCards.
     */
    private ArrayList<String> tncList;
    private MySavedCardAdapter savedCardAdapter;
    private OffersTermsConditionAdapter tncAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_saved_cards)
    RecyclerView rvSavedCards;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.cv_saved_card)
    CardView cvSavedCard;
    @BindView(R.id.tv_tnc_label)
    TextView tvTncLabel;
    @BindView(R.id.rv_tnc)
    RecyclerView rvTnc;
    @BindView(R.id.cv_tnc)
    CardView cvTnc;
    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;
    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;
    @BindView(R.id.tv_extra)
    TextView tvExtra;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private SavedCardViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_saved_card);
        ButterKnife.bind(this);
        configureToolbar();
        setUpToolBar(toolbar);
        // Both lists must exist before setupSavedCardList hands savedCards to the adapter and
        // before either response callback appends to them.
        savedCards = new ArrayList<>();
        tncList = new ArrayList<>();
        viewModel = ViewModelProviders.of(this).get(SavedCardViewModel.class);
        // Only fills the no-data texts and icon; whether that view is shown is decided later by
        // the saved-cards and remove-card callbacks.
        showNoDataState();
        setupSavedCardList();
        // The two loads run independently, and either may finish first; updateTncVisibility is
        // called from both, so the terms appear once the second one arrives.
        loadSavedCards();
        loadTncData();
    }

    private void configureToolbar() {
        toolbar.setTitle(getResources().getString(R.string.text_my_saved_card));
        toolbar.setTitleTextColor(ContextCompat.getColor(MySavedCardActivity.this, R.color.dom_white));
        toolbar.setNavigationIcon(R.drawable.back_white);
    }

    // Terms and conditions are shown only when there are saved cards and terms to show.
    private void updateTncVisibility() {
        if (savedCards.size() > 0 && tncList.size() > 0) {
            tvTncLabel.setVisibility(View.VISIBLE);
            cvTnc.setVisibility(View.VISIBLE);
            // Each call creates a new layout manager and adapter for rvTnc and logs a terms-of-use
            // event again.
            setupTncList();
        } else {
            tvTncLabel.setVisibility(View.GONE);
            cvTnc.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This value is read back as the last argument of AnalyticsTracker.logPaymentCardCount
            // in loadSavedCards.
            MyApplication.getInstance().selectedAddressId = "My saved cards";
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenViewEvent("My saved cards");
    }

    private void loadSavedCards() {
        // When offline, only a snackbar is shown; the progress bar is never made visible, so
        // nothing needs hiding.
        if (Util.isNetworkAvailable(this)) {
            String url = Constants.SAVED_CARDS_URL + "?promoOffers=true";
            pbProgress.setVisibility(View.VISIBLE);
            viewModel.getSavedCards(url).observe(this, new Observer<SavedCardBaseResponse>() {
                @Override
                public void onChanged(SavedCardBaseResponse savedCardBaseResponse) {
                    try {
                        if (savedCardBaseResponse != null) {
                            // Cards are shown only if there is no error model, the status matches
                            // SUCCESS in any letter case, and the card list is non-null and
                            // non-empty; any other response falls to the no-data branch.
                            if (savedCardBaseResponse.errorResponseModel == null && "SUCCESS".equalsIgnoreCase(savedCardBaseResponse.status) && savedCardBaseResponse.cards != null && savedCardBaseResponse.cards.size() > 0) {
                                // Appends to the list the adapter already holds, so the notify
                                // below is enough to redraw it.
                                savedCards.addAll(savedCardBaseResponse.cards);
                                rlNoData.setVisibility(View.GONE);
                                cvSavedCard.setVisibility(View.VISIBLE);
                                // Guards the case where the adapter was not created;
                                // setupSavedCardList runs before this call in onCreate, so it is
                                // normally set.
                                if (savedCardAdapter != null)
                                    savedCardAdapter.notifyDataSetChanged();
                                updateTncVisibility();
                                AnalyticsTracker.logPaymentCardCount(MySavedCardActivity.this, savedCardBaseResponse.cards.size(), "My saved cards", MyApplication.getInstance().selectedAddressId);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Payment Mode Screen").setAction(savedCardBaseResponse.cards.size() + "").setScreenName("My saved cards").setValue(savedCardBaseResponse.cards.size() + "").sendEvent("No.ofcards");
                            } else {
                                cvSavedCard.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                AnalyticsTracker.logPaymentCardCount(MySavedCardActivity.this, 0, "My saved cards", MyApplication.getInstance().selectedAddressId);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Payment Mode Screen").setAction(String.valueOf(0)).setScreenName("My saved cards").setValue(String.valueOf(0)).sendEvent("No.ofcards");
                            }
                        } else {
                            // A null response shows the generic error with no message or header,
                            // without changing which view is visible.
                            Util.showErrorMessage(MySavedCardActivity.this, null, null);
                            AnalyticsTracker.logPaymentCardCount(MySavedCardActivity.this, 0, "My saved cards", MyApplication.getInstance().selectedAddressId);
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Payment Mode Screen").setAction(String.valueOf(0)).setScreenName("My saved cards").setValue(String.valueOf(0)).sendEvent("No.ofcards");
                        }
                    } catch (Exception e) {
                        DominosLog.logError("MySavedCardActivity", e.getMessage());
                    }
                    // Outside the try, so the progress bar is hidden even when handling the
                    // response throws.
                    pbProgress.setVisibility(View.GONE);
                }
            });
        } else {
            DialogUtil.showSnackbar(getResources().getString(R.string.no_internet), MySavedCardActivity.this);
        }
    }

    private void loadTncData() {
        if (Util.isNetworkAvailable(this)) {
            // Offline, the terms are skipped silently; a failed or empty response leaves tncList
            // empty, so the terms stay hidden.
            viewModel.getTnc().observe(this, new Observer<TncBaseResponse>() {
                @Override
                public void onChanged(TncBaseResponse tncBaseResponse) {
                    try {
                        if (tncBaseResponse != null && "SUCCESS".equalsIgnoreCase(tncBaseResponse.status) && tncBaseResponse.data != null && tncBaseResponse.data.size() > 0) {
                            tncList.addAll(tncBaseResponse.data);
                            updateTncVisibility();
                        }
                    } catch (Exception e) {
                        DominosLog.logError("MySavedCardActivity", e.getMessage());
                    }
                }
            });
        }
    }

    private void removeCard(final String cardId, final int position) {
        if (Util.isNetworkAvailable(this)) {
            // The card id is substituted into the endpoint template.
            String url = Constants.SAVED_CARD_URL.replace("xxx", cardId);
            // Shown before the request and hidden unconditionally at the end of the callback.
            pbProgress.setVisibility(View.VISIBLE);
            viewModel.removeCard(url).observe(this, new Observer<BaseResponseModel>() {
                @Override
                public void onChanged(BaseResponseModel baseResponseModel) {
                    try {
                        if (baseResponseModel != null) {
                            if (baseResponseModel.errorResponseModel == null) {
                                if ("SUCCESS".equalsIgnoreCase(baseResponseModel.status)) {
                                    // Removes by card id, since an earlier removal may have
                                    // shifted the list since the dialog opened.
                                    for (int j = 0; j < savedCards.size(); j++) {
                                        if (cardId.equals(savedCards.get(j).cardId)) {
                                            savedCards.remove(j);
                                            break;
                                        }
                                    }
                                    // Called whether or not a matching id was found, so the list
                                    // is redrawn in either case.
                                    savedCardAdapter.notifyDataSetChanged();
                                    // Only an emptied list switches to the no-data view, and
                                    // updateTncVisibility then hides the terms because savedCards
                                    // is empty.
                                    if (savedCards.size() == 0) {
                                        rlNoData.setVisibility(View.VISIBLE);
                                        cvSavedCard.setVisibility(View.GONE);
                                        updateTncVisibility();
                                    }
                                    try {
                                        // Integer addition happens before concatenation, giving
                                        // the count before and after removal; with 2 cards left
                                        // this builds "3/2".
                                        String promoStatus = savedCards.size() + 1 + "/" + savedCards.size();
                                        // position is the index passed in when the dialog was
                                        // confirmed, not the index the card was found at above.
                                        AnalyticsTracker.trackEvent(MySavedCardActivity.this, "savedcardDelete", "My Saved Cards", "" + position, promoStatus, "My saved cards", null, null, null, null, null, null, savedCards.size() + "", "Profile Screen", null);
                                        JFlEvents.getInstance().getGeneralEvents().setCategory("My Saved Cards").setAction(position + "").setLabel(promoStatus).setScreenName("My saved cards").setValue(savedCards.size() + "").sendEvent("savedcardDelete");
                                    } catch (Exception e) {
                                        DominosLog.logError("MySavedCardActivity", e.getMessage());
                                    }
                                    // Forget the stored payment option if it pointed at the removed card.
                                    if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(MySavedCardActivity.this, "pref_selected_payment_option", ""))) {
                                        // The stored JSON is parsed into PaymentOptions; a parse
                                        // failure throws and is caught by the outer handler after
                                        // the card is already removed from the list.
                                        PaymentOptions selectedOption = Util.createGson().fromJson(PrefUtil.getString2(MySavedCardActivity.this, "pref_selected_payment_option", ""), PaymentOptions.class);
                                        if (selectedOption != null) {
                                            // Only a stored option with a card whose id equals the
                                            // removed id is cleared; other stored options are
                                            // kept.
                                            if (selectedOption.card != null && cardId.equals(selectedOption.card.cardId)) {
                                                PrefUtil.remove2(MySavedCardActivity.this, "pref_selected_payment_option");
                                            }
                                        }
                                    }
                                } else {
                                    // No error model but a status other than SUCCESS shows the
                                    // generic error, and the list is left unchanged.
                                    Util.showErrorMessage(MySavedCardActivity.this, null, null);
                                }
                            } else {
                                // A server error model supplies its own message and header to the
                                // error display.
                                Util.showErrorMessage(MySavedCardActivity.this, baseResponseModel.errorResponseModel.displayMsg, baseResponseModel.errorResponseModel.header);
                            }
                        } else {
                            Util.showErrorMessage(MySavedCardActivity.this, null, null);
                        }

                    } catch (Exception e) {
                        DominosLog.logError(MySavedCardActivity.class.getSimpleName(), "Remove Card Failed -> " + e.getMessage());
                    }
                    pbProgress.setVisibility(View.GONE);
                }
            });
        } else {
            DialogUtil.showSnackbar(getResources().getString(R.string.no_internet), MySavedCardActivity.this);
        }
    }

    private void setupSavedCardList() {
        rvSavedCards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter reports the tapped index, and the dialog is only opened for a non-negative
        // index.
        savedCardAdapter = new MySavedCardAdapter(this, savedCards, new OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(final int position) {
                if (position > -1) {
                    // position is handed to the dialog, which is expected to pass it back as the
                    // first argument of onRangeChanged on confirmation.
                    DialogUtil.showDefaultDialog(MySavedCardActivity.this, getResources().getString(R.string.text_card_remove), getResources().getString(R.string.text_card_remove_message), getResources().getString(R.string.delete), getResources().getString(R.string.text_cancel), new OnRangeChangedListener() {
                        @Override
                        public void onRangeChanged(int i, int i1) {
                            // The card id is read from savedCards at confirmation time, using the
                            // index given back by the dialog.
                            removeCard(savedCards.get(i).cardId, i);
                        }
                    }, position, 0);
                }
            }
        });
        rvSavedCards.setAdapter(savedCardAdapter);
    }

    private void setupTncList() {
        rvTnc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tncAdapter = new OffersTermsConditionAdapter(this, tncList);
        rvTnc.setAdapter(tncAdapter);
        // Recorded on every call to setupTncList, which runs each time the terms section is made
        // visible.
        MoengageUtils.trackTermsOfUse("Cart Screen", "Saved Card TnC");
    }

    private void showNoDataState() {
        tvNoData.setText(getResources().getString(R.string.txt_sorry));
        tvDataDesc.setText(getResources().getString(R.string.text_saved_card_not_found_message));
        ivNoDataIcon.setImageResource(R.drawable.no_card);
    }
}
