/*
 * Plain data for one quiz attempt. It is stored inside the user's JSON and shown in a result row
 * as its serial number, its date and "correct / total".
 */
package com.syveria.elearning.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One attempt at a quiz: its serial number, when it was submitted, the score and the answered
 * questions.
 */
public class CompletedQuiz implements Serializable {

    private int sl;
    private String date = "";
    private int correct;
    private int total;
    /**
     * A new attempt starts with an empty list; setQuizData replaces the reference without copying
     * it.
     */
    private ArrayList<QuestionInfo> quizData = new ArrayList<>();

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        // The result row shows this number through String.valueOf.
        this.sl = sl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        // The result row shows total after correct, so correct is expected to be at most total.
        this.total = total;
    }

    public ArrayList<QuestionInfo> getQuizData() {
        return quizData;
    }

    public void setQuizData(ArrayList<QuestionInfo> quizData) {
        this.quizData = quizData;
    }
}
