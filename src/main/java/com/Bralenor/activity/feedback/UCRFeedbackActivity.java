/*
 * Runs a multi-step screen in which a user picks one past order, picks a feedback category and
 * then a sub-category, optionally types a comment, submits, and sees a result page chosen by the
 * server's response code. When the intent carries "last_order", the order is fixed and the list
 * step is skipped; otherwise orders are loaded page by page through FeedbackViewModel and filtered
 * by a configured age limit. showPage switches which containers are visible for each state, and
 * most steps also send an analytics event. A submit answered with "PROCESSING" starts a status
 * poll: pollFeedbackStatus asks the server, onFeedbackStatusPolled either shows the result or
 * starts a StatusPollTimer, and the timer calls pollFeedbackStatus again, all inside a 20,000 ms
 * window that starts at submit. The selection indices, the selected category and sub-category, and
 * the orders and groups lists are shared fields that the adapters and handlers read in turn.
 */
package com.Bralenor.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.PrefUtil;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.activity.WebviewActivity;
import com.Bralenor.activity.order.IrctcOrdersActivity;
import com.Bralenor.adapters.NewFeedbackOrderListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.Link;
import com.Bralenor.models.feedback.Category;
import com.Bralenor.models.feedback.FeedbackSubmitResponse;
import com.Bralenor.models.feedback.Group;
import com.Bralenor.models.feedback.IssuesCategoriesFeedbackResponse;
import com.Bralenor.models.feedback.SubCategory;
import com.Bralenor.models.orders.IrctcOrderResponse;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.FeedbackViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.Bralenor.utils.event.EventBuilder;

import java.util.ArrayList;

import listeners.FeedbackCategoryListener;
import listeners.FeedbackClickListener;

/**
 * Implements both listener interfaces so the category adapter and the layout's click handlers call
 * straight back into this activity; all page state lives in the public fields below and is read
 * across many handlers.
 */
public class UCRFeedbackActivity extends BaseActivity implements FeedbackCategoryListener, FeedbackClickListener {


    public static final String TAG = "UCRFeedbackActivity";

    /**
     * Most recent order page that survived filtering and had no error; only its link is used
     * afterwards, by onViewMoreOrders, to load the next page.
     */
    public OrderHistoryResponse orderHistory;
    /**
     * Same list instance that orderListAdapter displays, so pages are appended to it in place;
     * shown code only adds to it and flips flags on its items.
     */
    public ArrayList<OrderResponse> orders;
    public NewFeedbackOrderListAdapter orderListAdapter;
    /**
     * Same list instance handed to categoryAdapter in setupFeedbackList; onIssuesCategoriesLoaded
     * and onOrderChange change it in place, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    public ArrayList<Group> groups;


    // page states and progress tracker steps
    public final int STATE_ORDER_SELECTION = 1, STATE_FEEDBACK_SELECTION = 2, STATE_DETAILED_FEEDBACK = 3,
            STATE_CREDIT_PAGE = 5, STATE_REFUND_NOT_VALID = 6, STATE_TICKET_REGISTERED = 7, STATE_REFUND_IN_PROCESS = 8,
            STEP_ACTIVE = 11, STEP_COMPLETE = 12;


    /**
     * Set when a category is chosen and set to null on deselection; the chip text, the
     * sub-category chips, the request body and the result headings all read it, so those paths
     * need a category chosen first.
     */
    public Category selectedCategory;
    public SubCategory selectedSubCategory;
    public FeedbackSubmitResponse submitResponse;
    /**
     * Advanced once per StatusPollTimer tick and passed to updateLoaderText, so 0 shows the first
     * loader message, 1 the second, and any higher count the third; reset to 0 when a submit comes
     * back "PROCESSING".
     */
    public int pollCount = 0;

    /**
     * Index into orders; -1 means nothing picked yet. Without the "last_order" extra,
     * showOrderSummary, buildFeedbackJson and trackFeedbackSubmitted call orders.get with it, so
     * it must be valid before any of them runs.
     */
    public int selectedOrderIndex = -1;
    /**
     * Becomes true once filterOrdersByTime drops any order as too old, and stays true, so the
     * view-more button is hidden on that page and on every page loaded later.
     */
    public boolean orderLimitApplied = false;
    /**
     * Position of the selected group in groups; -1 means none. It pairs with selectedCategoryIndex
     * so a new selection can clear the old category's selected flag.
     */
    public int selectedGroupIndex = -1;
    public int selectedCategoryIndex = -1;
    /**
     * Position of the selected sub-category within selectedCategory; -1 means none, and it is
     * reset whenever a new category is picked.
     */
    public int selectedSubCategoryIndex = -1;
    public Group selectedGroup;
    /**
     * False only when the activity was opened with a fixed "last_order"; it hides the change-order
     * button and skips the back-press tracking on the category page.
     */
    public boolean canChangeOrder = true;
    /**
     * Makes the "Description Attempted" event fire at most once per showing of the comment box;
     * setCommentVisibility clears it again.
     */
    public boolean descriptionAttempted = false;
    /**
     * Last "PROCESSING" poll answer, kept so onResume can poll again for it; pollFeedbackStatus
     * clears it before each request.
     */
    public FeedbackSubmitResponse pendingResponse;
    /**
     * True from a "PROCESSING" submit until the poll reaches a final answer or fails; onResume
     * reads it to decide whether to resume polling.
     */
    public boolean isPollingFeedback = false;
    /**
     * Wall-clock time of the "PROCESSING" submit; the 20,000 ms polling window in onResume and
     * onFeedbackStatusPolled is measured from it.
     */
    public long submitStartMillis;

    /**
     * Step indicator card; updateStepIndicator only recolours stepProgressLine and the drawable on
     * stepSubmitText, and showProcessingLoader hides the whole card while polling.
     */
    @BindView(R.id.stepIndicatorsParent)
    CardView stepIndicatorsParent;

    @BindView(R.id.mStepIndicatorsLayout)
    RelativeLayout mStepIndicatorsLayout;

    @BindView(R.id.stepLoginText)
    CustomTextView stepLoginText;

    @BindView(R.id.stepSubmitText)
    CustomTextView stepSubmitText;

    @BindView(R.id.stepProgressLine)
    View stepProgressLine;


