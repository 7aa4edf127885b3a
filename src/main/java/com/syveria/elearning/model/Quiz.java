/*
 * Serializable quiz model with two question lists, start and end, mapped by Gson from the JSON
 * keys "start" and "end". Two further lists hold completed answers for each phase. Those lists
 * have no Gson annotations, so whether Gson reads or writes them depends on how the Gson instance
 * is configured. All four lists start empty rather than null.
 */
package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Quiz implements Serializable {

    /**
     * The fixed value keeps Java serialization accepting stored or passed instances as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -4796465361850053455L;
    @SerializedName("start")
    @Expose
    private ArrayList<QuestionInfo> start = new ArrayList<>();
    @SerializedName("end")
    @Expose
    private ArrayList<QuestionInfo> end = new ArrayList<>();

    private ArrayList<CompletedQuiz> completedStartQuiz = new ArrayList<>();
    private ArrayList<CompletedQuiz> completedEndQuiz = new ArrayList<>();

    public ArrayList<CompletedQuiz> getCompletedStartQuiz() {
        return completedStartQuiz;
    }

    public void setCompletedStartQuiz(ArrayList<CompletedQuiz> completedStartQuiz) {
        this.completedStartQuiz = completedStartQuiz;
    }

    public ArrayList<CompletedQuiz> getCompletedEndQuiz() {
        return completedEndQuiz;
    }

    public void setCompletedEndQuiz(ArrayList<CompletedQuiz> completedEndQuiz) {
        this.completedEndQuiz = completedEndQuiz;
    }

    public ArrayList<QuestionInfo> getStart() {
        return start;
    }

    public void setStart(ArrayList<QuestionInfo> start) {
        this.start = start;
    }

    public ArrayList<QuestionInfo> getEnd() {
        return end;
    }

    public void setEnd(ArrayList<QuestionInfo> end) {
        this.end = end;
    }

}
