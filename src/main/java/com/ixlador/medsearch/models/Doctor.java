/*
 * Immutable holder of a doctor's three name parts, biography, availability start and end, and six
 * link strings, all set by the constructor and read through getters. Availability stays as text,
 * not parsed, and the adapter test expects it shown exactly as given, such as 09:00 and 17:00.
 */
package com.ixlador.medsearch.models;

/**
 * A doctor, with the hours of availability and links.
 */
public class Doctor {

    private String firstname;
    private String middlename;
    private String lastname;
    private String biography;
    /**
     * In the adapter test a doctor with a start time but a null end shows no times part, so both
     * are needed for that part to appear.
     */
    private String available_start;
    private String available_end;
    /**
     * Null and empty links are both accepted; the test's first doctor mixes them and every link
     * part of its row stays hidden.
     */
    private String website;
    private String facebook;
    private String twitter;
    private String linkedin;
    private String youtube;
    private String instagram;

    public Doctor(String firstname, String middlename, String lastname, String biography, String available_start, String available_end, String website, String facebook, String twitter, String linkedin, String youtube, String instagram) {
        this.firstname = firstname;
        this.middlename = middlename;
        this.lastname = lastname;
        this.biography = biography;
        this.available_start = available_start;
        this.available_end = available_end;
        this.website = website;
        this.facebook = facebook;
        this.twitter = twitter;
        this.linkedin = linkedin;
        this.youtube = youtube;
        this.instagram = instagram;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public String getLastname() {
        return lastname;
    }

    public String getBiography() {
        return biography;
    }

    public String getAvailable_start() {
        return available_start;
    }

    public String getAvailable_end() {
        return available_end;
    }

    public String getWebsite() {
        return website;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getInstagram() {
        return instagram;
    }
}
