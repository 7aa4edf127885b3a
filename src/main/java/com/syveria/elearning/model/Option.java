/*
 * One answer choice of a question. The server supplies its text and whether it is correct; the
 * device records whether the learner picked it.
 */
package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Option implements Serializable {

    @SerializedName("text")
    @Expose
    private String text = "";
    @SerializedName("isCorrect")
    @Expose
    private boolean isCorrect;

    /**
     * The learner's answer; false in the server's questions.
     */
    private boolean isSelected;

    public String getText() {
        return text;
    }

    /**
     * The correct flag comes only from the server's JSON; there is no setter.
     */
    public boolean getIsCorrect() {
        return isCorrect;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * This is the only state an answer changes, and it is saved with the quiz attempt.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
