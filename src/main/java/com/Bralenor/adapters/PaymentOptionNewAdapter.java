/*
 * Drives the payment-method list: each entry of paymentOptions becomes a heading row, a saved-card
 * row or a regular option row, chosen by getItemViewType and inflated by onCreateViewHolder.
 * onBindViewHolder marks the selected option's radio and shows wallet link status and promo
 * offers. It also dims and disables options blocked by the disabled-id list, an entry status or
 * the contact-less config. The saved-card row renders from the response passed to setSavedCardData
 * and forwards card taps and banner buttons to the fragment given by setFragment. Row taps reach
 * the CartItemActionListener with click type 0 and button taps with 1; the setters redraw the
 * whole list.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.fragment.PaymentOptionFragment;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.CartItemActionListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.ContactLessDeliveryResponse;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.SavedCardBaseResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.SpaceItemDecoration;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.AnalyticsTracker;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class PaymentOptionNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	/**
	 * Entries are read by position and also changed in place: a saved-card selection attaches the
	 * chosen card to the entry at that position.
	 */
	private ArrayList<PaymentOptions> paymentOptions;
	/**
	 * The option whose radio is shown active; null means none. Once its card is set, every regular
	 * row shows the plain radio.
	 */
	private PaymentOptions selectedOption;
	/**
	 * Payment ids that are greyed out and disabled; consulted only while checkDisabled is true.
	 */
	private ArrayList<String> disabledPaymentIds;
	private boolean checkDisabled;
	/**
	 * The link flags only affect the PAYTM_WALLET and AMZPAY_WALLET rows.
	 */
	private boolean paytmLinked;
	private boolean amazonPayLinked;
	/**
	 * Receives row taps, saved-card button taps and offer taps; the inner saved-card list does not
	 * report to it.
	 */
	private CartItemActionListener listener;
	/**
	 * When true, entries with an empty paymentId become headings, and non-wallet rows show either
	 * a logo or a label, not both.
	 */
	private boolean showHeadings;
	/**
	 * Saved-card data from setSavedCardData; while it is null, the saved-card row is left unbound.
	 */
	private SavedCardBaseResponse savedCardResponse;
	/**
	 * Receives saved-card selections and banner-button actions; when it is null, taps in the inner
	 * card list only scroll that list.
	 */
	private PaymentOptionFragment fragment;

	public PaymentOptionNewAdapter(Context context, ArrayList<PaymentOptions> paymentOptions, ArrayList<String> disabledPaymentIds, boolean isCheckDisabled, boolean paytmLinked, boolean amazonPayLinked, boolean showHeadings, PaymentOptions selectedOption, CartItemActionListener callback) {
		this.context = context;
		this.paymentOptions = paymentOptions;
		this.disabledPaymentIds = disabledPaymentIds;
		this.checkDisabled = isCheckDisabled;
		this.paytmLinked = paytmLinked;
		this.amazonPayLinked = amazonPayLinked;
		this.showHeadings = showHeadings;
		this.selectedOption = selectedOption;
		this.listener = callback;
	}

	/**
	 * Consulted only when the saved-card response has no cards and bannerOnly is false; when true,
	 * the error layout is shown instead of hiding the block.
	 */
	private boolean showErrorView;
	@Override
	public int getItemCount() {
		// One row per entry, headings included.
		return paymentOptions.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Headings win over saved cards: with showHeadings on, an entry with an empty paymentId is
		// type 2 even if its mode is SAVEDCARD. With headings off, such an entry falls through and
		// becomes 3 for mode SAVEDCARD (any case) and 1 otherwise.
		if (showHeadings && StringUtils.isNullOrEmpty(paymentOptions.get(position).paymentId))
			return 2;
		else if (!StringUtils.isNullOrEmpty(paymentOptions.get(position).paymentMode) && paymentOptions.get(position).paymentMode.equalsIgnoreCase("SAVEDCARD")) {
			return 3;
		} else {
			return 1;
		}
	}

	/**
	 * Must be set for saved-card selections and banner buttons to reach the fragment.
	 */
	public void setFragment(PaymentOptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// Any exception during binding is logged and swallowed, leaving the row partly bound
		// rather than crashing the list.
		try {
			final PaymentOptions po = paymentOptions.get(position);
			if (holder instanceof MyViewHolder) {
				final MyViewHolder holder1 = (MyViewHolder) holder;

				Util.dpToPx(30, context);
				holder1.ivLogo.setScaleType(ImageView.ScaleType.FIT_START);

				// Radio state for regular rows. A selection carrying a card belongs to the
				// saved-card row, so every regular row shows the plain radio. Otherwise a matching
				// paymentId marks the row active.
				if (selectedOption != null && selectedOption.card == null) {
					if (!StringUtils.isNullOrEmpty(selectedOption.paymentId)) {
						if (selectedOption.paymentId.equals(po.paymentId)) {
							holder1.ivSelection.setImageResource(R.drawable.radio_active);
						} else if (!showHeadings && !StringUtils.isNullOrEmpty(selectedOption.paymentMode) && (selectedOption.paymentMode.equalsIgnoreCase("NB") || selectedOption.paymentMode.equalsIgnoreCase("CASHCRD")) && selectedOption.paymentMode.equals(po.paymentMode)) {
							holder1.ivSelection.setImageResource(R.drawable.radio_active);
						} else {
							holder1.ivSelection.setImageResource(R.drawable.radio);
						}
					} else {
						// Here paymentId is empty, so only a paymentMode equal to this row's mode
						// activates the row.
						if (!StringUtils.isNullOrEmpty(selectedOption.paymentId) || !StringUtils.isNullOrEmpty(selectedOption.paymentMode) && selectedOption.paymentMode.equals(po.paymentMode)) {
							holder1.ivSelection.setImageResource(R.drawable.radio_active);
						} else {
							holder1.ivSelection.setImageResource(R.drawable.radio);
						}
					}
				} else {
					holder1.ivSelection.setImageResource(R.drawable.radio);
				}

				// In the headed layout, a non-wallet row shows its logo in place of the name when
				// img_url is set, with the selection area stretched to full width. With no image
				// it shows only the label.
				if (showHeadings && !po.paymentMode.equalsIgnoreCase("WALLET")) {
					if (!StringUtils.isNullOrEmpty(po.img_url)) {
						holder1.ivLogo.setVisibility(View.VISIBLE);
						holder1.tvPaymentName.setVisibility(View.GONE);
						ViewGroup.LayoutParams params2 = holder1.llPaymentSelection.getLayoutParams();
						params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
						Glide.with(context).load(Util.resolveImageUrl(Util.resolveImageUrl(po.img_url, context), context)).into(holder1.ivLogo);
					} else {
						if (!StringUtils.isNullOrEmpty(po.label)) {
							holder1.ivLogo.setVisibility(View.GONE);
							holder1.tvPaymentName.setVisibility(View.VISIBLE);
							holder1.tvPaymentName.setText(po.label);
							ViewGroup.LayoutParams params2 = holder1.llPaymentSelection.getLayoutParams();
							params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
							params2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
						}
					}
				} else {
					// Logo and label are decided separately on this path, so a row can show both,
					// either or neither.
					if (!StringUtils.isNullOrEmpty(po.img_url)) {
						holder1.ivLogo.setVisibility(View.VISIBLE);
						Glide.with(context).load(Util.resolveImageUrl(Util.resolveImageUrl(po.img_url, context), context)).into(holder1.ivLogo);
					} else {
						holder1.ivLogo.setVisibility(View.GONE);
					}

					if (!StringUtils.isNullOrEmpty(po.label)) {
						holder1.tvPaymentName.setVisibility(View.VISIBLE);
						holder1.tvPaymentName.setText(po.label);
						ViewGroup.LayoutParams params2 = holder1.llPaymentSelection.getLayoutParams();
						params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						params2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
					} else {
						ViewGroup.LayoutParams params2 = holder1.llPaymentSelection.getLayoutParams();
						params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
						params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
						holder1.ivLogo.setLayoutParams(params2);
						holder1.tvPaymentName.setVisibility(View.GONE);
					}
				}

				// Showing link status for the Paytm and Amazon Pay wallets
				if (po.paymentMode != null && po.paymentMode.equalsIgnoreCase("WALLET")) {
					// Only these two wallet ids show a link status, coloured by paytmLinked or
					// amazonPayLinked. Any other wallet or non-wallet row hides it, so a recycled
					// view does not keep a stale badge.
					if (po.paymentId.equalsIgnoreCase("PAYTM_WALLET")) {
						holder1.tvLinkStatus.setVisibility(View.VISIBLE);
						if (paytmLinked) {
							holder1.tvLinkStatus.setText(context.getString(R.string.linked));
							holder1.tvLinkStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.react_assets_images_check_circle_green, 0);
						} else {
							holder1.tvLinkStatus.setText(context.getString(R.string.link_wallet));
							holder1.tvLinkStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.react_assets_images_check_circle_gray, 0);
						}
					} else if (po.paymentId.equalsIgnoreCase("AMZPAY_WALLET")) {
						holder1.tvLinkStatus.setVisibility(View.VISIBLE);
						if (amazonPayLinked) {
							holder1.tvLinkStatus.setText(context.getString(R.string.linked));
							holder1.tvLinkStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.react_assets_images_check_circle_green, 0);
						} else {
							holder1.tvLinkStatus.setText(context.getString(R.string.link_wallet));
							holder1.tvLinkStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.react_assets_images_check_circle_gray, 0);
						}
					} else {
						holder1.tvLinkStatus.setVisibility(View.GONE);
					}
				} else {
					holder1.tvLinkStatus.setVisibility(View.GONE);
				}

				// A horizontal offers list is built on each bind; its taps reach the listener as
				// bind position, offer index and click type.
				if (po.promos != null && po.promos.size() > 0) {
					holder1.rcvPaymentoffers.setVisibility(View.VISIBLE);
					final LinearLayoutManager pmLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
					holder1.rcvPaymentoffers.setLayoutManager(pmLayoutManager);
					// offersAdapter is a single field, so it holds only the adapter of the row
					// bound most recently.
					offersAdapter = new PaymentOptionOffersAdapter(context, po.promos, new CartItemActionListener() {
						@Override
						public void onItemAction(int index, int clickType) {
							listener.onItemAction(position, index, clickType);
						}
					});
					holder1.rcvPaymentoffers.setAdapter(offersAdapter);
					// Holders are reused across binds, so the spacing decoration is added only the
					// first time; adding it on each bind would stack the gaps.
					if (holder1.rcvPaymentoffers.getItemDecorationCount() == 0)
						holder1.rcvPaymentoffers.addItemDecoration(new SpaceItemDecoration(15));
				} else {
					// Hidden when the entry has no promos, so a recycled row drops an earlier
					// offer list.
					holder1.rcvPaymentoffers.setVisibility(View.GONE);
				}

				// All the enable, disable and error handling below is skipped when no base config
				// is available.
				BaseConfigResponse configs = Util.getBaseConfigResponse(context);
				if (configs != null) {
					ContactLessDeliveryResponse mResp = null;
					// The stored delivery flag, which defaults to false, picks the delivery or the
					// pickup contact-less settings; with no stored flag, pickup is used.
					if (PrefUtil.getBoolean(context, "pref_is_delivery", false)) {
						mResp = configs.noContactDeliveryCV4;
					} else {
						mResp = configs.noContactPickupCV4;
					}

					// Status D disables the row outright and shows its clickMsg; none of the later
					// checks run for it.
					if (!StringUtils.isNullOrEmpty(po.status) && po.status.equalsIgnoreCase("D")) {
						holder1.rlPayment.setAlpha(0.3f);
						holder1.llPayment.setEnabled(false);
						holder1.tvPaymentError.setVisibility(View.VISIBLE);
						holder1.tvPaymentError.setText(po.clickMsg);
					} else {
						// showError records that the config's disabled-payment message is on
						// screen, so later steps neither hide it nor cover it with clickMsg. A
						// contact-less errormsg can still replace its text.
						boolean showError = false;
						// Every path in this block sets alpha, enabled state and error visibility,
						// so state left from a recycled row is overwritten before the contact-less
						// checks may dim it again.
						if (checkDisabled) {
							if (disabledPaymentIds != null && disabledPaymentIds.size() > 0) {
								if (!StringUtils.isNullOrEmpty(po.paymentId) && disabledPaymentIds.contains(po.paymentId)) {
									holder1.rlPayment.setAlpha(0.3f);
									holder1.llPayment.setEnabled(false);
									holder1.ivSelection.setImageResource(R.drawable.radio);
									if (configs.payment != null && !StringUtils.isNullOrEmpty(configs.payment.errorMessage)) {
										holder1.tvPaymentError.setVisibility(View.VISIBLE);
										holder1.tvPaymentError.setText(configs.payment.errorMessage);
										showError = true;
									} else {
										holder1.tvPaymentError.setVisibility(View.GONE);
									}
								} else {
									holder1.rlPayment.setAlpha(1f);
									holder1.llPayment.setEnabled(true);
									holder1.tvPaymentError.setVisibility(View.GONE);
								}
							} else {
								holder1.rlPayment.setAlpha(1f);
								holder1.llPayment.setEnabled(true);
								holder1.tvPaymentError.setVisibility(View.GONE);
							}
						} else {
							holder1.rlPayment.setAlpha(1f);
							holder1.llPayment.setEnabled(true);
							holder1.tvPaymentError.setVisibility(View.GONE);
						}

						// Cash is blocked only when contact-less mode is on app-wide, a config
						// entry exists and disabledCOD is set. The errormsg is shown whether or
						// not the row is blocked.
						if ("CASH".equals(po.paymentId) && MyApplication.getInstance().contactLessEnabled && mResp != null) {
							try {
								if (mResp.disabledCOD) {
									holder1.rlPayment.setAlpha(0.3f);
									holder1.llPayment.setEnabled(false);
									holder1.ivSelection.setImageResource(R.drawable.radio);
								}
								if (!StringUtils.isNullOrEmpty(mResp.errormsg)) {
									holder1.tvPaymentError.setVisibility(View.VISIBLE);
									holder1.tvPaymentError.setText(mResp.errormsg);
								} else if (!showError)
									holder1.tvPaymentError.setVisibility(View.GONE);
							} catch (Exception e) {
								DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
							}
						}
						// The same rule applies to e-vouchers, keyed on disabledEGV.
						if ("EVOUCHER".equals(po.paymentId) && MyApplication.getInstance().contactLessEnabled && mResp != null) {
							try {
								if (mResp.disabledEGV) {
									holder1.rlPayment.setAlpha(0.3f);
									holder1.llPayment.setEnabled(false);
									holder1.ivSelection.setImageResource(R.drawable.radio);
								}
								if (!StringUtils.isNullOrEmpty(mResp.errormsg)) {
									holder1.tvPaymentError.setVisibility(View.VISIBLE);
									holder1.tvPaymentError.setText(mResp.errormsg);
								} else if (!showError)
									holder1.tvPaymentError.setVisibility(View.GONE);
							} catch (Exception e) {
								DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
							}
						}

						// Because it runs last, a non-empty clickMsg replaces any contact-less
						// message; for example, a CASH row with both errormsg and clickMsg shows
						// clickMsg, unless the disabled-payment message was set.
						if (!StringUtils.isNullOrEmpty(po.clickMsg) && !showError) {
							holder1.tvPaymentError.setVisibility(View.VISIBLE);
							holder1.tvPaymentError.setText(po.clickMsg);
						}

					}

				}

			} else if (holder instanceof HeadingViewHolder) {
				final HeadingViewHolder holder1 = (HeadingViewHolder) holder;
				// Heading rows show only the entry's label.
				holder1.tvHeading.setText(po.label);
			} else if (holder instanceof SavedCardViewHolder) {
				final SavedCardViewHolder holder1 = (SavedCardViewHolder) holder;
				// Until setSavedCardData supplies a response, the saved-card row keeps whatever
				// the layout or a previous bind left in it.
				if( savedCardResponse != null) {
					// Binding reads cards and banner from the object Util.deepClone returns, while
					// the card-count analytics still reads savedCardResponse.
					SavedCardBaseResponse scBaseResponse = (SavedCardBaseResponse) Util.deepClone(savedCardResponse);
					// Cards take precedence over the banner. With no cards, bannerOnly shows the
					// banner, else showErrorView shows the error layout, else the whole block is
					// hidden.
					if (scBaseResponse.cards != null && scBaseResponse.cards.size() > 0) {
						showSavedCards(scBaseResponse, bannerOnly, holder1);
						AnalyticsTracker.logPaymentCardCount(context ,savedCardResponse.cards.size(), "Select Payment Method Screen", MyApplication.getInstance().previousScreenName);
					} else if (bannerOnly) {
						showBanner(scBaseResponse.banner, holder1);
						AnalyticsTracker.logPaymentCardCount(context ,0, "Select Payment Method Screen", MyApplication.getInstance().previousScreenName);
					} else if (showErrorView) {
						holder1.rlSaveCardParrentLayout.setVisibility(View.VISIBLE);
						holder1.viewDotted.setVisibility(View.VISIBLE);
						holder1.tvTnc.setVisibility(View.VISIBLE);
						holder1.paytmActionlayoutErrorView.setVisibility(View.VISIBLE);
						holder1.rlSavedCard.setVisibility(View.GONE);
						holder1.paytmActionlayout.setVisibility(View.GONE);
						holder1.paytmActionlayoutSingleButton.setVisibility(View.GONE);
					} else {
						holder1.rlSaveCardParrentLayout.setVisibility(View.GONE);
						holder1.viewDotted.setVisibility(View.GONE);
						holder1.tvTnc.setVisibility(View.GONE);
					}
					// The inner card list is built only when cards exist, after showSavedCards has
					// set cardViewState and bannerMessage, which the inner adapter's constructor
					// receives.
					if (scBaseResponse.cards != null && scBaseResponse.cards.size() > 0) {
						LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
						holder1.rvSavedCards.setLayoutManager(layoutManager);
						savedCardAdapter = new SavedCardOptionListAdapter(context, scBaseResponse.cards, cardViewState, bannerMessage, selectedOption, new CartItemActionListener() {
							@Override
							public void onItemAction(int index, int clickType) {
								// A tap scrolls the card list to the tapped index with a 10-pixel
								// offset, then acts only when a fragment is set.
								if (position > -1) {
									layoutManager.scrollToPositionWithOffset(index, 10);
									if (fragment != null) {
										switch (clickType) {
											// A clickType equal to the card row's layout id is a
											// card tap. The card is attached to this row's entry,
											// which becomes the selection; every row is redrawn,
											// and the inner adapter and the fragment learn the
											// choice.
											case R.layout.row_saved_card_payment_option:
												selectedOption = paymentOptions.get(position);
												selectedOption.card = scBaseResponse.cards.get(index);
												setSelectedOption(selectedOption);
												savedCardAdapter.setPaymentOptions(selectedOption);
												fragment.selectPaymentOption(selectedOption);
												// Analytics runs after the selection is applied, and
												// its errors are only logged.
												try {
													AnalyticsTracker.trackEvent(context, "Saved_card_selected", "Select Payment Method Screen", "Select saved cards", "" + scBaseResponse.cards.size(), "Select Payment Method Screen", "Cart Screen");
													JFlEvents.getInstance().eventBuilder().setCategory("Select Payment Method Screen")
															.setAction("Select saved cards").setLabel("" + scBaseResponse.cards.size())
															.setScreenName("Select Payment Method Screen").setPreviousScreen("Cart Screen")
															.sendEvent("Saved_card_selected");
													if (selectedOption.card != null) {
														String offer = null;
														if (selectedOption.card.promos != null && selectedOption.card.promos.size() > 0)
															offer = selectedOption.card.promos.get(0).title;
														// The bank label gets a Bank suffix unless it
														// already contains Bank; for example, Example
														// becomes Example Bank, while Example Bank stays
														// unchanged.
														String bankName = selectedOption.card.issuerDisplayName.contains("Bank") ? selectedOption.card.issuerDisplayName : selectedOption.card.issuerDisplayName + " Bank";
														JFlEvents.getInstance().eventBuilder().setAction("click_payment_radio")
																.setPaymentType(selectedOption.card.cardType)
																.setPaymentMethod(selectedOption.card.cardType)
																.setPaymentLabel(bankName)
																.setOfferTitle(offer)
																.setScreenName(MyApplication.getInstance().screenName)
																.sendEvent("click_payment_old");
													}
												} catch (Exception e) {
													DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
												}
												break;
											// Button taps reported by the inner adapter are
											// handled like onViewClicked's, but analytics runs
											// before the fragment call and the outer listener is
											// not notified.
											case R.id.btn_link_card_again:
												try {
													AnalyticsTracker.trackEventWithCustomDimensions(context, "linkcardAgain", "Payment Mode Screen", "Link your card again", "" + scBaseResponse.cards.size(), "Select Payment Method Screen", null, null, null, null, null, null, null, "Cart Screen", null);
													JFlEvents.getInstance().eventBuilder().setCategory("Payment Mode Screen").setAction("Link your card again").setLabel("" + scBaseResponse.cards.size()).setScreenName("Select Payment Method Screen").setPreviousScreen("Cart Screen").sendEvent("linkcardAgain");
												} catch (Exception e) {
													DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
												}
												fragment.onOtpRequired();
												break;
											case R.id.btn_yes:
												try {
													AnalyticsTracker.trackEventWithCustomDimensions(context, "savedcardsClick", "Payment Mode Screen", "Want to see your saved cards", "yes", "Select Payment Method Screen", null, null, null, null, null, null, "" + scBaseResponse.cards.size(), "Cart Screen", null);
													JFlEvents.getInstance().eventBuilder().setCategory("Payment Mode Screen").setAction("Want to see your saved cards").setLabel("yes").setScreenName("Select Payment Method Screen").setSavedCardCount("" + scBaseResponse.cards.size()).setPreviousScreen("Cart Screen").sendEvent("savedcardsClick");
												} catch (Exception e) {
													DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
												}
												fragment.fetchPromoOffersYesPreference();
												break;
											case R.id.btn_no:
												try {
													AnalyticsTracker.trackEventWithCustomDimensions(context, "savedcardsClick", "Payment Mode Screen", "Want to see your saved cards", "no", "Select Payment Method Screen", null, null, null, null, null, null, "" + scBaseResponse.cards.size(), "Cart Screen", null);
													JFlEvents.getInstance().eventBuilder().setCategory("Payment Mode Screen").setAction("Want to see your saved cards").setLabel("no").setScreenName("Select Payment Method Screen").setSavedCardCount("" + scBaseResponse.cards.size()).setPreviousScreen("Cart Screen").sendEvent("savedcardsClick");
												} catch (Exception e) {
													DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
												}
												fragment.fetchPromoOffersNoPreference();
												break;
										}
									}
								}
							}
						});
						holder1.rvSavedCards.setAdapter(savedCardAdapter);
					}

				}
			}
		} catch (Exception e) {
			DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View type 2 maps to the heading layout, 3 to the saved-card layout, and any other value
		// to the regular option row.
		if (viewType == 2) {
			View v = LayoutInflater.from(context).inflate(R.layout.item_heading_payment, parent, false);
			return new HeadingViewHolder(v);
		} else if (viewType == 3) {
			View v = LayoutInflater.from(context).inflate(R.layout.row__item_saved_card, parent, false);
			return new SavedCardViewHolder(v);
		} else {
			View itemView = LayoutInflater.from(context).inflate(R.layout.layout_new_payment_options, parent, false);
			return new MyViewHolder(itemView);
		}
	}

	/**
	 * A change in wallet link state redraws every row, not only the wallet entry.
	 */
	public void setPaytmLinked(boolean paytmLinked) {
		this.paytmLinked = paytmLinked;
		notifyDataSetChanged();
	}

	/**
	 * Redraws every row, so the previous selection's radio is cleared in the same pass that sets
	 * the new one.
	 */
	public void setSelectedOption(PaymentOptions selectedOption) {
		this.selectedOption = selectedOption;
		notifyDataSetChanged();
	}

	PaymentOptionOffersAdapter offersAdapter;

	public class MyViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_selection)
		ImageView ivSelection;

		@BindView(R.id.iv_logo)
		ImageView ivLogo;

		@BindView(R.id.tv_payment_name)
		TextView tvPaymentName;

		@BindView(R.id.tv_link_status)
		TextView tvLinkStatus;

		@BindView(R.id.ll_payment_name)
		LinearLayout llPaymentName;

		@BindView(R.id.rl_payment)
		RelativeLayout rlPayment;

		@BindView(R.id.ll_payment)
		LinearLayout llPayment;

		@BindView(R.id.ll_payment_sele)
		LinearLayout llPaymentSelection;

		@BindView(R.id.tv_payment_error)
		TextView tvPaymentError;

		@BindView(R.id.paymentOffers)
		RecyclerView rcvPaymentoffers;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// A row tap logs a click event with a 1-based position, then reports the adapter
			// position and click type 0 to the listener, even if logging threw.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						PaymentOptions paymentOptions1 = paymentOptions.get(getAdapterPosition());
						String offer = null;
						if (paymentOptions1.promos != null && paymentOptions1.promos.size() > 0)
							offer = paymentOptions1.promos.get(0).title;
						JFlEvents.getInstance().eventBuilder().setAction("click_payment_radio").setPaymentType(paymentOptions1.paymentMode).setPaymentMethod(paymentOptions1.paymentId).setPaymentLabel(paymentOptions1.label).setPosition("" + (getAdapterPosition()+1)).setOfferTitle(offer).setScreenName(MyApplication.getInstance().screenName).sendEvent("click_payment_old");
					} catch (Exception e) {
						DominosLog.log("onClick", e.getMessage());
					}
					listener.onItemAction(getAdapterPosition(), 0);
				}
			});
		}
	}

	public class HeadingViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.heading)
		TextView tvHeading;

		public HeadingViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public class SavedCardViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.paytm_action_layout)
		LinearLayout paytmActionlayout;

		@BindView(com.facebook.R.id.message)
		TextView tvMessage;

		@BindView(R.id.paytm_action_layout_single_button)
		LinearLayout paytmActionlayoutSingleButton;

		@BindView(R.id.message_single_button)
		TextView tvSingleButtonMessage;

		@BindView(R.id.paytm_action_error_view)
		LinearLayout paytmActionlayoutErrorView;

		@BindView(R.id.rl_saved_card)
		RelativeLayout rlSavedCard;

		@BindView(R.id.rv_saved_cards)
		RecyclerView rvSavedCards;

		@BindView(R.id.rl_saved_card_parrent)
		RelativeLayout rlSaveCardParrentLayout;

		@BindView(R.id.view_dotted)
		View viewDotted;

		@BindView(R.id.tv_tnc)
		TextView tvTnc;

		public SavedCardViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		/**
		 * Invoked by the button listeners attached when the holder is created. cardCount is 0 when
		 * the stored response has no cards. Each fragment action runs before its analytics, and
		 * the listener then gets the adapter position and click type 1, also when the try block
		 * failed.
		 */
		@OnClick({R.id.btn_no, R.id.btn_yes, R.id.btn_link_card_again})
		public void onViewClicked(View view) {
			try {
				int cardCount = 0;
				if (savedCardResponse.cards != null && savedCardResponse.cards.size() > 0)
					cardCount = savedCardResponse.cards.size();
				switch (view.getId()) {
					case R.id.btn_no:
						fragment.fetchPromoOffersNoPreference();
						AnalyticsTracker.trackEventWithCustomDimensions(context, "savedcardsClick", "Payment Mode Screen", "Want to see your saved cards", "no", "Select Payment Method Screen", null, null, null, null, null, null, "" + cardCount, "Cart Screen", null);
						JFlEvents.getInstance().eventBuilder().setCategory("Payment Mode Screen").setAction("Want to see your saved cards").setLabel("no").setScreenName("Select Payment Method Screen").setSavedCardCount("" + cardCount).setPreviousScreen("Cart Screen").sendEvent("savedcardsClick");
						break;
					case R.id.btn_yes:
						fragment.fetchPromoOffersYesPreference();
						AnalyticsTracker.trackEventWithCustomDimensions(context, "savedcardsClick", "Payment Mode Screen", "Want to see your saved cards", "yes", "Select Payment Method Screen", null, null, null, null, null, null, "" + cardCount, "Cart Screen", null);
						JFlEvents.getInstance().eventBuilder().setCategory("Payment Mode Screen").setAction("Want to see your saved cards").setLabel("yes").setScreenName("Select Payment Method Screen").setSavedCardCount("" + cardCount).setPreviousScreen("Cart Screen").sendEvent("savedcardsClick");
						break;
					case R.id.btn_link_card_again:
						fragment.onOtpRequired();
						AnalyticsTracker.trackEventWithCustomDimensions(context, "linkcardAgain", "Payment Mode Screen", "Link your card again", "" + cardCount, "Select Payment Method Screen", null, null, null, null, null, null, null, "Cart Screen", null);
						JFlEvents.getInstance().eventBuilder().setCategory("Payment Mode Screen").setAction("Link your card again").setLabel("" + cardCount).setScreenName("Select Payment Method Screen").setPreviousScreen("Cart Screen").sendEvent("linkcardAgain");
						break;
				}
			} catch (Exception e) {
				DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
			}
			listener.onItemAction(getAdapterPosition(), 1);
		}
	}

	SavedCardOptionListAdapter savedCardAdapter;

	/**
	 * Shows the banner instead of the card list. An OTP-required banner uses the single-button
	 * layout and any other banner the two-button layout, each with the banner message. If reading
	 * the banner throws, all three action layouts are hidden while the frame stays visible.
	 */
	private void showBanner(SavedCardBaseResponse.Banner banner, SavedCardViewHolder holder1) {
		try {
			holder1.rlSaveCardParrentLayout.setVisibility(View.VISIBLE);
			holder1.viewDotted.setVisibility(View.VISIBLE);
			holder1.tvTnc.setVisibility(View.VISIBLE);
			holder1.paytmActionlayoutErrorView.setVisibility(View.GONE);
			holder1.rlSavedCard.setVisibility(View.GONE);
			if (banner.otpFlowRequired) {
				holder1.paytmActionlayout.setVisibility(View.GONE);
				holder1.paytmActionlayoutSingleButton.setVisibility(View.VISIBLE);
				holder1.tvSingleButtonMessage.setText(banner.message);
			} else {
				holder1.paytmActionlayout.setVisibility(View.VISIBLE);
				holder1.paytmActionlayoutSingleButton.setVisibility(View.GONE);
				holder1.tvMessage.setText(banner.message);
			}
		} catch (Exception e) {
			holder1.paytmActionlayout.setVisibility(View.GONE);
			holder1.paytmActionlayoutSingleButton.setVisibility(View.GONE);
			holder1.paytmActionlayoutErrorView.setVisibility(View.GONE);
		}
	}

	/**
	 * These three fields are set by showSavedCards and handed to the inner card adapter when it is
	 * built.
	 */
	String bannerMessage;
	boolean bannerOnly;
	int cardViewState;
	/**
	 * bannerOnly here is the parameter, which onBindViewHolder passes from the field of the same
	 * name. The card list is shown with all action layouts hidden; a banner, when requested and
	 * present, only changes cardViewState and bannerMessage for the inner adapter.
	 */
	private void showSavedCards(SavedCardBaseResponse scBaseResponse, boolean bannerOnly, SavedCardViewHolder holder1) {
		try {
			// View state for the saved card list: 1 cards only, 2 banner with OTP flow, 3 banner without OTP flow
			cardViewState = 1;
			holder1.rlSavedCard.setVisibility(View.VISIBLE);
			holder1.rlSaveCardParrentLayout.setVisibility(View.VISIBLE);
			holder1.viewDotted.setVisibility(View.VISIBLE);
			holder1.tvTnc.setVisibility(View.VISIBLE);
			holder1.paytmActionlayout.setVisibility(View.GONE);
			holder1.paytmActionlayoutSingleButton.setVisibility(View.GONE);
			holder1.paytmActionlayoutErrorView.setVisibility(View.GONE);
			// Cleared on every call so a message from an earlier response does not carry over.
			bannerMessage = null;
			if (bannerOnly && scBaseResponse.banner != null) {
				bannerMessage = scBaseResponse.banner.message;
				if (scBaseResponse.banner.otpFlowRequired) {
					cardViewState = 2;
				} else {
					cardViewState = 3;
				}
			}
		} catch (Exception e) {
			DominosLog.log(PaymentOptionNewAdapter.class.getSimpleName(), e.getMessage());
		}
	}

	/**
	 * Stores the response and both display flags and redraws the whole list; the saved-card row
	 * reads all three on its next bind.
	 */
	public void setSavedCardData(SavedCardBaseResponse results, boolean bannerOnly, boolean showErrorView) {
		savedCardResponse = results;
		this.bannerOnly = bannerOnly;
		this.showErrorView = showErrorView;
		notifyDataSetChanged();
	}
}
