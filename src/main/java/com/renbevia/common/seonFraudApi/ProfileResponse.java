package com.renbevia.common.seonFraudApi;

import com.google.gson.annotations.SerializedName;

/** The fields of the Swarm user profile that are sent to SEON (profile keys as in the registration {@code user_info}). */
class ProfileResponse {

    @SerializedName("id")
    private Long id;

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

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

    @SerializedName("mobile_phone")
    private String mobilePhone;

    Long getId() {
        return id;
    }

    String getUsername() {
        return username;
    }

    String getEmail() {
        return email;
    }

    /** First and last name joined by a space; null when the profile has neither. */
    String getName() {
        StringBuilder name = new StringBuilder();
        if (firstName != null && !firstName.trim().isEmpty()) {
            name.append(firstName.trim());
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.length() == 0 ? null : name.toString();
    }

    String getCountryCode() {
        return countryCode;
    }

    String getCity() {
        return city;
    }

    String getZipCode() {
        return zipCode;
    }

    String getAddress() {
        return address;
    }

    String getPhone() {
        return phone != null && !phone.isEmpty() ? phone : mobilePhone;
    }
}
