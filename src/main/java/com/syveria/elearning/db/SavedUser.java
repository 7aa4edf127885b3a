package com.syveria.elearning.db;

import android.util.Base64;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.syveria.elearning.model.User;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * A registered account on this device. userData holds the User, with its courses and quiz
 * results, as JSON. password holds what hashPassword makes of the password, never the password.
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

    /**
     * PBKDF2 (HmacSHA1, 10000 rounds) of the password, salted with the user name, in Base64. The
     * same name and password always give the same text, so login can look it up.
     */
    public static String hashPassword(String userName, String password) {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("eLearning:" + userName).getBytes(StandardCharsets.UTF_8), 10000, 256);
        try {
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
