package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A course of the server's all-pages answer. Courses of data type "hpn" keep a quiz per module;
 * the others keep one quiz for the whole course.
 */
public class Course implements Serializable {

    @SerializedName("courseID")
    @Expose
    private String courseID = "";
    @SerializedName("courseName")
    @Expose
    private String courseName = "";
    @SerializedName("dataType")
    @Expose
    private String dataType = "";
    @SerializedName("quiz")
    @Expose
    private Quiz quiz = new Quiz();
    @SerializedName("modules")
    @Expose
    private ArrayList<Module> modules = new ArrayList<>();

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDataType() {
        return dataType;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public ArrayList<Module> getModules() {
        return modules;
    }
}
