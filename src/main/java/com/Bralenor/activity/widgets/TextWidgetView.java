/*
 * Builds one text card for the home screen: either a list of FAQs or a list of information
 * entries, with content fetched from the widget's first link. inflateAndLoad picks a layout from
 * widget.type, applies any configured margins, adds the card to the container and starts
 * loadWidgetData. On success the loader stores the reply in widget.data and calls bindContent,
 * which sets up the header row and attaches a vertical FaqAdapter or HowItWorksAdapter. On failure
 * the card is removed. The view fields set by inflateAndLoad are read by bindContent, so the two
 * must run in that order.
 */
package com.Bralenor.activity.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.GtmConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.adapters.FaqAdapter;
import com.Bralenor.adapters.HowItWorksAdapter;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseWidgetDataResponse;
import com.Bralenor.models.Link;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class TextWidgetView {
    Activity activity;
    WidgetModel widget;
    private int index;
    private LinearLayout bannerLayout;
    RecyclerView innerRecycler;
    private RelativeLayout infoLayout;
    private TextView titleView;
    private TextView viewMoreView;

    public TextWidgetView(Activity activity, WidgetModel widget, int index) {
        this.activity = activity;
        this.widget = widget;
        this.index = index;
    }

    /**
     * Binds only the first element of widget.data, taking its faq or info list. Empty data throws,
     * the outer catch logs it, and the list stays hidden.
     */
    private void bindContent() {
        try {

            // Skips binding when the screen is already finishing, since the reply may arrive late.
            if (activity == null || activity.isFinishing())
                return;

            if (!StringUtils.isNullOrEmpty(widget.label)) {
                infoLayout.setVisibility(View.VISIBLE);

                titleView.setText(widget.label);
                if (widget.cta != null) {
                    viewMoreView.setVisibility(View.VISIBLE);
                    viewMoreView.setText(widget.cta.label);
                } else {
                    viewMoreView.setVisibility(View.GONE);
                }
            } else {
                infoLayout.setVisibility(View.GONE);
            }

            // The view-more link is tagged with a source before opening; a click on the title
            // opens widget.cta.links unchanged.
            viewMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (widget == null)
                        return;

                    if (widget.cta == null)
                        return;

                    // Without links there is nothing to open, so the click does nothing.
                    if (widget.cta.links == null || widget.cta.links.size() <= 0)
                        return;

                    ArrayList<Link> links = Util.setLinkSource(widget.cta.links, "text_widget_view_more");
                    Util.openDeeplink(links, activity, widget.label);
                }
            });

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (widget == null)
                        return;

                    if (widget.cta == null)
                        return;

                    if (widget.cta.links == null || widget.cta.links.size() <= 0)
                        return;

                    Util.openDeeplink(widget.cta.links, activity, widget.label);
                }
            });

            // Unlike the product cards, this one has no placeholder to hide; the list simply
            // becomes visible.
            innerRecycler.setVisibility(View.VISIBLE);
            innerRecycler.setHasFixedSize(true);
            ViewCompat.setNestedScrollingEnabled(innerRecycler, false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            innerRecycler.setLayoutManager(layoutManager);

            // faq_widget gets a FaqAdapter that also receives a prefix joined with the store name.
            // Every other type gets a HowItWorksAdapter built from the info list.
            if ("faq_widget".equalsIgnoreCase(widget.type)) {
                // The FAQ branch has its own try, so its failure is logged under the same tag
                // without skipping anything that follows.
                try {

                    FaqAdapter adapter = new FaqAdapter(activity, widget.data.get(0).faq, GtmConstants.hpbPrefix + MyApplication.getInstance().storeName);
                    innerRecycler.setAdapter(adapter);
                } catch (Exception e) {
                    DominosLog.logError("TextWidget", e.getMessage());
                }
            } else {
                HowItWorksAdapter adapter = new HowItWorksAdapter(activity, widget.data.get(0).info);
                innerRecycler.setAdapter(adapter);
            }

        } catch (Exception e) {
            DominosLog.logError("TextWidget", e.getMessage());
        }
    }

    /**
     * Makes a single request with null as the third argument. Unlike HomeWidgetView, there is no
     * cached first pass and no refresh.
     */
    public void loadWidgetData(final LinearLayout container, final View itemView) {
        try {
            // widget.links must hold at least one entry. Otherwise the exception is only logged
            // and the card stays with its list hidden.
            Call<BaseWidgetDataResponse> _api = API.widgetService(false, true).fetchWidgetData(Util.getHeaderNew(null, true), Util.getApiUrl(widget.links.get(0).href), null);
            _api.enqueue(new ResponseCallback<BaseWidgetDataResponse>(_api) {
                @Override
                public void onSuccess(Response<BaseWidgetDataResponse> response) {
                    // A reply without a body removes the card from its container.
                    if (response == null || response.body() == null) {
                        if (container != null && itemView != null)
                            container.removeView(itemView);
                        return;
                    }

                    BaseWidgetDataResponse baseWidgetDataResponse = response.body();
                    widget.data = baseWidgetDataResponse.data;
                    bindContent();
                }

                @Override
                public void onError(BaseResponseModel baseResponseModel) {
                    if (container != null && itemView != null)
                        container.removeView(itemView);
                }
            });
        } catch (Exception e) {
            DominosLog.logError("TextWidget", e.getMessage());
        }
    }

    /**
     * Three types are handled: info_curved and faq_widget share item_home_text_widget, and
     * info_plain uses item_home_text_plain_widget. Every branch leaves the list hidden until data
     * is bound. Nothing is done when activity is null.
     */
    public void inflateAndLoad(LinearLayout container, String title) {
        View rootView = null;
        if (activity != null) {

            if (widget.type.equalsIgnoreCase("info_curved")) {
                rootView = activity.getLayoutInflater().inflate(R.layout.item_home_text_widget, null);
                innerRecycler = rootView.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                bannerLayout = rootView.findViewById(R.id.ll_banner);
                innerRecycler.setVisibility(View.GONE);
            } else if (widget.type.equalsIgnoreCase("info_plain")) {
                rootView = activity.getLayoutInflater().inflate(R.layout.item_home_text_plain_widget, null);
                bannerLayout = rootView.findViewById(R.id.ll_banner);
                innerRecycler = rootView.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                innerRecycler.setVisibility(View.GONE);
            } else if (widget.type.equalsIgnoreCase("faq_widget")) {
                rootView = activity.getLayoutInflater().inflate(R.layout.item_home_text_widget, null);
                bannerLayout = rootView.findViewById(R.id.ll_banner);
                innerRecycler = rootView.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                innerRecycler.setVisibility(View.GONE);
            }

            // Margins in dp from widget.appearance are converted to pixels. Any exception, such as
            // a missing key, is only logged.
            try {
                if (widget.appearance != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();

                    int topMargin = widget.appearance.margin.get("topMargin").intValue();
                    params.topMargin = Util.dpToPx(topMargin, activity);

                    int leftMargin = widget.appearance.margin.get("leftMargin").intValue();
                    params.leftMargin = Util.dpToPx(leftMargin, activity);

                    int rightMargin = widget.appearance.margin.get("rightMargin").intValue();
                    params.rightMargin = Util.dpToPx(rightMargin, activity);

                    int bottomMargin = widget.appearance.margin.get("bottomMargin").intValue();
                    params.bottomMargin = Util.dpToPx(bottomMargin, activity);

                    bannerLayout.setLayoutParams(params);
                }
            } catch (Exception e) {
                DominosLog.logError("TextWidget", e.getMessage());
            }

            // bindContent reads these views without null checks, so each layout must contain all
            // three ids.
            infoLayout = rootView.findViewById(R.id.widgetInfoLayout);
            titleView = rootView.findViewById(R.id.widgetTitle);
            viewMoreView = rootView.findViewById(R.id.txtViewMore);

            rootView.setTag(title);

            // The card is added first so that rootView.getParent() below is this container, which
            // the loader needs to remove the card on failure.
            container.addView(rootView);

            loadWidgetData((LinearLayout) rootView.getParent(), rootView);
        }
    }
}
