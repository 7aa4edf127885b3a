package com.syveria.elearning.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syveria.elearning.model.Course;

import java.util.ArrayList;

/**
 * The server's all-pages answer, and the shape of the bundled user.json.
 */
public class CourseGetResponse {
    @SerializedName("courses")
    @Expose
    private ArrayList<Course> courses = new ArrayList<>();

    public ArrayList<Course> getCourses() {
        return courses;
    }
}
