/*
 * Lists the offers of one EDV category in a RecyclerView and shows a shimmer placeholder until the
 * adapter is set. onActivityCreated reads a category name and a sorted id array from the
 * arguments. It looks up the category by case-insensitive title in the host EdvActivity's category
 * data and keeps that category's size id, description and offers. sortOffersByIds reorders those
 * offers in place, putting the listed ids first in array order, and sends the matched ids to two
 * analytics trackers. Any exception in either step is caught and logged, so the list may stay
 * unsorted and the shimmer may keep running.
 */
package com.Bralenor.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.edv.EdvActivity;
import com.Bralenor.adapters.EdvOffersAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.edv.EDVCategory;
import com.Bralenor.models.edv.EDVOffers;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EDVListFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout mShimmerFrameLayout;
    /**
     * Start index for each inner scan in sortOffersByIds; nothing in this class changes it, so
     * every scan covers the whole list.
     */
    private int defaultIndex=0;
    /**
     * Comes from the "category_sorted_array" argument; a null or empty array means the offers are
     * not reordered.
     */
    private int[] sortedCategoryIds;

    public EDVListFragment() {
        // Required empty public constructor
    }

    public static EDVListFragment newInstance(Bundle args) {
        EDVListFragment fragment = new EDVListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        ButterKnife.bind(this, view);
        // Stopped in onActivityCreated once the adapter is attached.
        mShimmerFrameLayout.startShimmerAnimation();
        return view;
    }

    /**
     * Fallbacks passed to the adapter when no category title matches.
     */
    private int sizeId = 6;
    private String categoryDescription = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            if (mRecyclerView != null)
            mRecyclerView.setLayoutManager(layoutManager);
            // Stays empty when no category matches, so the adapter then gets an empty list.
            ArrayList<EDVOffers> menuListItems = new ArrayList<>();
            String title = getArguments().getString("category_name");// No I18N
            sortedCategoryIds = getArguments().getIntArray("category_sorted_array");
            // The host must be an EdvActivity; any other host throws a ClassCastException that the
            // catch below logs.
            ArrayList<EDVCategory> edvList = ((EdvActivity) getActivity()).categoryResponse.data;
            for (EDVCategory category : edvList) {
                // The first case-insensitive title match wins; later categories with the same
                // title are ignored.
                if (category.title.equalsIgnoreCase(title)) {
                    sizeId = category.sizeId;
                    categoryDescription = category.description;
                    menuListItems = category.offers;
                    break;
                }
            }
            EdvOffersAdapter menuListAdapter = ((EdvOffersAdapter) mRecyclerView.getAdapter());
            // An adapter is built only when none is attached; if one already exists, the shimmer
            // is not stopped here.
            if (menuListAdapter == null) {
                menuListAdapter = new EdvOffersAdapter((AppCompatActivity) getActivity(),
                        sortOffersByIds(menuListItems), sizeId, categoryDescription);
                mRecyclerView.setAdapter(menuListAdapter);
                mShimmerFrameLayout.stopShimmerAnimation();
                mShimmerFrameLayout.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // The exception message may be null.
            DominosLog.a("EDVListFragment", e.getMessage());// No I18N
        }
    }
    private List<EDVOffers> sortOffersByIds(ArrayList<EDVOffers> edvOffers) {
        try {
            StringBuilder catIdsAsCSV = new StringBuilder();
            // Returns before any reordering or analytics tracking.
            if(sortedCategoryIds==null || sortedCategoryIds.length<=0) {
                return edvOffers;
            }
            // Walk the sorted ids backwards, moving each matching offer to the front
            int lastIndx = sortedCategoryIds.length-1;
            for (int j = lastIndx; j >= 0; j--) {
                // Only the first offer with a given id is moved; an id with no matching offer adds
                // nothing to the label.
                for (int i = defaultIndex; i < edvOffers.size(); i++) {
                    if (sortedCategoryIds[j] == edvOffers.get(i).id) {
                        moveOfferToFront(i,edvOffers);
                        // After the move the matched offer sits at index 0, so the label lists ids
                        // in reverse order of the sorted array.
                        catIdsAsCSV.append(edvOffers.get(0).id+",");
                        break;
                    }
                }
            }
        // Tracking happens only when at least one id matched.
        if(catIdsAsCSV.length() > 0) {
            String selectedAddressId = MyApplication.getInstance().selectedAddressId;
            // Drops the trailing comma.
            String sortedLabel = catIdsAsCSV.substring(0,catIdsAsCSV.length()-1);
            // The same category, action, label and screen name go to both trackers.
            AnalyticsTracker.trackEventWithLabel(getActivity(), "Adobe Target", "EDV sorting", sortedLabel, "Every Day Value Offers Screen", selectedAddressId);
            JFlEvents.getInstance().getGeneralEvents().setEventCategory("Adobe Target").setEventAction("EDV sorting").setEventLabel(sortedLabel).
                    setScreenName("Every Day Value Offers Screen").sendEvent("Adobe Target");
        }
        }catch (Exception e){
            DominosLog.a("EDVListFragment", e.getMessage());// No I18N

        }
        // Returns the same list instance it was given; an exception partway through leaves it
        // partly reordered.
        return edvOffers;
    }

    /**
     * Removing and then inserting at index 0 shifts every offer that was before currentIndex down
     * by one.
     */
    private void moveOfferToFront(int currentIndex, ArrayList<EDVOffers> edvOffers) {
        EDVOffers currentOffer = edvOffers.get(currentIndex);
        edvOffers.remove(currentIndex);
        edvOffers.add(0,currentOffer);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
