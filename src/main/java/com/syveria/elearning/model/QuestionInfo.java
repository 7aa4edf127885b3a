/*
 * One quiz question: its text and its answer options. Their isSelected flags record the learner's
 * answers.
 */
package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionInfo implements Serializable {

    @SerializedName("question")
    @Expose
    private String question = "";
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options = new ArrayList<>();

    public String getQuestion() {
        return question;
    }

    /**
     * This returns the live list, so selecting an option changes this question itself.
     */
    public ArrayList<Option> getOptions() {
        return options;
    }
}
