/*
 * Serializable user profile. It holds free-text name, contact and location strings, selected
 * options as BasicPair values, a course list, program-center pairs and a saved flag. Every field
 * starts non-null (empty strings, new pairs, empty lists), so the default state never holds null.
 * Only equal compares users, and it looks at the four identity strings alone.
 */
package com.syveria.elearning.model;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {

    private String firstName = "";


    private String lastName = "";

    private String contactNo = "";

    private String email = "";

    private String countryX = "";

    private String orgTypeX = "";

    private String designationX = "";

    private String division = "";

    private String district = "";

    private String upazilas = "";


    private BasicPair gender = new BasicPair();

    private BasicPair country = new BasicPair();

    private ArrayList<Course> courses = new ArrayList<Course>();

    private BasicPair orgType = new BasicPair();

    /**
     * This list uses the raw DataPair type, unlike ConfigData's DataPair<String, Boolean>, so
     * element types are not checked at compile time.
     */
    private ArrayList<DataPair> programCenter = new ArrayList<DataPair>();

    private BasicPair designation = new BasicPair();

    /**
     * Starts false until setDataSaved is called.
     */
    private boolean isDataSaved;

    /**
     * Compares only first name, last name, contact number and email. Two users that differ only in
     * selections, courses, location or the saved flag count as equal. Because the method is named
     * equal, it does not override Object.equals, so hash-based collections and contains ignore it.
     */
    public boolean equal(User user) {

        if (this == user) return true;
        // Comparing getClass means an instance of a subclass never matches a plain User.
        if (user == null || getClass() != user.getClass()) return false;

        // If this user's string was set to null, this line throws NullPointerException. A null on
        // the other user's side just makes the comparison false.
        if (!firstName.equals(user.firstName))
            return false;
        if (!lastName.equals(user.lastName))
            return false;
        if (!contactNo.equals(user.contactNo))
            return false;
        if (!email.equals(user.email))
            return false;


        return true;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public BasicPair getGender() {
        return gender;
    }

    public void setGender(BasicPair gender) {
        this.gender = gender;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public BasicPair getCountry() {
        return country;
    }

    public void setCountry(BasicPair country) {
        this.country = country;
    }



    public BasicPair getOrgType() {
        return orgType;
    }

    public void setOrgType(BasicPair orgType) {
        this.orgType = orgType;
    }

    public ArrayList<DataPair> getProgramCenter() {
        return programCenter;
    }

    public void setProgramCenter(ArrayList<DataPair> programCenter) {
        this.programCenter = programCenter;
    }

    public BasicPair getDesignation() {
        return designation;
    }

    public void setDesignation(BasicPair designation) {
        this.designation = designation;
    }

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }

    public boolean isDataSaved() {
        return isDataSaved;
    }

    public void setDataSaved(boolean dataSaved) {
        isDataSaved = dataSaved;
    }

    public String getCountryX() {
        return countryX;
    }

    public void setCountryX(String countryX) {
        this.countryX = countryX;
    }

    public String getOrgTypeX() {
        return orgTypeX;
    }

    public void setOrgTypeX(String orgTypeX) {
        this.orgTypeX = orgTypeX;
    }

    public String getDesignationX() {
        return designationX;
    }

    public void setDesignationX(String designationX) {
        this.designationX = designationX;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getUpazilas() {
        return upazilas;
    }

    public void setUpazilas(String upazilas) {
        this.upazilas = upazilas;
    }
}
