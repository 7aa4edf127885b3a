/*
 * Shows each question of a quiz as a list row. When the course position is nonzero, a row's
 * options go into a nested list driven by OptionRecyclerAdapter with an empty callback. Otherwise
 * the options are rebuilt as radio buttons in the row's RadioGroup. In editable mode a checked
 * change is written straight into the Option, so the shared questionInfos list itself holds the
 * learner's answers, and getQuestionInfos returns it. The context used for inflation, resources
 * and dpToPx is captured in onCreateViewHolder, so it is null until the first holder exists.
 */
package com.syveria.elearning.feature.quiz.newquiz;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syveria.elearning.R;
import com.syveria.elearning.databinding.SingleItemQuestionInfoBinding;
import com.syveria.elearning.model.Option;
import com.syveria.elearning.model.QuestionInfo;

import java.util.ArrayList;

public class QuizRecyclerAdapter extends RecyclerView.Adapter<QuizRecyclerAdapter.ViewHolder> {
    String TAG = QuizRecyclerAdapter.class.getSimpleName();

    /**
     * Shared with the caller and changed in place by the radio button listeners; no copy is made.
     */
    public ArrayList<QuestionInfo> questionInfos;

    private Context context;
    /**
     * Zero selects the radio button layout; any other value selects the nested option list.
     */
    private int coursePosition;
    private boolean isViewOnly;

    public QuizRecyclerAdapter(int coursePosition, ArrayList<QuestionInfo> questionInfos, boolean isViewOnly) {
        this.coursePosition = coursePosition;
        this.questionInfos = questionInfos;
        this.isViewOnly = isViewOnly;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field because onBindViewHolder and dpToPx need it later.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.single_item_question_info, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument.
        final QuestionInfo questionInfo = questionInfos.get(holder.getAdapterPosition());

        holder.binding.setModel(questionInfo);

        // options shown in a nested list
        if (coursePosition != 0) {
            holder.binding.rvAnswer.setVisibility(View.VISIBLE);
            //set listener
            OptionRecyclerAdapter optionRecyclerAdapter = new OptionRecyclerAdapter(
                    questionInfo.getOptions(), isViewOnly, list -> {
            });
            LinearLayoutManager optionLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

            holder.binding.rvAnswer.setLayoutManager(optionLayoutManager);
            holder.binding.rvAnswer.setHasFixedSize(true);

            holder.binding.rvAnswer.setAdapter(optionRecyclerAdapter);
        } else { // options shown as radio buttons
            holder.binding.rvAnswer.setVisibility(View.GONE);

            // Recycled holders still hold the previous question's buttons; without clearing,
            // options from two questions would pile up in one group.
            holder.binding.rgAnswer.removeAllViews();

            //for each options in a questions or quiz
            for (final Option option : questionInfo.getOptions()) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_14sp));
                radioButton.setText(option.getText());
                // A unique id is needed because RadioGroup tracks the checked button by id;
                // buttons with equal or missing ids would not stay mutually exclusive.
                radioButton.setId(ViewCompat.generateViewId());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                holder.binding.rgAnswer.addView(radioButton, params);

                //restore the saved selection
                radioButton.setChecked(option.getIsSelected());

                if (isViewOnly) {
                    if (option.getIsSelected()) {
                        radioButton.setChecked(true);
                        if (!option.getIsCorrect()) {
                            // Only a wrong selected answer ends red: the correct-answer color
                            // below is applied afterwards, so a selected correct option is
                            // recolored primary. A correct unselected option is primary too, and a
                            // wrong unselected one keeps the default color.
                            radioButton.setTextColor(context.getResources().getColor(R.color.red));
                        }
                    }
                    if (option.getIsCorrect()) {
                        radioButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    radioButton.setEnabled(false);
                } else {
                    radioButton.setEnabled(true);
                    // Attached after the saved state is restored, so restoring does not write back
                    // into the model.
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // RadioGroup unchecks the previous button when another is picked, so
                            // this also fires with false for the old option and clears its flag.
                            // Picking B after A leaves A false and B true.
                            option.setIsSelected(isChecked);
                        }
                    });
                }
            }

        }
    }

    public ArrayList<QuestionInfo> getQuestionInfos() {
        return questionInfos;
    }

    /**
     * Uses the context from onCreateViewHolder, so calling it before any holder is created fails
     * on a null context.
     */
    public int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    @Override
    public int getItemCount() {
        return questionInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SingleItemQuestionInfoBinding binding;

        ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view.getRootView());
        }
    }
}
