/*
 * A module of a course: its id, its name, its pages and a quiz of its own. By Course's rule, the
 * module's quiz is the one used in courses of data type "hpn".
 */
package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Module implements Serializable {

    @SerializedName("lessonID")
    @Expose
    private String lessonID = "";
    @SerializedName("lessonName")
    @Expose
    private String lessonName = "";
    @SerializedName("quiz")
    @Expose
    private Quiz quiz = new Quiz();
    @SerializedName("pages")
    @Expose
    private ArrayList<Page> pages = new ArrayList<>();

    public String getLessonID() {
        return lessonID;
    }

    public String getLessonName() {
        return lessonName;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    /**
     * Setting a quiz replaces the whole Quiz that is kept in the user's data.
     */
    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public ArrayList<Page> getPages() {
        return pages;
    }
}
