/*
 * Displays a list of feedback groups, one row per group showing the group's display text and a
 * chip for each of its categories. Every bind rebuilds the row's chips from the Group data, and
 * the category's selected state picks the chip layout. A chip click is passed to the listener from
 * setListener with the group index, the chip's position and its current selected state; the
 * adapter never changes selection itself.
 */
package com.Bralenor.activity.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.feedback.Category;
import com.Bralenor.models.feedback.Group;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import listeners.FeedbackCategoryListener;

public class SelectOneFeedbackRecycleViewAdapter extends RecyclerView.Adapter<SelectOneFeedbackRecycleViewAdapter.ViewHolder> {
    /**
     * The list passed to the constructor is kept as is, so changes the caller makes show on screen
     * only after the rows are bound again.
     */
    public ArrayList<Group> groups;

    /**
     * Has to be set through setListener before the first chip click, since onChipClicked calls it
     * directly.
     */
    public FeedbackCategoryListener listener;

    public Context context;

    public SelectOneFeedbackRecycleViewAdapter(Context context,ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_one_feedback_ucr_main_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int index) {
        if (index > groups.size() || index < 0) {
            return;
        }

        final Group group = groups.get(index);

        if (group == null) {
            return;
        }
        holder.chipName.setText(group.getDisplayText());
        // Holders are reused for other groups, so the chips from the previous bind are removed
        // first; without this a row would collect chips from every group it has shown.
        holder.chipGroup.removeAllViews();
        //set the view here
        if (context  == null) {
            return;
        }
        int counter = 0;
        for (Category category : group.getCategories()) {
            // Copied into final locals so each click lambda keeps its own position; for example,
            // the third category in group 4 reports (4, 2).
            final int finalCounter =counter;
            final int finalIndex = index;
            Chip chip ;
            // The selected state is read once per bind and only decides which chip layout is
            // inflated.
            if (category.isSelected()) {
                chip = (Chip) LayoutInflater.from(context).inflate(R.layout.ucr_feedback_selected_chip, null);
            }else {
                chip = (Chip) LayoutInflater.from(context).inflate(R.layout.ucr_feedback_normal_chip_item, null);
            }
            chip.setText(Util.translateIfPresent(category.getDisplayText()));
            chip.setOnClickListener(view -> onChipClicked(finalIndex, finalCounter, category, view));
            holder.chipGroup.addView(chip);
            counter++;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list.
        if (groups == null || groups.size() < 0) {
            return 0;
        }
        return groups.size();
    }

    //on chip clicked
    private void onChipClicked( int groupIndex, int chipIndex, Category category, View view) {
        listener.onCategorySelected(groupIndex, chipIndex, category.isSelected());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chipParent)
        ConstraintLayout chipParent;

        @BindView(R.id.chipName)
        CustomTextView chipName;

        @BindView(R.id.chipGroup)
        com.google.android.material.chip.ChipGroup chipGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    };

    public void setListener(FeedbackCategoryListener listener) {
        this.listener = listener;
    }
}
