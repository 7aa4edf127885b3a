package com.syveria.elearning.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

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

    @Update
    void updateSavedUser(SavedUser savedUser);

    @Query("UPDATE SavedUser SET uploaded = 1 WHERE id = :id AND userData = :userData")
    void markUploaded(int id, String userData);
}
