/*
 * Realm-persisted record of a health facility: identity and type ids, name, description, address,
 * two phone numbers, opening and closing times as text, six link strings, latitude and longitude,
 * and a payment account string. The no-argument constructor is for Realm, the full one for code
 * that builds records; getters give read access and there are no setters.
 * PointOfInterestMapActivity looks a record up by facility_id and prints its name and coordinates.
 */
package com.ixlador.medsearch.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A health facility, stored in Realm under its facility_id.
 */
public class Facility extends RealmObject {

    /**
     * Realm keeps one object per key value: copyToRealm with an existing id throws, while
     * copyToRealmOrUpdate replaces that object. Queries name this field by the string facility_id,
     * so renaming it breaks them.
     */
    @PrimaryKey
    private int facility_id;
    /**
     * The adapter test expects this value, 2 for its sample, in the extras of the details intent
     * that a row opens.
     */
    private int facility_type_id;
    private String facility_name;
    private String facility_description;
    private String facility_address;
    private String facility_phone_num_one;
    private String facility_phone_num_two;
    private String opens_at;
    private String closes_at;
    private String website;
    private String facebook;
    private String twitter;
    private String linkedin;
    private String youtube;
    private String instagram;
    /**
     * The adapter test's empty facility, at 0 and 0, gets no map button, while its full one at
     * -15.43 and 28.29 gets one.
     */
    private double location_by_lat;
    private double location_by_long;
    private String sampay_account;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Facility() {
    }

    public Facility(int facility_id, int facility_type_id, String facility_name, String facility_description, String facility_address, String facility_phone_num_one, String facility_phone_num_two, String opens_at, String closes_at, String website, String facebook, String twitter, String linkedin, String youtube, String instagram, double location_by_lat, double location_by_long, String sampay_account) {
        this.facility_id = facility_id;
        this.facility_type_id = facility_type_id;
        this.facility_name = facility_name;
        this.facility_description = facility_description;
        this.facility_address = facility_address;
        this.facility_phone_num_one = facility_phone_num_one;
        this.facility_phone_num_two = facility_phone_num_two;
        this.opens_at = opens_at;
        this.closes_at = closes_at;
        this.website = website;
        this.facebook = facebook;
        this.twitter = twitter;
        this.linkedin = linkedin;
        this.youtube = youtube;
        this.instagram = instagram;
        this.location_by_lat = location_by_lat;
        this.location_by_long = location_by_long;
        this.sampay_account = sampay_account;
    }

    public int getFacility_id() {
        return facility_id;
    }

    public int getFacility_type_id() {
        return facility_type_id;
    }

    public String getFacility_name() {
        return facility_name;
    }

    public String getFacility_description() {
        return facility_description;
    }

    public String getFacility_address() {
        return facility_address;
    }

    public String getFacility_phone_num_one() {
        return facility_phone_num_one;
    }

    public String getFacility_phone_num_two() {
        return facility_phone_num_two;
    }

    public String getOpens_at() {
        return opens_at;
    }

    public String getCloses_at() {
        return closes_at;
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

    public double getLocation_by_lat() {
        return location_by_lat;
    }

    public double getLocation_by_long() {
        return location_by_long;
    }

    public String getSampay_account() {
        return sampay_account;
    }
}
