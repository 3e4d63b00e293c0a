/*
 * Lists meal categories, each with a radio mark, a price, an error line and a flow of checkable
 * meal items, and keeps the items' checked state in the shared MakeMealResponse objects.
 * onBindViewHolder works out everything from that state: the price comes from item prices, the
 * error line from isOfferApplied and isAllChecked, and the item chips are rebuilt from
 * menuItemModelList. Tapping an item flips its isChecked, updates the category's isSelected and
 * isAllChecked, and redraws the whole list with notifyDataSetChanged. Tapping the radio reports
 * the position to the listener. Unchecking the last item asks a MenuDetailActivity context to
 * unselect the category.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.customviews.FlowLayout;
import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.models.MakeMealResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class MealCategoryAdapter extends RecyclerView.Adapter<MealCategoryAdapter.ViewHolder> {

    private ArrayList<MakeMealResponse> makeMealResponses;
    private Context context;
    private OnIndexSelectedListener listener;

    public MealCategoryAdapter(Context context, ArrayList<MakeMealResponse> menuItemModelList, OnIndexSelectedListener listener) {
        this.context = context;
        this.makeMealResponses = menuItemModelList;
        this.listener = listener;
    }

    @Override
    public MealCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_meal_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void onBindViewHolder(MealCategoryAdapter.ViewHolder holder, int position) {
        // A null context skips the whole bind.
        if (context != null) {
            MakeMealResponse mealResponse = makeMealResponses.get(position);
            holder.tvCategoryName.setText(mealResponse.name);
            float price = 0;
            // If at least one item is checked, the price is the sum of the checked items' prices,
            // and otherwise it is the sum of all items' prices. For example, items priced 100 and
            // 50.5 with none checked give 150.5, shown rounded as 151, while checking only the
            // first gives 100. Empty prices are skipped, and a non-numeric one makes
            // Float.parseFloat throw.
            if (hasCheckedItem(mealResponse.menuItemModelList)) {
                for (int i = 0; i < mealResponse.menuItemModelList.size(); i++) {
                    if (mealResponse.menuItemModelList.get(i).isChecked) {
                        if (!StringUtils.isEmpty(mealResponse.menuItemModelList.get(i).defaultPrice))
                            price = price + Float.parseFloat(mealResponse.menuItemModelList.get(i).defaultPrice);
                    }
                }
            } else {
                for (int i = 0; i < mealResponse.menuItemModelList.size(); i++) {
                    if (!StringUtils.isEmpty(mealResponse.menuItemModelList.get(i).defaultPrice))
                        price = price + Float.parseFloat(mealResponse.menuItemModelList.get(i).defaultPrice);
                }
            }
            // INVISIBLE keeps the price's space in the row when the total is zero.
            if (price > 0) {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText(context.getResources().getString(R.string.rupees) + " " + Math.round(price));
            } else {
                holder.tvPrice.setVisibility(View.INVISIBLE);
            }

            // The error line shows only when an offer applies and some item is still unchecked.
            if (mealResponse.isOfferApplied) {
                if (mealResponse.isAllChecked)
                    holder.tvError.setVisibility(View.GONE);
                else
                    holder.tvError.setVisibility(View.VISIBLE);
            } else {
                holder.tvError.setVisibility(View.GONE);
            }

            if (mealResponse.isSelected)
                holder.ivSelection.setImageResource(R.drawable.radio_active);
            else
                holder.ivSelection.setImageResource(R.drawable.radio);

            if (mealResponse.menuItemModelList != null && mealResponse.menuItemModelList.size() > 0) {
                // Chips from an earlier bind of this recycled holder are removed first, or each
                // rebind would add another full set.
                holder.flMealitems.removeAllViews();
                for (int i = 0; i < mealResponse.menuItemModelList.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.row_meal_items, null);
                    TextView tv = view.findViewById(R.id.tv_meal_items);
                    if (mealResponse.menuItemModelList.get(i).isChecked)
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_select, 0, 0, 0);
                    else
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox, 0, 0, 0);

                    tv.setText(mealResponse.menuItemModelList.get(i).name);
                    // The anonymous listener needs an effectively final copy of the loop index.
                    int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            boolean isChecked = mealResponse.menuItemModelList.get(finalI).isChecked;
                            // Checking an item also marks the category as selected and works out
                            // isAllChecked again. For example, checked, checked, unchecked ends
                            // the loop with false at the third item.
                            if (!isChecked) {
                                mealResponse.isSelected = true;
                                mealResponse.menuItemModelList.get(finalI).isChecked = true;
                                // The category is complete only when every item in it is checked
                                boolean isAllChecked = false;
                                for (int i = 0; i < mealResponse.menuItemModelList.size(); i++) {
                                    if (mealResponse.menuItemModelList.get(i).isChecked)
                                        isAllChecked = true;
                                    else {
                                        isAllChecked = false;
                                        break;
                                    }
                                }
                                mealResponse.isAllChecked = isAllChecked;
                            } else {
                                // Unchecking always clears isAllChecked. If that leaves no item
                                // checked in a selected category, MenuDetailActivity is asked to
                                // unselect the category at the position captured when the row was
                                // bound.
                                mealResponse.menuItemModelList.get(finalI).isChecked = false;
                                mealResponse.isAllChecked = false;
                                if (mealResponse.isSelected) {
                                    boolean isAnyChecked = false;
                                    for (int i = 0; i < mealResponse.menuItemModelList.size(); i++) {
                                        if (mealResponse.menuItemModelList.get(i).isChecked) {
                                            isAnyChecked = true;
                                            break;
                                        }
                                    }
                                    if (!isAnyChecked) {
                                        if (context != null && context instanceof MenuDetailActivity) {
                                            ((MenuDetailActivity) context).unselectMealCategory(position);
                                        }
                                    }
                                }
                            }
                            // Every row is bound again, so the price, the error line and the chips
                            // show the changed flags.
                            notifyDataSetChanged();
                        }
                    });
                    holder.flMealitems.addView(view);
                }
            } else {
                holder.flMealitems.removeAllViews();
            }
        }
    }

    /**
     * Returns true at the first checked item, and an empty list gives false.
     */
    private boolean hasCheckedItem(ArrayList<MenuItemModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked)
                return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return makeMealResponses.size();
    }

    /**
     * The class is inner, not static, so the radio handler can reach the adapter's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_selection)
        ImageView ivSelection;
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_error)
        TextView tvError;
        @BindView(R.id.fl_meal_items)
        FlowLayout flMealitems;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ivSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A radio tap changes no state here and only reports the holder's current
                    // adapter position to the listener.
                    listener.onIndexSelected(getAdapterPosition());
                }
            });
        }
    }
}