    /**
     * Empty-state views: setupEmptyState fills their text once in onCreate, and showEmptyState
     * makes rlNoData visible when there is no network or no order to show.
     */
    @BindView(R.id.ivNoDataIcon)
    ImageView ivNoDataIcon;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.tvDataDesc)
    TextView tvDataDesc;

    @BindView(R.id.tvExtra)
    TextView tvExtra;

    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * Full-screen loader shown while the submit status is polled; its title and subtitle are
     * changed by updateLoaderText on each timer tick.
     */
    @BindView(R.id.processingLoaderUCR)
    ConstraintLayout processingLoaderUCR;

    @BindView(R.id.loaderProgressAnimation)
    LottieAnimationView loaderProgressAnimation;

    @BindView(R.id.loaderTitle)
    CustomTextView loaderTitle;

    @BindView(R.id.loaderSubTitle)
    CustomTextView loaderSubTitle;


    @BindView(R.id.mToolBar)
    Toolbar mToolBar;

    /**
     * Visible only while the last loaded page had a next link and no order had been filtered out
     * for age.
     */
    @BindView(R.id.mViewMoreOrders)
    CustomTextView mViewMoreOrders;

    @BindView(R.id.mFeedbackOrderList)
    RecyclerView mFeedbackOrderList;

    @BindView(R.id.mSelectOrderLayoutParent)
    LinearLayout mSelectOrderLayoutParent;

    @BindView(R.id.mFeedbackLayoutParentForAllOtherLayouts)
    LinearLayout mFeedbackLayoutParentForAllOtherLayouts;


    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;


    // select one feedback  view variables
    @BindView(R.id.recyclerViewSelectOneFeedback)
    RecyclerView recyclerViewSelectOneFeedback;

    @BindView(R.id.selectOneFeedbackUCRParent)
    ConstraintLayout selectOneFeedbackUCRParent;

    /**
     * Submit button for sub-categories that need a comment; setCommentVisibility shows and hides
     * it together with the comment box and counter.
     */
    @BindView(R.id.selectedOneFeedbackSubmitBtn)
    CustomTextView selectedOneFeedbackSubmitBtn;

    @BindView(R.id.commentTextCounter)
    CustomTextView commentTextCounter;


    /**
     * Comment text sent as "comments" in the request; the watcher set in setupCommentWatcher keeps
     * commentTextCounter in step with it.
     */
    @BindView(R.id.commentBox)
    CustomEditText commentBox;

    @BindView(R.id.totalItems)
    CustomTextView totalItems;

    @BindView(R.id.totalPrice)
    CustomTextView totalPrice;

    @BindView(R.id.orderChangeBtn)
    CustomTextView orderChangeBtn;

    @BindView(R.id.orderNumber)
    CustomTextView orderNumber;

    /**
     * Chip naming the chosen category on the detailed page; a tap on it or on its close icon
     * undoes the category choice and returns to the category list.
     */
    @BindView(R.id.selectedChipOnSelectedFeedback)
    Chip selectedChipOnSelectedFeedback;

    // selected feedback category ucR parent
    // for this view use subcategories view
    @BindView(R.id.selectedFeedbackUCRParent)
    ConstraintLayout selectedFeedbackUCRParent;


    // thankyou feedback UCR
    @BindView(R.id.thankyouFeedbackUCRParent)
    ConstraintLayout thankyouFeedbackUCRParent;

    @BindView(R.id.thankyouCreditPage)
    ConstraintLayout thankyouCreditPage;

    @BindView(R.id.creditPageTitle)
    CustomTextView creditPageTitle;

    @BindView(R.id.creditPageMessage)
    CustomTextView creditPageMessage;

    @BindView(R.id.checkWallet)
    CustomTextView checkWallet;

    @BindView(R.id.creditPageViewLine)
    View creditPageViewLine;

    @BindView(R.id.thankyouExploreMenuBtn)
    CustomTextView thankyouExploreMenuBtn;

    @BindView(R.id.exploreMenuParent)
    LinearLayout exploreMenuParent;

    @BindView(R.id.thankyouRefundPage)
    ConstraintLayout thankyouRefundPage;

    @BindView(R.id.refundInProcessTitle)
    CustomTextView refundInProcessTitle;

    @BindView(R.id.refundInProcessMessage)
    CustomTextView refundInProcessMessage;

    @BindView(R.id.thankyouRefundNotValidPage)
    ConstraintLayout thankyouRefundNotValidPage;

    @BindView(R.id.refundNotValidTitle)
    CustomTextView refundNotValidTitle;

    @BindView(R.id.refundNotValidOrderTime)
    CustomTextView refundNotValidOrderTime;

    @BindView(R.id.refundNotValidDeliveryTime)
    CustomTextView refundNotValidDeliveryTime;

    @BindView(R.id.thankyouRegisterTicketPage)
    ConstraintLayout thankyouRegisterTicketPage;

    @BindView(R.id.ticketRegisterTitle)
    CustomTextView ticketRegisterTitle;

    @BindView(R.id.ticketRegisterMessage)
    CustomTextView ticketRegisterMessage;

    @BindView(R.id.ticket_number)
    CustomTextView ticket_number;


    /**
     * Explore-menu button holder, shown only on the result states.
     */
    @BindView(R.id.thankYouPageExploreBtnHolder)
    LinearLayout thankYouPageExploreBtnHolder;

    @BindView(R.id.thankyouHeading)
    CustomTextView thankyouHeading;

    @BindView(R.id.thankyouSubHeading)
    CustomTextView thankyouSubHeading;

    /**
     * Rebuilt from scratch by renderSubCategoryChips after every sub-category change.
     */
    @BindView(R.id.subCategroryReasonChipGroup)
    ChipGroup subCategroryReasonChipGroup;





    /**
     * Created in setupFeedbackList over the shared groups list, with this activity as its
     * FeedbackCategoryListener.
     */
    public SelectOneFeedbackRecycleViewAdapter categoryAdapter;

    /**
     * Obtained in onCreate scoped to this activity; each LiveData it returns is observed with the
     * activity as lifecycle owner, so callbacks arrive only while the activity is in an active
     * lifecycle state.
     */
    public FeedbackViewModel viewModel;
    public LinearLayoutManager orderLayoutManager;


    /**
     * The order here matters: ButterKnife.bind must run before any bound view is touched, both
     * lists must exist before the adapters are built over them, and the observers must be set
     * before loading starts so the loading flag reaches the progress dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);
        isPollingFeedback = false;
        groups = new ArrayList<>();
        viewModel = ViewModelProviders.of(UCRFeedbackActivity.this).get(FeedbackViewModel.class);
        orders = new ArrayList<>();
        setupToolbar();
        setUpToolBar(mToolBar);
        setupEmptyState();
        setupOrderList();
        setupFeedbackList();
        observeViewModel();
        // With a fixed order there is no list to pick from, so the flow jumps straight to category
        // selection and showOrderSummary reads the order from the intent.
        if (getIntent().hasExtra("last_order")) {
            canChangeOrder = false;
            showOrderSummary();
        } else {
            canChangeOrder = true;
            loadOrders(Constants.FEEDBACK_ORDERS_URL);
        }
        setupCommentWatcher();
        // Defined outside the code shown here; it runs last, after all views and adapters are set
        // up.
        showOfferAppliedDialog();

    }


    /**
     * Adds up the quantity of every line item, for example lines with quantities 2 and 1 give 3
     * and an empty list gives 0; items must not be null because the loop dereferences it.
     */
    public static int getTotalQuantity(ArrayList<OrderItems> items) {
        int count = 0;
        for (OrderItems item : items) {
            count += item.quantity;
        }
        return count;
    }

    /**
     * Sets the screen title, white title colour and back icon; setUpToolBar is called right after
     * with the same toolbar.
     */
    public final void setupToolbar() {
        mToolBar.setTitle(getResources().getString(R.string.feedback_screen_title));
        mToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        mToolBar.setNavigationIcon(R.drawable.back_white);
    }

    /**
     * Category results refill groups, and the loading flag drives the shared progress dialog, so
     * any code that calls viewModel.setLoading shows or hides that dialog.
     */
    public final void observeViewModel() {
        viewModel.getIssuesCategories().observe(this, this::onIssuesCategoriesLoaded);
        viewModel.getLoading().observe(this, this::onLoadingChanged);
    }

    /**
     * The adapter gets the shared orders list and a callback to onOrderSelected, so a row tap
     * passes that row's index here.
     */
    public final void setupOrderList() {
        orderListAdapter = new NewFeedbackOrderListAdapter(UCRFeedbackActivity.this, UCRFeedbackActivity.this::onOrderSelected, orders);
        orderLayoutManager = new LinearLayoutManager(UCRFeedbackActivity.this, RecyclerView.VERTICAL, false);
        mFeedbackOrderList.setLayoutManager(orderLayoutManager);
        mFeedbackOrderList.setAdapter(orderListAdapter);
    }

    /**
     * Stores the tapped row index before showOrderSummary, which reads
     * orders.get(selectedOrderIndex).
     */
    private void onOrderSelected(int index) {
        selectedOrderIndex = index;
        showOrderSummary();

    }

    /**
     * Replaces the group list contents in place so categoryAdapter, which holds the same list,
     * sees the new data; a response with no data leaves the current groups as they are.
     */
    private void onIssuesCategoriesLoaded(IssuesCategoriesFeedbackResponse res) {
        if (res.getIssuesCategoriesFeedbackData() != null) {
            groups.clear();
            groups.addAll(res.getIssuesCategoriesFeedbackData().getGroups());
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Unboxes the LiveData value, so the flag must be posted as true or false, never null.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            DialogUtil.showProgressDialog(UCRFeedbackActivity.this, false);
        } else {
            DialogUtil.hideProgressDialog();

        }
    }

    /**
     * Offline, it shows the empty state whatever was already loaded. Online, it raises the loading
     * flag and observes the LiveData for this url; each call adds a new observer, and
     * onOrdersLoaded lowers the flag when results arrive.
     */
    public void loadOrders(String url) {
        if (Util.isNetworkAvailable(UCRFeedbackActivity.this)) {
            viewModel.setLoading(true);
            viewModel.getOrderHistory(url).observe(UCRFeedbackActivity.this, res -> {
                onOrdersLoaded(res);
            });
        } else {
            showEmptyState();
        }
    }

    /**
     * Appends one page of orders. A page with no error and at least one order newer than the limit
     * is added to the list; a page with no usable order, or with an error, hides view-more and
     * shows the empty state only when nothing was listed before. The loading flag is cleared at
     * the end in every case, including a null response or an exception caught here.
     */
    private void onOrdersLoaded(OrderHistoryResponse response) {
        if (response != null) {
            try {
                if (response.errorResponseModel == null) {
                    // Filtering may set orderLimitApplied as a side effect, which is read a few
                    // lines below when deciding about view-more.
                    ArrayList<OrderResponse> allowedOrders = filterOrdersByTime(response.orders);
                    if (allowedOrders != null && allowedOrders.size() > 0) {
                        orderHistory = response;
                        mFeedbackOrderList.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);

                        // Re-marks the order chosen in an earlier feedback attempt: each order on
                        // this page gets isFeedbackSelected true only when its id equals the
                        // passed id, and false otherwise.
                        if (getIntent().hasExtra("previous_feedback_selected_order")) {
                            for (int i = 0; i < allowedOrders.size(); i++) {
                                allowedOrders.get(i).isFeedbackSelected =
                                        (allowedOrders.get(i).id.equals(getIntent().getStringExtra("previous_feedback_selected_order")));
                            }
                        }

                        orders.addAll(allowedOrders);
                        orderListAdapter.notifyDataSetChanged();
                        // The button needs both a next-page link and no filtered-out order; for
                        // example a page with a link where one order was dropped for age hides it.
                        if (response.link != null && !orderLimitApplied) {
                            mViewMoreOrders.setVisibility(View.VISIBLE);
                        } else {
                            mViewMoreOrders.setVisibility(View.GONE);
                        }
                    } else {
                        mViewMoreOrders.setVisibility(View.GONE);
                        if (orders.size() == 0) {
                            showEmptyState();
                        }
                    }
                } else {
                    mViewMoreOrders.setVisibility(View.GONE);
                    if (orders.size() == 0) {
                        showEmptyState();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DominosLog.log(UCRFeedbackActivity.class.getSimpleName(), e.getMessage());
            }
        }
        viewModel.setLoading(false);
    }

    /**
     * Hides the scroll view that holds every step, so only the empty-state panel is left on
     * screen.
     */
    public final void showEmptyState() {
        rlNoData.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }

    /**
     * Fills the empty-state texts and icon once; showEmptyState only changes visibility, so these
     * must be set beforehand.
     */
    public final void setupEmptyState() {
        tvNoData.setText(getResources().getString(R.string.text_no_recent_orders));
        tvDataDesc.setText(getResources().getString(R.string.text_order_something));
        tvAdd.setText(getResources().getString(R.string.text_explore_menu));
        ivNoDataIcon.setImageResource(R.drawable.empty_order);
        tvExtra.setVisibility(View.GONE);
    }


    /**
     * Records this screen as the previous one, opens the menu screen and closes this activity so
     * back does not return here.
     */
    @Override
    public void onExploreMenu(View view) {
        MyApplication.getInstance().previousScreenName = "Feedback Screen";
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }

    /**
     * The toolbar home button is handled like a back press but tracked as an in-app back; the
     * super call still runs for every menu item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack(false);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes the device back key through handleBack with deviceBack true so the event label reads
     * "Device Back".
     */
    @Override
    public void onBackPressed() {
        handleBack(true);
    }


    /**
     * Sends the change event for whichever selection page is visible, then empties groups and
     * clears the group and category indices so a stale selection cannot be cleared against the
     * next order's categories. The categories are fetched again when an order is picked, through
     * showOrderSummary and checkInternetAndLoad.
     */
    @Override
    public void onOrderChange(View view) {
        if (selectOneFeedbackUCRParent.getVisibility() == View.VISIBLE) {
            trackChangeCategory();
        } else if (selectedFeedbackUCRParent.getVisibility() == View.VISIBLE) {
            trackChangeSubCategory();
        }

        orderListAdapter.notifyDataSetChanged();
        groups.clear();
        selectedGroupIndex = -1;
        selectedCategoryIndex = -1;
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        showPage(STATE_ORDER_SELECTION);
    }


    /**
     * STEP_ACTIVE draws the line and submit step in the border colour with the disabled circle,
     * while STEP_COMPLETE uses the filled colour and circle; showPage uses the first for selection
     * states and the second for result states, and any other value changes nothing.
     */
    public void updateStepIndicator(int step) {
        switch (step) {
            case STEP_ACTIVE:
                stepProgressLine.setBackgroundColor(getResources().getColor(R.color.feedback_circle_border));
                stepSubmitText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.feedback_circle_disabled), null, null);
                break;
            case STEP_COMPLETE:
                stepProgressLine.setBackgroundColor(getResources().getColor(R.color.feedback_circle_bg));
                stepSubmitText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.feedback_circle), null, null);
                break;
            default:
                break;

        }
    }



    /**
     * Loads the page behind the last stored next link, and onOrdersLoaded appends it; the tracking
     * event is sent even when there is no stored page or link.
     */
    @Override
    public void onViewMoreOrders(View view) {
        if (orderHistory != null) {
            Link link = orderHistory.link;
            if (link != null) {
                loadOrders(link.href);
            }
        }
        trackViewMoreOrders();
    }

    /**
     * Fetches categories only when online; otherwise the shared no-internet message is shown and
     * groups stay empty.
     */
    public void checkInternetAndLoad() {
        if (Util.checkNetworkWithMessage(UCRFeedbackActivity.this, getResources().getString(R.string.no_internet))) {
            viewModel.fetchIssuesCategories();
        }
    }


    // keeps only the orders placed within the configured feedback time limit
    public ArrayList<OrderResponse> filterOrdersByTime(ArrayList<OrderResponse> orderTime) {
        // Null or empty input returns null, which onOrdersLoaded treats as "no orders". Without a
        // config or with a limit of 0 or less, the input list is returned unchanged. Otherwise
        // only orders with orderTimeStamp strictly greater than the cutoff are kept; for example,
        // with a cutoff of 1000, orders stamped 1500 and 900 give a one-item list and set
        // orderLimitApplied.
        if (orderTime != null && orderTime.size() > 0) {
            BaseConfigResponse config = Util.getBaseConfig(UCRFeedbackActivity.this);
            ArrayList<OrderResponse> filteredList = new ArrayList<>();
            long diff;
            if (config != null && config.feedbackOrderShownLimitInSec > 0) {
                diff = Util.getTimestampBefore(config.feedbackOrderShownLimitInSec);
                for (OrderResponse order : orderTime) {
                    if (order.orderTimeStamp > diff) {
                        filteredList.add(order);
                    } else {
                        orderLimitApplied = true;
                    }
                }
                return filteredList;
            }
            return orderTime;
        }
        return null;

    }

    @Override
    public void onCheckWallet(View view) {
    }

    /**
     * Resumes a poll left pending while the activity was not active, but only after the 20,000 ms
     * window has passed; the answer then either shows the final page, or, if it is still
     * "PROCESSING", ends with the error dialog because the window is over.
     */
    @Override
    public void onResume() {
        sendScreenViewEvent("Feedback Screen");
        if (isPollingFeedback && pendingResponse != null && System.currentTimeMillis() - submitStartMillis >= 20000) {
            pollFeedbackStatus(pendingResponse);
        }
        super.onResume();
    }

    /**
     * Uses the shared progress dialog directly, not the view model's loading flag; the result goes
     * to onIrctcOrdersLoaded, which hides the dialog.
     */
    @Override
    public void getIrctcOrders(View view) {
        if (Util.isNetworkAvailable(UCRFeedbackActivity.this)) {
            DialogUtil.showProgressDialog(UCRFeedbackActivity.this, false);
            viewModel.getIrctcOrders().observe(UCRFeedbackActivity.this, res -> {
                onIrctcOrdersLoaded(res);
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), UCRFeedbackActivity.this);
        }


    }

    /**
     * A "SUCCESS" status with at least one result opens the next order screen with the whole
     * response as "extra_data". An empty result or a null response shows the no-order alert, and a
     * server error shows its own message; both popups are tracked with the text shown.
     */
    private void onIrctcOrdersLoaded(IrctcOrderResponse response) {
        DialogUtil.hideProgressDialog();
        try {

            if (response != null) {
                if (response.errorResponseModel == null) {

                    if ("SUCCESS".equalsIgnoreCase(response.status) && response.result != null && response.result.size() > 0) {
                        MyApplication.getInstance().previousScreenName = "Feedback Screen";
                        startActivity(new Intent(this, IrctcOrdersActivity.class).putExtra("extra_data", response));
                    } else {
                        DialogUtil.showAlertDialog(UCRFeedbackActivity.this, getResources().getString(R.string.no_irctc_order_heading), getResources().getString(R.string.no_irctc_order_message),
                                getResources().getString(R.string.text_ok), "", null, 0, 0);
                        trackPopup(getResources().getString(R.string.no_irctc_order_message));

                    }
                } else {
                    Util.showErrorDialog(this, response.errorResponseModel.displayMsg, response.errorResponseModel.header);
                    trackPopup(response.errorResponseModel.displayMsg);
                }


            } else {
                DialogUtil.showAlertDialog(UCRFeedbackActivity.this, getResources().getString(R.string.no_irctc_order_heading), getResources().getString(R.string.no_irctc_order_message),
                        getResources().getString(R.string.text_ok), "", null, 0, 0);
                trackPopup(getResources().getString(R.string.no_irctc_order_message));

            }
        } catch (Exception e) {
            e.printStackTrace();
            DominosLog.log(TAG, e.getMessage());
        }

    }

    /**
     * Checks run from the deepest page outward: the detailed page first, then the category page
     * (only when the order can be changed), then the order list, so exactly one back event is sent
     * for the visible page. super.onBackPressed is called in every case after tracking.
     */
    public final void handleBack(boolean deviceBack) {
        if (selectedFeedbackUCRParent.getVisibility() == View.VISIBLE) {
            trackBackFromSelectTwo(deviceBack);
        } else if (selectOneFeedbackUCRParent.getVisibility() == View.VISIBLE && canChangeOrder) {
            trackBackFromSelectOne(deviceBack);
        } else if (mSelectOrderLayoutParent.getVisibility() == View.VISIBLE)
            trackBackFromOrder(deviceBack);

        super.onBackPressed();
    }

    /**
     * Builds the category list over the shared groups list; setHasFixedSize(false) lets the
     * RecyclerView resize as groups are filled later.
     */
    public final void setupFeedbackList() {
        categoryAdapter = new SelectOneFeedbackRecycleViewAdapter(UCRFeedbackActivity.this, groups);
        categoryAdapter.setListener(this);
        recyclerViewSelectOneFeedback.setLayoutManager(
                new LinearLayoutManager(this));
        recyclerViewSelectOneFeedback.setHasFixedSize(false);
        recyclerViewSelectOneFeedback.setAdapter(categoryAdapter);
    }

    /**
     * hasCheckedSelected true means the tapped category was already selected, so it is cleared
     * along with every selection field. Otherwise the tapped category is marked, the previous one
     * is unmarked, and the detailed page opens. For example, with (0,2) selected, a tap on (1,0)
     * marks (1,0), clears (0,2), sets the indices to 1 and 0 and resets the sub-category index.
     */
    @Override
    public void onCategorySelected(int groupIndex, int position, boolean hasCheckedSelected) {
        if (hasCheckedSelected) {
            // deselect the category
            groups.get(groupIndex).getCategories().get(position).setSelected(false);
            selectedGroupIndex = -1;
            selectedCategoryIndex = -1;
            selectedGroup = null;
            selectedCategory = null;
            // Deselections pass false, and trackCategorySelected returns early for false, so no
            // event is sent here; resetCategorySelection sends its own deselect event before
            // calling in.
            trackCategorySelected(false, groups.get(groupIndex).getCategories().get(position), groups.get(groupIndex));

        } else {
            trackCategorySelected(true, groups.get(groupIndex).getCategories().get(position), groups.get(groupIndex));

            groups.get(groupIndex).getCategories().get(position).setSelected(true);
            // Clears the flag on the earlier category so only one category stays marked; the flag
            // on the new one is set first, above.
            if (selectedGroupIndex >= 0 && selectedCategoryIndex >= 0) {
                groups.get(selectedGroupIndex).getCategories().get(selectedCategoryIndex).setSelected(false);
            }
            selectedGroupIndex = groupIndex;
            selectedCategoryIndex = position;
            // A new category starts with no sub-category, so a later sub-category tap does not
            // clear a flag on the wrong list.
            selectedSubCategoryIndex = -1;
            selectedGroup = groups.get(selectedGroupIndex);
            selectedCategory = selectedGroup.getCategories().get(selectedCategoryIndex);
            // switch to the detailed feedback view of the chosen category
            showSelectedFeedbackChip();

        }
        // Redraws the whole list so both the newly marked and the unmarked rows are updated.
        categoryAdapter.notifyDataSetChanged();

    }

    /**
     * Needs selectedCategory to be set; it switches to the detailed page, labels the chip, wires
     * both chip actions to resetCategorySelection, and builds the sub-category chips.
     */
    public void showSelectedFeedbackChip() {
        showPage(STATE_DETAILED_FEEDBACK);
        selectedChipOnSelectedFeedback.setText(selectedCategory.getDisplayText());
        selectedChipOnSelectedFeedback.setOnClickListener(this::onChipClicked);
        selectedChipOnSelectedFeedback.setOnCloseIconClickListener(this::onChipCloseClicked);
        renderSubCategoryChips();
    }

    private void onChipClicked(View v) {
        resetCategorySelection();
    }

    private void onChipCloseClicked(View v) {
        resetCategorySelection();
    }

    /**
     * Removes every chip and inflates one per sub-category, using the selected layout for the one
     * marked selected; each chip keeps its list position so taps map back to getSubCategories() by
     * index.
     */
    public final void renderSubCategoryChips() {
        subCategroryReasonChipGroup.removeAllViews();
        int i = 0;
        for (SubCategory subCategory : selectedCategory.getSubCategories()) {
            Chip currentChipView;

            if (subCategory.isSelected()) {
                currentChipView = (Chip) LayoutInflater.from(UCRFeedbackActivity.this).inflate(R.layout.ucr_feedback_selected_chip, null);
            } else {

                currentChipView = (Chip) LayoutInflater.from(UCRFeedbackActivity.this).inflate(R.layout.ucr_feedback_normal_chip_item, null);
            }
            currentChipView.setText(Util.formatDisplayText(subCategory.getDisplayText()));
            // Copies the counter into a final local for the lambdas, since each chip needs its own
            // fixed position.
            final int pos = i++;
            currentChipView.setOnClickListener(v -> onSubChipClicked(subCategory, pos, v));
            currentChipView.setOnCloseIconClickListener(v -> onSubChipCloseClicked(subCategory, pos, v));
            subCategroryReasonChipGroup.addView(currentChipView);
        }
    }

    /**
     * Passes the chip's current selected flag, so a tap on a selected chip unselects it and a tap
     * on any other chip selects it.
     */
    private void onSubChipClicked(SubCategory subCategory, int pos, View v) {
        onSubCategorySelected(subCategory, pos, subCategory.isSelected());
    }

    private void onSubChipCloseClicked(SubCategory subCategory, int pos, View v) {
        onSubCategorySelected(subCategory, pos, subCategory.isSelected());
    }

    /**
     * Clears the comment first, so typed text never carries over to another sub-category.
     * Unselecting hides the comment box and clears the selection. Selecting marks the new chip,
     * unmarks the previous one by index, and either submits at once when the sub-category is FTR
     * or shows the comment box. The chips are redrawn at the end in both cases.
     */
    public void onSubCategorySelected(SubCategory subCategory, int position, boolean isSelected) {
        clearComment();
        if (isSelected) {
            trackSubCategorySelected(false, selectedCategory, subCategory);
            selectedCategory.getSubCategories().get(position).setSelected(false);

            // apply changes to ui
            setCommentVisibility(View.GONE);
            selectedSubCategoryIndex = -1;
            selectedSubCategory = null;
        } else {
            trackSubCategorySelected(true, selectedCategory, subCategory);
            selectedCategory.getSubCategories().get(position).setSelected(true);
            // Only one sub-category stays marked; for example, with index 1 selected, a tap on 3
            // marks 3 here and unmarks 1.
            if (selectedSubCategoryIndex >= 0) {
                selectedCategory.getSubCategories().get(selectedSubCategoryIndex).setSelected(false);
            }
            selectedSubCategoryIndex = position;
            selectedSubCategory = subCategory;
            // FTR sub-categories have no comment step: the request is sent right away with the
            // comment just cleared, so "comments" goes out empty.
            if (selectedSubCategory.getIsFtr()) {
                // submit
                onSelectedReasonSubmit(null);
                setCommentVisibility(View.GONE);

            } else {
                setCommentVisibility(View.VISIBLE);
            }
        }
        // Redraws so the selected and normal chip layouts match the new flags.
        renderSubCategoryChips();

    }

    /**
     * Opens the configured terms link in the web view only when a base config exists; any
     * exception is printed and the screen stays as it is.
     */
    @Override
    public void onTermsAndConditionsClicked(View v) {
        try {
            BaseConfigResponse config = Util.getBaseConfig(this);
            if (config != null) {
                MyApplication.getInstance().previousScreenName = "Feedback Screen";
                startActivity(new Intent(UCRFeedbackActivity.this, WebviewActivity.class).putExtra("extra_data", config.tnclink).putExtra("extra_title", "Terms & Conditions"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs selectedSubCategory to be set. It sends the submit event (FTR, or with or without a
     * description), builds the request body and, when online, shows the progress dialog and
     * observes the submit result. A null body only hides the dialog; offline, no request is sent
     * and no message is shown.
     */
    @Override
    public void onSelectedReasonSubmit(View v) {
        // submit the feedback; the result is shown on the thank you page
        if (selectedSubCategory.getIsFtr()) {
            trackSubmitFeedbackWithFtr();
        } else {
            trackSubmitFeedback(commentBox.getText() != null && commentBox.getText().length() > 0);
        }

        JsonObject reqBody = buildFeedbackJson();
        if (reqBody != null) {
            if (Util.isNetworkAvailable(UCRFeedbackActivity.this)) {
                DialogUtil.showProgressDialog(UCRFeedbackActivity.this, false);
                viewModel.submitFeedback(reqBody, Constants.FEEDBACK_SUBMIT_URL).observe(UCRFeedbackActivity.this, res -> {
                    onFeedbackSubmitted(res);
                });
            }

        } else {
            DialogUtil.hideProgressDialog();
        }
    }

    /**
     * Valid responses (status and code present, no error) lead to the result page, except a
     * "PROCESSING" status with an event id, which starts the loader and polling with the window
     * and counter reset. A null response returns without a message; any other invalid response
     * shows an error dialog whose callback finishes the activity.
     */
    private void onFeedbackSubmitted(FeedbackSubmitResponse response) {
        DialogUtil.hideProgressDialog();
        trackFeedbackSubmitted();
        if (response != null && response.getStatus() != null && response.getCode() != null && response.errorResponseModel == null) {
            if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
                showFeedbackResult(response);
            } else if (response.getStatus().equalsIgnoreCase("PROCESSING") && response.getEventId() != null) {
                submitStartMillis = System.currentTimeMillis();
                pollCount = 0;
                showProcessingLoader(true);
                isPollingFeedback = true;
                pollFeedbackStatus(response);
            } else {
                showFeedbackResult(response);
            }
        } else {
            if (response == null) {
                return;
            }
            if (response.errorResponseModel != null) {
                Util.showErrorDialogWithCallback(UCRFeedbackActivity.this, response.errorResponseModel.displayMsg
                        , response.errorResponseModel.header
                        , this::finish);
            } else {
                Util.showErrorDialogWithCallback(UCRFeedbackActivity.this, null, null, this::finish);
            }

        }
    }

    /**
     * Sets both headings from the current selection, stores the response for the FTR tracking
     * events, and picks the result page by code. Codes 2 and 9 show refund in process, 6 shows the
     * credit page with its divider, 5 and 7 show the credit page without divider or wallet link, 1
     * shows refund-not-valid with optional times, 14 shows a ticket with its number, and anything
     * else shows a ticket without a number.
     */
    public final void showFeedbackResult(FeedbackSubmitResponse response) {
        // update the ui
        thankyouHeading.setText(selectedCategory.getDisplayText());
        thankyouSubHeading.setText(selectedSubCategory.getDisplayText());
        // Stored before the tracking calls below, because trackNonFtr and trackFtrSelected read
        // its title.
        submitResponse = response;
        if (response.getFeedbackId() != null) {
            trackNonFtr();
        }

        if (response.getFtr() != null && response.getFtr()) {
            trackFtrSelected();
        }
        switch (response.getCode()) {
            case 1:
                showPage(STATE_REFUND_NOT_VALID);
                refundNotValidTitle.setText(response.getTitle());
                // Each time line is set only when its date string is present, so a missing date
                // leaves that view with its earlier text.
                if (!StringUtils.isEmpty(response.getOrderDate())) {
                    String orderMsg = "Order Time: " + DateUtil.formatDateTime(response.getOrderDate());
                    refundNotValidOrderTime.setText(orderMsg);
                }

                if (!StringUtils.isEmpty(response.getDeliveryDate())) {
                    String deliveryMsg = "Delivery Time: " + DateUtil.formatDateTime(response.getDeliveryDate());
                    refundNotValidDeliveryTime.setText(deliveryMsg);
                }

                break;
            case 2:
            case 9:
                showPage(STATE_REFUND_IN_PROCESS);
                refundInProcessTitle.setText(response.getTitle());
                refundInProcessMessage.setText(response.getMessage());
                break;
            case 6:
                showPage(STATE_CREDIT_PAGE);
                creditPageTitle.setText(response.getTitle());
                creditPageMessage.setText(response.getMessage());
                creditPageViewLine.setVisibility(View.VISIBLE);
                break;
            case 14:
                showPage(STATE_TICKET_REGISTERED);
                ticketRegisterMessage.setText(response.getMessage());
                ticketRegisterTitle.setText(response.getTitle());
                ticket_number.setVisibility(View.VISIBLE);
                // The ticket number comes from getFeedbackId(), so code 14 expects a feedback id
                // in the response.
                ticket_number.setFormattedText(getResources().getString(R.string.your_ticket_no_is), new String[]{response.getFeedbackId().toString()});
                break;
            case 5:
            case 7:
                showPage(STATE_CREDIT_PAGE);
                creditPageTitle.setText(response.getTitle());
                creditPageMessage.setText(response.getMessage());
                creditPageViewLine.setVisibility(View.GONE);
                checkWallet.setVisibility(View.GONE);
                break;
            default:
                // ticket registered
                showPage(STATE_TICKET_REGISTERED);
                ticketRegisterMessage.setText(response.getMessage());
                ticketRegisterTitle.setText(response.getTitle());
                ticket_number.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the loader in place of the step card, the page containers and the scroll view, and
     * starts the animation; hiding reverses all four and pauses the animation.
     */
    public void showProcessingLoader(boolean show) {
        if (show) {
            trackProcessingScreen();
            processingLoaderUCR.setVisibility(View.VISIBLE);
            stepIndicatorsParent.setVisibility(View.GONE);
            mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);
            loaderProgressAnimation.playAnimation();
        } else {
            processingLoaderUCR.setVisibility(View.GONE);
            stepIndicatorsParent.setVisibility(View.VISIBLE);
            mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.VISIBLE);
            loaderProgressAnimation.pauseAnimation();

        }
    }

    /**
     * Clears pendingResponse first, so onResume retries only when a later "PROCESSING" answer
     * stores a new one. The status url is the fixed base with the event id appended. Offline,
     * polling stops and the loader hides without a message; an exception also stops polling.
     */
    public final void pollFeedbackStatus(FeedbackSubmitResponse response) {
        try {
            pendingResponse = null;
            if (Util.isNetworkAvailable(UCRFeedbackActivity.this)) {
                String statusUrl = Constants.FEEDBACK_STATUS_URL + response.getEventId().toString();
                viewModel.getFeedbackStatus(statusUrl)
                        .observe(UCRFeedbackActivity.this, res -> {
                            onFeedbackStatusPolled(res);
                        });
            } else {
                isPollingFeedback = false;
                showProcessingLoader(false);
            }

        } catch (Exception e) {
            isPollingFeedback = false;
            e.printStackTrace();
        }
    }

    /**
     * "PROCESSING" inside the 20,000 ms window starts a 3,000 ms StatusPollTimer whose finish
     * polls again, so requests go out about every 3 s; for example, a third "PROCESSING" answer
     * arriving at 21 s is past the window and ends with the error dialog. "SUCCESS" shows the
     * result page. Any other status, a server error or a null response stops polling and shows an
     * error dialog that finishes the activity.
     */
    private void onFeedbackStatusPolled(FeedbackSubmitResponse response) {
        if (response != null && response.errorResponseModel == null) {
            if (response.status.equalsIgnoreCase("PROCESSING")) {
                // Kept so onResume can poll again if the activity becomes inactive before the
                // timer's poll result arrives.
                pendingResponse = response;
                boolean pollAgain = response.getEventId() != null && System.currentTimeMillis() - submitStartMillis < 20000;
                if (pollAgain) {
                    try {
                        new StatusPollTimer(
                                UCRFeedbackActivity.this
                                , 3000
                                , 3000
                                , response
                        ).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showProcessingLoader(false);
                    Util.showErrorDialogWithCallback(UCRFeedbackActivity.this, null, null, this::finish);
                }

            } else if (response.status.equalsIgnoreCase("SUCCESS")) {
                isPollingFeedback = false;
                showProcessingLoader(false);
                showFeedbackResult(response);
            } else {
                isPollingFeedback = false;
                showProcessingLoader(false);
                Util.showErrorDialogWithCallback(UCRFeedbackActivity.this, null, null, this::finish);

            }
        } else {
            isPollingFeedback = false;
            showProcessingLoader(false);
            if (response != null && response.errorResponseModel != null) {
                Util.showErrorDialogWithCallback(UCRFeedbackActivity.this, response.errorResponseModel.displayMsg, response.errorResponseModel.header, this::finish);
            } else {
                Util.showErrorDialogWithCallback(UCRFeedbackActivity.this, null, null, this::finish);
            }
        }
    }

    /**
     * Maps the tick count to loader texts: 0 shows the first pair, 1 the second, and 2 or more the
     * third, so the text settles after two ticks.
     */
    public void updateLoaderText(int counter) {
        switch (counter) {
            case 0:
                loaderTitle.setText(R.string.text_relax);
                loaderSubTitle.setText(R.string.while_we_confirm_status_text);
                break;
            case 1:
                loaderTitle.setText(R.string.hold_on_for_a_second_text);
                loaderSubTitle.setText(R.string.while_we_look_that_up_text);
                break;
            default:
                loaderTitle.setText(R.string.hold_on_text);
                loaderSubTitle.setText(R.string.we_are_finding_a_way_text);
                break;
        }
    }


    /**
     * Box, submit button and counter always share one visibility; resetting descriptionAttempted
     * lets the next showing of the box send its description event again.
     */
    public final void setCommentVisibility(int visibility) {
        descriptionAttempted = false;
        commentBox.setVisibility(visibility);
        selectedOneFeedbackSubmitBtn.setVisibility(visibility);
        commentTextCounter.setVisibility(visibility);
    }

    /**
     * Each state sets the visibility of every container it depends on, so states can follow each
     * other in any order. STATE_ORDER_SELECTION only swaps the two outer containers, and a value
     * not listed, such as 4, leaves the screen unchanged.
     */
    public final void showPage(int state) {
        switch (state) {
            case STATE_ORDER_SELECTION:
                updateStepIndicator(STEP_ACTIVE);
                thankYouPageExploreBtnHolder.setVisibility(View.GONE);
                mSelectOrderLayoutParent.setVisibility(View.VISIBLE);
                mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.GONE);
                break;
            case STATE_FEEDBACK_SELECTION:
                updateStepIndicator(STEP_ACTIVE);
                thankYouPageExploreBtnHolder.setVisibility(View.GONE);
                orderChangeBtn.setVisibility(canChangeOrder ? View.VISIBLE : View.GONE);
                thankyouHeading.setVisibility(View.GONE);
                thankyouSubHeading.setVisibility(View.GONE);

                mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.VISIBLE);
                mSelectOrderLayoutParent.setVisibility(View.GONE);

                selectOneFeedbackUCRParent.setVisibility(View.VISIBLE);
                selectedFeedbackUCRParent.setVisibility(View.GONE);
                thankyouFeedbackUCRParent.setVisibility(View.GONE);
                break;
            case STATE_DETAILED_FEEDBACK:
                updateStepIndicator(STEP_ACTIVE);
                thankYouPageExploreBtnHolder.setVisibility(View.GONE);
                orderChangeBtn.setVisibility(canChangeOrder ? View.VISIBLE : View.GONE);
                thankyouHeading.setVisibility(View.GONE);
                thankyouSubHeading.setVisibility(View.GONE);

                mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.VISIBLE);
                mSelectOrderLayoutParent.setVisibility(View.GONE);

                selectOneFeedbackUCRParent.setVisibility(View.GONE);
                selectedFeedbackUCRParent.setVisibility(View.VISIBLE);
                thankyouFeedbackUCRParent.setVisibility(View.GONE);
                break;

            // The four result states differ only in which inner result page is visible; all of
            // them mark the step complete, show the explore button and the headings, and hide the
            // change-order button.
            case STATE_CREDIT_PAGE:
                updateStepIndicator(STEP_COMPLETE);
                thankYouPageExploreBtnHolder.setVisibility(View.VISIBLE);
                orderChangeBtn.setVisibility(View.GONE);
                thankyouHeading.setVisibility(View.VISIBLE);
                thankyouSubHeading.setVisibility(View.VISIBLE);

                mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.VISIBLE);
                mSelectOrderLayoutParent.setVisibility(View.GONE);

                selectOneFeedbackUCRParent.setVisibility(View.GONE);
                selectedFeedbackUCRParent.setVisibility(View.GONE);
                thankyouFeedbackUCRParent.setVisibility(View.VISIBLE);

                thankyouCreditPage.setVisibility(View.VISIBLE);
                thankyouRefundPage.setVisibility(View.GONE);
                thankyouRefundNotValidPage.setVisibility(View.GONE);
                thankyouRegisterTicketPage.setVisibility(View.GONE);
                break;
            case STATE_REFUND_NOT_VALID:
                updateStepIndicator(STEP_COMPLETE);
                thankYouPageExploreBtnHolder.setVisibility(View.VISIBLE);
                orderChangeBtn.setVisibility(View.GONE);
                thankyouHeading.setVisibility(View.VISIBLE);
                thankyouSubHeading.setVisibility(View.VISIBLE);

                mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.VISIBLE);
                mSelectOrderLayoutParent.setVisibility(View.GONE);

                selectOneFeedbackUCRParent.setVisibility(View.GONE);
                selectedFeedbackUCRParent.setVisibility(View.GONE);
                thankyouFeedbackUCRParent.setVisibility(View.VISIBLE);

                thankyouCreditPage.setVisibility(View.GONE);
                thankyouRefundPage.setVisibility(View.GONE);
                thankyouRefundNotValidPage.setVisibility(View.VISIBLE);
                thankyouRegisterTicketPage.setVisibility(View.GONE);
                break;
            case STATE_TICKET_REGISTERED:
                updateStepIndicator(STEP_COMPLETE);
                thankYouPageExploreBtnHolder.setVisibility(View.VISIBLE);
                orderChangeBtn.setVisibility(View.GONE);
                thankyouHeading.setVisibility(View.VISIBLE);
                thankyouSubHeading.setVisibility(View.VISIBLE);

                mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.VISIBLE);
                mSelectOrderLayoutParent.setVisibility(View.GONE);

                selectOneFeedbackUCRParent.setVisibility(View.GONE);
                selectedFeedbackUCRParent.setVisibility(View.GONE);
                thankyouFeedbackUCRParent.setVisibility(View.VISIBLE);

                thankyouCreditPage.setVisibility(View.GONE);
                thankyouRefundPage.setVisibility(View.GONE);
                thankyouRefundNotValidPage.setVisibility(View.GONE);
                thankyouRegisterTicketPage.setVisibility(View.VISIBLE);
                break;
            case STATE_REFUND_IN_PROCESS:
                updateStepIndicator(STEP_COMPLETE);
                thankYouPageExploreBtnHolder.setVisibility(View.VISIBLE);
                orderChangeBtn.setVisibility(View.GONE);
                thankyouHeading.setVisibility(View.VISIBLE);
                thankyouSubHeading.setVisibility(View.VISIBLE);

                mFeedbackLayoutParentForAllOtherLayouts.setVisibility(View.VISIBLE);
                mSelectOrderLayoutParent.setVisibility(View.GONE);

                selectOneFeedbackUCRParent.setVisibility(View.GONE);
                selectedFeedbackUCRParent.setVisibility(View.GONE);
                thankyouFeedbackUCRParent.setVisibility(View.VISIBLE);

                thankyouCreditPage.setVisibility(View.GONE);
                thankyouRefundPage.setVisibility(View.VISIBLE);
                thankyouRefundNotValidPage.setVisibility(View.GONE);
                thankyouRegisterTicketPage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switches to category selection, sends the order event and fetches categories, then fills the
     * order summary. The summary takes the order from "last_order" when present, otherwise from
     * orders at selectedOrderIndex, which is then the only order marked selected. For example,
     * netPrice 499.75 with items of quantity 2 and 1 shows the currency text, a space and 499, and
     * the plural "items" text with 3.
     */
    public void showOrderSummary() {
        showPage(STATE_FEEDBACK_SELECTION);
        trackOrderSelected();
        checkInternetAndLoad();
        OrderResponse orderResponse = null;
        if (getIntent().hasExtra("last_order")) {
            orderResponse = (OrderResponse) getIntent().getSerializableExtra("last_order");
        } else {
            orderResponse = orders.get(selectedOrderIndex);
            // Marks only the chosen order so the order list highlights one row when the user comes
            // back to it through change order.
            for (int i = 0; i < orders.size(); i++) {
                if (i == selectedOrderIndex) {
                    orderResponse.isFeedbackSelected = true;
                } else {
                    orders.get(i).isFeedbackSelected = false;
                }
            }
        }
        String totalPriceVal = getResources().getString(R.string.rupees) + " ";
        if (orderResponse != null) {
            // The cast drops the fractional part rather than rounding.
            totalPriceVal = totalPriceVal + (int) orderResponse.netPrice;
            int quantity = getTotalQuantity(orderResponse.items);
            totalItems.setFormattedText(getResources().getString((quantity > 1) ? R.string.items : R.string.item)
                    , new String[]{String.valueOf(quantity)});
            orderNumber.setFormattedText(getResources().getString(R.string.order_no_dot), new String[]{orderResponse.store.orderId});
        }
        // Set outside the null check, so with no order only the currency prefix and a space are
        // shown.
        totalPrice.setText(totalPriceVal);
    }

    /**
     * Updates the counter to "length/250" after every change, including the clear done by
     * clearComment, which gives "0/250". The description event fires only when the length is
     * exactly 4 after a change, and at most once until setCommentVisibility resets the flag.
     */
    public final void setupCommentWatcher() {
        commentBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() >= 0) {
                    String textCounter = s.length() + "/250";
                    commentTextCounter.setText(textCounter);
                    if (s.length() == 4 && !descriptionAttempted) {
                        descriptionAttempted = true;
                        trackDescriptionAttempted();
                    }
                }
            }
        });

    }

    /**
     * Clearing runs through the text watcher, so the counter resets too.
     */
    public final void clearComment() {
        commentBox.setText("");

    }

    /**
     * Tracking runs first because trackDeselectedFeedback reads selectedCategory, which the
     * deselect call then sets to null; the call also needs valid group and category indices, since
     * it indexes groups with them.
     */
    public final void resetCategorySelection() {
        trackDeselectedFeedback();
        onCategorySelected(selectedGroupIndex, selectedCategoryIndex, true);
        showPage(STATE_FEEDBACK_SELECTION);
    }

    // builds the request body for the feedback submission
    public final JsonObject buildFeedbackJson() {
        // Uses the same order source as showOrderSummary: the intent's "last_order" or the order
        // at selectedOrderIndex.
        OrderResponse response;
        if (getIntent().hasExtra("last_order")) {
            response = (OrderResponse) getIntent().getSerializableExtra("last_order");
        } else {
            response = orders.get(selectedOrderIndex);
        }
        try {
            JsonObject jsonBody = new JsonObject();
            jsonBody.addProperty("comments", (commentBox.getText() != null) ? commentBox.getText().toString() : "");
            // Contact fields come from the order's own user details when present, otherwise from
            // saved preferences with empty strings as defaults.
            if (response.userDetail != null) {
                jsonBody.addProperty("firstName", response.userDetail.firstName);
                jsonBody.addProperty("secondName", response.userDetail.lastName);
                jsonBody.addProperty("email", response.userDetail.email);
                jsonBody.addProperty("mobileNumber", response.userDetail.mobile);
            } else {
                jsonBody.addProperty("firstName", PrefUtil.getString(this, "pref_first_name", ""));
                jsonBody.addProperty("secondName", PrefUtil.getString(this, "pref_last_name", ""));
                jsonBody.addProperty("email", PrefUtil.getString(this, "pref_email", ""));
                jsonBody.addProperty("mobileNumber", PrefUtil.getString(this, "pref_user_mobile", ""));
            }
            jsonBody.addProperty("storeCode", response.store.id);
            jsonBody.addProperty("orderCity", response.store.city);
            // orderTimeStamp is divided by 1000 with integer division and sent as text; for
            // example 123456789 becomes "123456".
            jsonBody.addProperty("orderDate", response.orderTimeStamp / 1000 + "");
            jsonBody.addProperty("orderNumber", response.orderId);
            JsonArray jSubCats = new JsonArray();
            // The server takes a list of sub-category ids, but only the single selected one is
            // sent.
            jSubCats.add(selectedSubCategory.getId());
            jsonBody.add("subcategories", jSubCats);
            jsonBody.addProperty("category", selectedCategory.getId());
            return jsonBody;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    //=======================Analytics ===========================

    public String joinWithColon(String... strings) {
        // Appends each string and a colon, then deletes the last colon; for example ("Late",
        // "Cold") gives "Late:Cold" and a single "Late" gives "Late". It needs at least one
        // argument, because with none lastIndexOf returns -1 and deleteCharAt(-1) throws.
        StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            builder.append(s);
            builder.append(":");
        }
        builder.deleteCharAt(builder.lastIndexOf(":"));
        return builder.toString();
    }

    /**
     * Like most tracking methods below, it sends the same category, action, label and screen name
     * through both EventBuilder and JFlEvents, so a change to an event must be made in both
     * chains.
     */
    public void trackOrderSelected() {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select Order")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Select")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select Order").
                label("Select").
                screenName("Feedback Screen").send("feedback_screen");

    }

    /**
     * Sends the group and category texts joined as "group:category" under the first selection
     * action.
     */
    public void trackCategorySelected(boolean isFromSelect, Category categoryDisplayText, Group groupDisplayText) {
        // Deselection is reported separately by trackDeselectedFeedback.
        if (!isFromSelect) {
            return;
        }
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 1")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Select")
                .withScreenName("Feedback Screen")
                .withAttribute("ucrFeedback", joinWithColon(groupDisplayText.getDisplayText(), categoryDisplayText.getDisplayText()))
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 1").
                label("Select").
                screenName("Feedback Screen").
                ucrFeedback(joinWithColon(groupDisplayText.getDisplayText(), categoryDisplayText.getDisplayText())).send("feedback_screen");

    }

    /**
     * The label marks a removed selection; the category text falls back to an empty string once
     * the selection is gone.
     */
    public void trackDeselectedFeedback() {

        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Deleted Selected Feedback")
                .withScreenName("Feedback Screen")
                .withAttribute("ucrFeedback", selectedCategory != null ? selectedCategory.getDisplayText() : "")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label("Deleted Selected Feedback").
                screenName("Feedback Screen").
                ucrFeedback(selectedCategory != null ? selectedCategory.getDisplayText() : "").send("feedback_screen");


    }

    /**
     * Sent from onOrderChange when the category page was visible at the moment of the change.
     */
    public void trackChangeCategory() {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 1")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Change")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 1").
                label("Change").
                screenName("Feedback Screen").send("feedback_screen");

    }

    /**
     * Both selecting and unselecting are sent, told apart only by the label; the attribute is
     * "category:sub-category".
     */
    public void trackSubCategorySelected(boolean isFromSelect, Category categoryDisplayText, SubCategory subCategoryDisplayText) {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel(isFromSelect ? "Detailed Feedback Selected" : "Detailed Feedback Unselected")
                .withScreenName("Feedback Screen")
                .withAttribute("ucrFeedback", joinWithColon(categoryDisplayText.getDisplayText(), subCategoryDisplayText.getDisplayText()))
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label(!isFromSelect ? "Detailed Feedback Unselected" : "Detailed Feedback Selected").
                screenName("Feedback Screen").
                ucrFeedback(joinWithColon(categoryDisplayText.getDisplayText(), subCategoryDisplayText.getDisplayText())).send("feedback_screen");

    }

    /**
     * Sent from onOrderChange when the detailed sub-category page was visible at the moment of the
     * change.
     */
    public void trackChangeSubCategory() {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Change")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label("Change").
                screenName("Feedback Screen").send("feedback_screen");
    }

    /**
     * Sent on every view-more tap, whether or not a next page was loaded.
     */
    public void trackViewMoreOrders() {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select Order")
                .withEventCategory("UCR Feedback")
                .withEventLabel("View More")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select Order").
                label("View More").
                screenName("Feedback Screen").send("feedback_screen");

    }

    /**
     * Sent from the comment watcher the first time the comment reaches exactly 4 characters while
     * the box is shown.
     */
    public void trackDescriptionAttempted() {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Description Attempted")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label("Description Attempted").
                screenName("Feedback Screen").send("feedback_screen");
    }

    /**
     * The attribute's third part records whether any comment text was present when submitting, as
     * computed in onSelectedReasonSubmit.
     */
    public void trackSubmitFeedback(boolean isDescriptionAttempted) {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Submit")
                .withScreenName("Feedback Screen")
                .withAttribute("ucrFeedback",
                        joinWithColon(
                                selectedCategory != null ? selectedCategory.getDisplayText() : ""
                                , selectedSubCategory != null ? selectedSubCategory.getDisplayText() : ""
                                , isDescriptionAttempted ? "Description Filled" : "Description Not Filled"
                        )
                )
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label("Submit").
                screenName("Feedback Screen").
                ucrFeedback(joinWithColon(
                        selectedCategory != null ? selectedCategory.getDisplayText() : ""
                        , selectedSubCategory != null ? selectedSubCategory.getDisplayText() : ""
                        , !isDescriptionAttempted ? "Description Not Filled" : "Description Filled"
                )).send("feedback_screen");
    }

    /**
     * Used for FTR sub-categories, which submit without a comment box, so the third part is fixed.
     */
    public void trackSubmitFeedbackWithFtr() {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Submit")
                .withScreenName("Feedback Screen")
                .withAttribute("ucrFeedback",
                        joinWithColon(
                                selectedCategory != null ? selectedCategory.getDisplayText() : ""
                                , selectedSubCategory != null ? selectedSubCategory.getDisplayText() : ""
                                , "Description Option Was Not There"
                        )
                )
                .track();

        JFlEvents.getInstance().generalEvents().category("UCR Feedback").action("Select a Feedback - 2").label("Submit").screenName("Feedback Screen").ucrFeedback(joinWithColon(selectedCategory != null ? selectedCategory.getDisplayText() : "", selectedSubCategory != null ? selectedSubCategory.getDisplayText() : "", "Description Option Was Not There")).send("feedback_screen");


    }

    /**
     * The label tells the device back key from the toolbar home button; handleBack passes the
     * flag.
     */
    public void trackBackFromOrder(boolean isDeviceBack) {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select Order")
                .withEventCategory("UCR Feedback")
                .withEventLabel(isDeviceBack ? "Device Back" : "App Back")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select Order").
                label(!isDeviceBack ? "App Back" : "Device Back").
                screenName("Feedback Screen").send("feedback_screen");
    }

    public void trackBackFromSelectOne(boolean isDeviceBack) {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 1")
                .withEventCategory("UCR Feedback")
                .withEventLabel(isDeviceBack ? "Device Back" : "App Back")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 1").
                label(!isDeviceBack ? "App Back" : "Device Back").
                screenName("Feedback Screen").send("feedback_screen");
    }

    public void trackBackFromSelectTwo(boolean isDeviceBack) {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel(isDeviceBack ? "Device Back" : "App Back")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label(!isDeviceBack ? "App Back" : "Device Back").
                screenName("Feedback Screen").send("feedback_screen");
    }

    /**
     * Sent when the submit result carries a feedback id, with the category and the response title
     * as its attribute.
     */
    public void trackNonFtr() {
        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("Non FTR")
                .withScreenName("Feedback Screen")
                .withAttribute("ucrFeedback",
                        joinWithColon(
                                selectedCategory != null ? selectedCategory.getDisplayText() : ""
                                , submitResponse != null ? submitResponse.getTitle() : ""
                        )
                )
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label("Non FTR").
                screenName("Feedback Screen").
                ucrFeedback(joinWithColon(
                        selectedCategory != null ? selectedCategory.getDisplayText() : ""
                        , submitResponse != null ? submitResponse.getTitle() : ""
                )).send("feedback_screen");

    }

    /**
     * Reads submitResponse, so it is only meaningful after showFeedbackResult has stored the
     * response.
     */
    public void trackFtrSelected() {

        EventBuilder.create("feedback_screen")
                .withEventAction("Select a Feedback - 2")
                .withEventCategory("UCR Feedback")
                .withEventLabel("FTR")
                .withScreenName("Feedback Screen")
                .withAttribute("ucrFeedback",
                        joinWithColon(
                                selectedCategory != null ? selectedCategory.getDisplayText() : ""
                                , submitResponse != null ? submitResponse.getTitle() : ""
                        )
                )
                .track();

        JFlEvents.getInstance().
                generalEvents().
                category("UCR Feedback").
                action("Select a Feedback - 2").
                label("FTR").
                screenName("Feedback Screen").
                ucrFeedback(joinWithColon(
                        selectedCategory != null ? selectedCategory.getDisplayText() : ""
                        , submitResponse != null ? submitResponse.getTitle() : ""
                )).send("feedback_screen");
    }

    /**
     * Records the text of a shown popup as the label, under the "Popup" event name in both sinks.
     */
    public void trackPopup(String content) {
        EventBuilder.create("Popup")
                .withEventAction("Popup")
                .withEventCategory("Feedback Screen")
                .withEventLabel(content)
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().generalEvents().category("Feedback Screen").action("Popup").label(content).screenName("Feedback Screen").send("Popup");
    }

    // Feedback Submitted is tracked once the submit response arrives
    public final void trackFeedbackSubmitted() {
        // Sent only through EventBuilder, with the order id, the category's name (not its display
        // text), the sub-category text and the comment; a missing order or selection throws and is
        // only printed.
        try {
            OrderResponse response;
            if (getIntent().hasExtra("last_order")) {
                response = (OrderResponse) getIntent().getSerializableExtra("last_order");
            } else {
                response = orders.get(selectedOrderIndex);
            }
            String comment = (commentBox.getText() != null) ? commentBox.getText().toString() : "";
            EventBuilder.create("Feedback Submitted")
                    .withAttribute("Order ID", response.orderId)
                    .withAttribute("Category", selectedCategory.getName())
                    .withAttribute("Type", selectedSubCategory.getDisplayText())
                    .withAttribute("Comment", comment)
                    .track();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sent when the processing loader is shown, that is once per "PROCESSING" submit.
     */
    public final void trackProcessingScreen() {
        EventBuilder.create("ProcessingSG")
                .withEventAction("ProcessingSG")
                .withEventCategory("Feedback Screen")
                .withEventLabel("AUTO - SG Processing Screen")
                .withScreenName("Feedback Screen")
                .track();

        JFlEvents.getInstance().generalEvents().category("Feedback Screen").action("ProcessingSG").label("AUTO - SG Processing Screen").screenName("Feedback Screen").send("ProcessingSG");
    }

    // cycles the loader text on every tick and checks the feedback status again when finished
    public static class StatusPollTimer extends CountDownTimer {
        /**
         * Holds the activity directly, so ticks and the finish act on it even if it has been left
         * in the meantime.
         */
        private final UCRFeedbackActivity activity;
        private final FeedbackSubmitResponse response;

        /**
         * millisUntilFinished is the total run time and countDownInterval the gap between ticks;
         * onFeedbackStatusPolled passes 3000 for both.
         */
        public StatusPollTimer(UCRFeedbackActivity activity, long millisUntilFinished, long countDownInterval, FeedbackSubmitResponse response) {
            super(millisUntilFinished, countDownInterval);
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Passes the current count and then increments the shared counter, so loader text
            // moves forward across timers, not just within one.
            activity.updateLoaderText(activity.pollCount++);
        }

        @Override
        public void onFinish() {
            // Polls again with the response that started this timer, which still carries the event
            // id for the status url.
            activity.pollFeedbackStatus(response);
        }
    }

}
