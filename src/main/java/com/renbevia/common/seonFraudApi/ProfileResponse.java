/*
 * Gson model of a user's profile fields. Each field is filled from the JSON key named in its
 * annotation and read back through a getter. There are no setters, so values come only from
 * deserialization, and any key missing from the JSON leaves its field null.
 */
package com.renbevia.common.seonFraudApi;

import com.google.gson.annotations.SerializedName;

/**
 * The user fields SeonRequestManager reads from the Swarm profile (login) or from the
 * registration user_info with its "id" (registration).
 */
class ProfileResponse {
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("id")
    private String id;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("city")
    private String city;
    @SerializedName("zip_code")
    private String zipCode;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phone;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
