/*
 * Inflates one row per widget with the activity's inflater. On a tap it hands the listener the
 * widget and its current position. The adapter keeps no state beyond the activity, list and
 * listener it was given.
 */
package com.Bralenor.activity.drawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.databinding.LeftNavItemRowBinding;
import com.Bralenor.interfaces.WidgetClickListener;
import com.Bralenor.models.WidgetResponseData;
import com.Bralenor.utils.ViewUtils;

import java.util.ArrayList;

/**
 * The rows of the navigation drawer's widget list: each widget's title, icon and "new" tag. The
 * list is the caller's own, so refilling it and notifying the adapter updates the drawer.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<WidgetResponseData> widgets;
    private final WidgetClickListener listener;

    public MenuAdapter(Activity activity, ArrayList<WidgetResponseData> widgets, WidgetClickListener listener) {
        this.activity = activity;
        this.widgets = widgets;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LeftNavItemRowBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WidgetResponseData widget = widgets.get(position);
        holder.binding.titleTxt.setText(widget.title);
        ViewUtils.INSTANCE.loadImageOf(holder.binding.icon, widget.imageUrl);
        holder.binding.ivNew.setVisibility(widget.isNew ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // row.
        holder.binding.getRoot().setOnClickListener(view -> {
            // The position is read at click time rather than taken from the bind's position, so a
            // row that moved still reports its current index. NO_POSITION, for a removed row or a
            // pending layout, is ignored, and so is a missing listener.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                // The widget is fetched again by pos, so it is the one now at that index and not
                // necessarily the one bound.
                listener.onWidgetClicked(widgets.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LeftNavItemRowBinding binding;

        ViewHolder(LeftNavItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
