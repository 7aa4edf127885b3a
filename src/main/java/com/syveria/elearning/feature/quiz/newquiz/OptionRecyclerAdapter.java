/*
 * Shows a question's options as checkboxes in a RecyclerView, in one of two modes fixed by the
 * constructor used. In edit mode, each checkbox writes its state into the Option object held in
 * the adapter's list, so getOptions, which returns that same list, reflects the answers. In
 * view-only mode, checkboxes are disabled and coloured by correctness. onItemMove swaps list
 * entries for drag reordering through ItemTouchHelperAdapter, and the ViewHolder turns a row grey
 * while it is held.
 */
package com.syveria.elearning.feature.quiz.newquiz;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.R;
import com.syveria.elearning.common.helper.ItemTouchHelperAdapter;
import com.syveria.elearning.common.helper.ItemTouchHelperViewHolder;
import com.syveria.elearning.common.helper.OnStartDragListener;
import com.syveria.elearning.databinding.OptionItemBinding;
import com.syveria.elearning.model.Option;

import java.util.ArrayList;
import java.util.Collections;

public class OptionRecyclerAdapter extends RecyclerView.Adapter<OptionRecyclerAdapter.ViewHolder> implements ItemTouchHelperAdapter {
    String TAG = OptionRecyclerAdapter.class.getSimpleName();
    private Context context;
    private final ArrayList<Option> options;
    /**
     * Set only by the first constructor; the second leaves it null.
     */
    private OnStartDragListener mDragStartListener;
    /**
     * False unless the second constructor passes true; it picks the branch taken in
     * onBindViewHolder.
     */
    private boolean isViewOnly;

    private OptionUpdateListener optionUpdateListener;

    /**
     * This constructor leaves isViewOnly false, so rows are editable.
     */
    public OptionRecyclerAdapter(ArrayList<Option> options, OptionUpdateListener optionUpdateListener, OnStartDragListener dragStartListener) {
        this.options = options;
        this.optionUpdateListener = optionUpdateListener;
        mDragStartListener = dragStartListener;
    }

    public OptionRecyclerAdapter(ArrayList<Option> options, boolean isViewOnly, OptionUpdateListener optionUpdateListener) {
        this.options = options;
        this.isViewOnly = isViewOnly;
        this.optionUpdateListener = optionUpdateListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here because onBindViewHolder needs it to read colour resources;
        // a holder is always created before it is bound.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.singe_item_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Option option = options.get(holder.getAdapterPosition());

        holder.binding.chkBox.setText(option.getText());
        // A reused row still holds the listener of the option it showed before; it must not hear
        // this row being set to the new option's answer.
        holder.binding.chkBox.setOnCheckedChangeListener(null);
        holder.binding.chkBox.setChecked(option.getIsSelected());

        // View-only results: a selected wrong option turns red, and any correct option turns
        // primary colour, even if it was not selected. Any other option keeps the row's own
        // colour, also in a row that showed another option before. The checkbox cannot be changed.
        if (isViewOnly) {
            holder.binding.chkBox.setTextColor(holder.textColors);
            if (option.getIsSelected()) {
                holder.binding.chkBox.setChecked(true);
                if (!option.getIsCorrect()) {
                    holder.binding.chkBox.setTextColor(context.getResources().getColor(R.color.red));
                }
            }

            if (option.getIsCorrect()) {
                holder.binding.chkBox.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
            holder.binding.chkBox.setEnabled(false);
        } else {
            // Each editable row is re-enabled explicitly, since a row's enabled state stays with
            // its view when the view is reused.
            holder.binding.chkBox.setEnabled(true);


            holder.binding.chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes into the same Option object that sits in options, so answers need no
                    // copy-back or notify call.
                    option.setIsSelected(isChecked);
                }
            });
        }

    }

    @Override
    public void onItemDismiss(int position) {
        notifyItemRemoved(position + 1);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The backing list is swapped before notifying, so later binds and getOptions follow the
        // new order. Every move returns true.
        Collections.swap(options, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        OptionItemBinding binding;
        /**
         * Captured when the view is created, before any bind changes a colour, so view-only binds
         * can restore the layout's original text colours.
         */
        final ColorStateList textColors;

        ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView.getRootView());
            textColors = binding.chkBox.getTextColors();
        }

        @Override
        public void onItemSelected() {
            // Grey marks the row currently being dragged.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // 0 is a fully transparent colour, which clears the drag highlight.
            itemView.setBackgroundColor(0);
        }
    }

    public interface OptionUpdateListener {
        void updated(ArrayList<Option> options);
    }

}
