/*
 * Holds the fixed option lists for selection forms, along with a user name and password that both
 * start empty. The constructor fills four id/label lists (genders, countries, organizations,
 * designations) and one list of label/flag pairs (programCenters). Getters hand out the live
 * lists, so a caller that changes a returned list changes this object. Setters replace a whole
 * list rather than copying its contents.
 */
package com.syveria.elearning.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigData implements Serializable {

    public ConfigData() {

        // genders is created by its field initializer, and field initializers run before the
        // constructor body, so adding to it here works. The other lists have no initializer and
        // have to be created first.
        genders.add(new BasicPair("-1", "লিঙ্গ নির্বাচন করুন"));
        genders.add(new BasicPair("0", "পুরুষ"));
        genders.add(new BasicPair("1", "মহিলা"));

        countries = new ArrayList<>();
        // In genders, countries, organizations and designations, the first entry always has id
        // "-1". In countries, organizations and designations, the last entry has id "99".
        countries.add(new BasicPair("-1", "দেশ নির্বাচন করুন"));
        countries.add(new BasicPair("1", "বাংলাদেশ"));
        countries.add(new BasicPair("2", "ভারত"));
        // Ids are not list positions and do not follow one pattern across lists. In countries,
        // position 1 holds id "1" and position 3 holds id "99", while in organizations position 1
        // holds id "0". Look entries up by id, not by index.
        countries.add(new BasicPair("99", "অন্যান্য"));

        organizations = new ArrayList<>();
        // Organization ids run from "0" to "8" in order after the "-1" entry, then "99". So
        // position p holds id p-1 for every entry except the last.
        organizations.add(new BasicPair("-1", "সংস্থা নির্বাচন করুন"));
        organizations.add(new BasicPair("0", "সরকারি কার্যালয়"));
        organizations.add(new BasicPair("1", "\u09ac\u09bf\u09b6\u09cd\u09ac\u09ac\u09bf\u09a6\u09cd\u09af\u09be\u09b2\u09af\u09bc / \u09b6\u09bf\u0995\u09cd\u09b7\u09be \u09aa\u09cd\u09b0\u09a4\u09bf\u09b7\u09cd\u09a0\u09be\u09a8"));
        organizations.add(new BasicPair("2", "এনজিও"));
        organizations.add(new BasicPair("3", "সিভিল সোসাইটি সংগঠন / কমিউনিটি ভিত্তিক সংগঠন"));
        organizations.add(new BasicPair("4", "বিশ্বাস ভিত্তিক সংগঠন"));
        organizations.add(new BasicPair("5", "লাভজনক"));
        organizations.add(new BasicPair("6", "ফাউন্ডেশন / দাতা সংস্থা"));
        organizations.add(new BasicPair("7", "বহুপাক্ষিক সংস্থা"));
        organizations.add(new BasicPair("8", "স্বাস্থ্য সুবিধা"));
        organizations.add(new BasicPair("99", "অন্যান্য"));

        designations = new ArrayList<>();
        // Designation ids run from "0" to "9" after the "-1" entry, then "99", which gives twelve
        // entries in total.
        designations.add(new BasicPair("-1", "পদমর্যাদা নির্বাচন করুন"));
        designations.add(new BasicPair("0", "\u09aa\u09cd\u09b0\u09cb\u0997\u09cd\u09b0\u09be\u09ae \u09ac\u09be\u09b8\u09cd\u09a4\u09ac\u09be\u09af\u09bc\u09a8"));
        designations.add(new BasicPair("1", "প্রোগ্রাম ব্যবস্থাপনা"));
        designations.add(new BasicPair("2", "গবেষণা, পরিবীক্ষণ ও মূল্যায়ন"));
        designations.add(new BasicPair("3", "ফাইন্যান্স / হিউম্যান রিসোর্স"));
        designations.add(new BasicPair("4", "প্রশিক্ষণ / শিক্ষাদান"));
        designations.add(new BasicPair("5", "জ্ঞান ব্যবস্থাপনা"));
        designations.add(new BasicPair("6", "সরকারি ও নীতি নির্ধারণ"));
        designations.add(new BasicPair("7", "সেবা প্রদান (ক্লিনিক্যাল)"));
        designations.add(new BasicPair("8", "সেবা প্রদান (অ ক্লিনিক্যাল)"));
        designations.add(new BasicPair("9", "ছাত্র"));
        designations.add(new BasicPair("99", "অন্যান্য"));

        programCenters = new ArrayList<>();
        // The same Boolean false is shared by all ten program-center pairs. Boolean is immutable,
        // so this sharing cannot tie one pair's flag to another's.
        Boolean b = false;
        programCenters.add(new DataPair<>("পরিবার পরিকল্পনা ও প্রজনন স্বাস্থ্য", b));
        programCenters.add(new DataPair<>("\u09aa\u09cd\u09b0\u09b8\u09ac\u0995\u09be\u09b2\u09c0\u09a8 , \u09a8\u09bf\u0993\u09a8\u09c7\u099f\u09be\u09b2 , \u09b6\u09bf\u09b6\u09c1 , \u0995\u09bf\u09b6\u09cb\u09b0 \u09b8\u09cd\u09ac\u09be\u09b8\u09cd\u09a5\u09cd\u09af \u09b6\u09bf\u09b6\u09c1 \u09b8\u09be\u09b0\u09ad\u09be\u0987\u09ad\u09be\u09b2", b));
        programCenters.add(new DataPair<>("ম্যালেরিয়া", b));
        programCenters.add(new DataPair<>("এইচ আই ভি / এইডস", b));
        programCenters.add(new DataPair<>("\u0985\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09af \u09b8\u0982\u0995\u09cd\u09b0\u09be\u09ae\u0995 \u09b0\u09cb\u0997", b));
        programCenters.add(new DataPair<>("অসংক্রামক রোগ", b));
        programCenters.add(new DataPair<>("পুষ্টি", b));
        programCenters.add(new DataPair<>("লিঙ্গ", b));
        programCenters.add(new DataPair<>("\u09aa\u09be\u09a8\u09bf \u09b8\u09cd\u09ac\u09be\u09b8\u09cd\u09a5\u09cd\u09af\u09ac\u09cd\u09af\u09ac\u09b8\u09cd\u09a5\u09be \u0993 \u09b8\u09cd\u09ac\u09be\u09b8\u09cd\u09a5\u09cd\u09af\u09ac\u09bf\u09a7\u09bf", b));
        programCenters.add(new DataPair<>("অন্যান্য", b));

    }

    /**
     * Both credential fields start as empty strings, not null.
     */
    private String userName = "";
    private String password = "";
    private ArrayList<BasicPair> genders = new ArrayList<>();
    private ArrayList<BasicPair> countries;
    private ArrayList<BasicPair> organizations;
    private ArrayList<BasicPair> designations;
    /**
     * Unlike the other lists, program centers carry a label and a Boolean flag instead of an id
     * and a label.
     */
    private ArrayList<DataPair<String, Boolean>> programCenters;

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

    public ArrayList<BasicPair> getGenders() {
        return genders;
    }

    public void setGenders(ArrayList<BasicPair> genders) {
        this.genders = genders;
    }

    public ArrayList<BasicPair> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<BasicPair> countries) {
        this.countries = countries;
    }

    public ArrayList<BasicPair> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(ArrayList<BasicPair> organizations) {
        this.organizations = organizations;
    }

    public ArrayList<BasicPair> getDesignations() {
        return designations;
    }

    public void setDesignations(ArrayList<BasicPair> designations) {
        this.designations = designations;
    }

    public ArrayList<DataPair<String, Boolean>> getProgramCenters() {
        return programCenters;
    }

    public void setProgramCenters(ArrayList<DataPair<String, Boolean>> programCenters) {
        this.programCenters = programCenters;
    }
}
