/*
 * Shows one row per completed quiz attempt through data binding and reports a tapped row's
 * position to OnClickListener. It owns one SimpleExoPlayer, created when the first row view is
 * made and released in onDetachedFromRecyclerView. That happens when the RecyclerView drops or
 * replaces this adapter, for example when QuizResultActivity sets a new adapter or clears it in
 * onDestroy. After release the field is null, so a later onCreateViewHolder creates a new player.
 */
package com.syveria.elearning.feature.quiz.previous;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.syveria.elearning.R;
import com.syveria.elearning.databinding.SingleItemResultBinding;
import com.syveria.elearning.model.CompletedQuiz;

import java.util.ArrayList;

public class ResultRecyclerAdapter extends RecyclerView.Adapter<ResultRecyclerAdapter.ViewHolder> {
    String TAG = ResultRecyclerAdapter.class.getSimpleName();

    private Context context;

    public ArrayList<CompletedQuiz> contents;

    private OnClickListener onClickListener;

    private SimpleExoPlayer player;
    private boolean playWhenReady = false;

    public ResultRecyclerAdapter(ArrayList<CompletedQuiz> contents, OnClickListener onClickListener) {
        this.contents = contents;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // One player for the whole list, released when the list lets go of this adapter.
        if (player == null) {
            // Created only once per attached lifetime, however many row views are inflated.
            player = ExoPlayerFactory.newSimpleInstance(context);
        }
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.single_item_result, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.binding.setResult(contents.get(position));

        holder.binding.layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, which the caller uses to
                // choose the attempt to review.
                onClickListener.onItemSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The null check lets repeated detach calls pass without releasing twice.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SingleItemResultBinding binding;

        ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view.getRootView());
        }
    }

    public interface OnClickListener {
        void onItemSelected(int position);
    }
}
