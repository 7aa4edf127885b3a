package com.syveria.elearning.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.syveria.elearning.model.User;

/**
 * A registered account on this device. userData holds the User, with its courses and quiz
 * results, as JSON.
 */
@Entity
public class SavedUser {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userName = "";
    private String password = "";
    private String userData;
    private boolean uploaded;

    @Ignore
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
        user = null;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * The User that userData holds, read once and then shared, so changes made to it are stored
     * by the next setUser.
     */
    public User getUser() {
        if (user == null) {
            user = userData == null ? new User() : new Gson().fromJson(userData, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        userData = new Gson().toJson(user);
    }
}
