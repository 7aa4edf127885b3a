/*
 * Binds each DataPair in the caller's list to one item_checkbox row and writes the box's state
 * back into that pair when the user toggles it. After every toggle it rescans the whole list and
 * gives the listener a new list of every pair whose value is true, so the listener gets the full
 * current selection rather than the one change. The list is held, not copied, so the caller's
 * edits show on the next bind.
 */
package com.syveria.elearning.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.CheckboxItemBinding;
import com.syveria.elearning.model.DataPair;

import java.util.ArrayList;

/**
 * One checkbox per pair, showing its key; the value holds whether it is checked. Every change
 * reports the checked pairs.
 */
public class CheckBoxRecyclerAdapter extends RecyclerView.Adapter<CheckBoxRecyclerAdapter.ViewHolder> {

    private final ArrayList<DataPair<String, Boolean>> items;
    private final CheckboxUpdateListener listener;

    public CheckBoxRecyclerAdapter(ArrayList<DataPair<String, Boolean>> items, CheckboxUpdateListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataPair<String, Boolean> item = items.get(position);
        // A recycled row still has the previous pair's listener, and binding fires setChecked,
        // which would write this row's state into that old pair.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.setModel(item);
        // Applies the binding now rather than on the next frame, so the box shows this pair's
        // state before the new listener is attached.
        holder.binding.executePendingBindings();
        holder.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setValue(isChecked);
            // Example: with pairs A=true, B=false, C=true, unchecking C gives the listener a list
            // holding only A.
            ArrayList<DataPair<String, Boolean>> checked = new ArrayList<>();
            for (DataPair<String, Boolean> pair : items) {
                if (pair.getValue()) checked.add(pair);
            }
            listener.updated(checked);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckboxItemBinding binding;

        ViewHolder(CheckboxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface CheckboxUpdateListener {
        void updated(ArrayList<DataPair<String, Boolean>> selectedItems);
    }
}
