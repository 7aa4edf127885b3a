package com.syveria.elearning.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SavedUserDao {

    @Query("SELECT * FROM SavedUser WHERE userName = :userName AND password = :password")
    List<SavedUser> getSavedUser(String userName, String password);

    @Query("SELECT * FROM SavedUser WHERE userName = :userName")
    List<SavedUser> isUserNameExist(String userName);

    @Query("SELECT * FROM SavedUser")
    List<SavedUser> getAllSavedUser();

    @Insert
    void addSavedUser(SavedUser savedUser);

    /**
     * Stores the record. Its upload mark stays only while userData stays as it was, so changed
     * data is uploaded on the next run, whatever mark the copy in hand holds.
     */
    default void updateSavedUser(SavedUser savedUser) {
        updateSavedUser(savedUser.getId(), savedUser.getUserName(), savedUser.getPassword(), savedUser.getUserData());
    }

    @Query("UPDATE SavedUser SET userName = :userName, password = :password, uploaded = uploaded AND userData IS :userData, userData = :userData WHERE id = :id")
    void updateSavedUser(int id, String userName, String password, String userData);

    @Query("UPDATE SavedUser SET uploaded = 1 WHERE id = :id AND userData = :userData")
    void markUploaded(int id, String userData);
}
