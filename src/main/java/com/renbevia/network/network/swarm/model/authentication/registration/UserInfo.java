/*
 * Mutable Gson model of user account fields: each field maps to one snake_case JSON key and has a
 * plain getter and setter that store values as given, with no checks. Every field is a reference
 * type (String, Integer or Boolean), so any field left unset stays null, and Gson's default
 * settings leave null fields out of the output, so only populated keys are sent. No constructor is
 * declared, so the implicit no-arg one starts every field at null.
 */
package com.renbevia.network.network.swarm.model.authentication.registration;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("username")
    private String username;
    /**
     * Held and serialized as the plain String it was set to; this class does no hashing or
     * masking.
     */
    @SerializedName("password")
    private String password;
    /**
     * First, middle and last names are three independent keys; setting one neither touches nor
     * derives the others.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("middle_name")
    private String middleName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("gender")
    private String gender;
    /**
     * Stored as text with no parsing or format check, so the value is sent exactly as set;
     * doc_issue_date works the same way.
     */
    @SerializedName("birth_date")
    private String birthDate;
    @SerializedName("lang_code")
    private String langCode;
    /**
     * Unlike the casino limits below, this limit is a String, so it goes out as a JSON string and
     * accepts decimals such as 10.50, or non-numeric text, unchecked.
     */
    @SerializedName("max_bet_amount")
    private String maxBetAmount;
    /**
     * Uses the same String typing as max_bet_amount; the two limits are never compared with each
     * other here.
     */
    @SerializedName("max_daily_bet_amount")
    private String maxDailyBetAmount;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    /**
     * Country code is free text with no length or code-list check.
     */
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("email")
    private String email;
    /**
     * Kept apart from mobile_phone: each has its own key, and setting one leaves the other
     * unchanged.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("currency_name")
    private String currencyName;
    @SerializedName("doc_number")
    private String docNumber;
    /**
     * A boxed Boolean has three states: true, false, or null, which default Gson output leaves out
     * rather than sending false.
     */
    @SerializedName("newsletter_subscribe")
    private Boolean newsletterSubscribe;
    @SerializedName("promo_code")
    private String promoCode;
    /**
     * Boxed Integer, sent as a JSON number when set and dropped from default output when null.
     */
    @SerializedName("btag")
    private Integer btag;
    /**
     * The doc_issue_* fields and doc_number are independent Strings; nothing here links them or
     * requires them as a set.
     */
    @SerializedName("doc_issued_by")
    private String docIssuedBy;
    @SerializedName("doc_issue_date")
    private String docIssueDate;
    @SerializedName("doc_issue_code")
    private String docIssueCode;
    @SerializedName("province")
    private String province;
    /**
     * The key keeps the spelling aditional_address; only the annotation string affects the JSON,
     * not the Java name.
     */
    @SerializedName("aditional_address")
    private String aditionalAddress;
    /**
     * Holds whole numbers only: reading a value such as 10.5 from JSON into this Integer makes
     * Gson throw, and no setter can store it either.
     */
    @SerializedName("auto_withdrawal_amount")
    private Integer autoWithdrawalAmount;
    /**
     * Nothing here keeps this value below or above auto_withdrawal_amount; the two are stored
     * independently.
     */
    @SerializedName("auto_withdrawal_min_left_amount")
    private Integer autoWithdrawalMinLeftAmount;
    /**
     * Its accessors keep the is prefix, as getIsAutoWithdrawalEnabled and
     * setIsAutoWithdrawalEnabled, rather than using the usual isX getter form.
     */
    @SerializedName("is_auto_withdrawal_enabled")
    private Boolean isAutoWithdrawalEnabled;
    /**
     * Bank identifiers are free text; iban and swift_code get no checksum or format check.
     */
    @SerializedName("iban")
    private String iban;
    @SerializedName("swift_code")
    private String swiftCode;
    /**
     * Birth city, department and region are three separate optional keys, each null and left out
     * until set.
     */
    @SerializedName("birth_city")
    private String birthCity;
    @SerializedName("birth_department")
    private String birthDepartment;
    @SerializedName("zip_code")
    private String zipCode;
    @SerializedName("birth_region")
    private String birthRegion;
    /**
     * Integer limits, unlike the String max_bet_amount above, so they serialize as JSON numbers
     * and hold whole values only.
     */
    @SerializedName("casino_maximal_daily_bet")
    private Integer casinoMaximalDailyBet;
    @SerializedName("casino_maximal_single_bet")
    private Integer casinoMaximalSingleBet;
    @SerializedName("session_source")
    private String sessionSource;
    @SerializedName("mobile_phone")
    private String mobilePhone;
    /**
     * Each subscription flag is independent of newsletter_subscribe and of the others; setting one
     * changes none of the rest.
     */
    @SerializedName("subscribe_to_email")
    private Boolean subscribeToEmail;
    @SerializedName("subscribe_to_sms")
    private Boolean subscribeToSms;
    @SerializedName("subscribe_to_bonus")
    private Boolean subscribeToBonus;
    /**
     * Independent of username; nothing here copies one into the other.
     */
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("active_time_in_casino")
    private Integer activeTimeInCasino;
    /**
     * Holds the captcha answer exactly as set; no trimming or case change happens before it is
     * sent.
     */
    @SerializedName("captcha_text")
    private String captchaText;
    @SerializedName("title")
    private String title;

    /**
     * Each getter returns the stored value directly, or null when unset; none supplies a default.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getMaxBetAmount() {
        return maxBetAmount;
    }

    public void setMaxBetAmount(String maxBetAmount) {
        this.maxBetAmount = maxBetAmount;
    }

    public String getMaxDailyBetAmount() {
        return maxDailyBetAmount;
    }

    public void setMaxDailyBetAmount(String maxDailyBetAmount) {
        this.maxDailyBetAmount = maxDailyBetAmount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Setters store values without validation; passing null, as in setEmail(null), clears the
     * field, so default Gson output drops the email key.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public Boolean getNewsletterSubscribe() {
        return newsletterSubscribe;
    }

    public void setNewsletterSubscribe(Boolean newsletterSubscribe) {
        this.newsletterSubscribe = newsletterSubscribe;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Integer getBtag() {
        return btag;
    }

    public void setBtag(Integer btag) {
        this.btag = btag;
    }

    public String getDocIssuedBy() {
        return docIssuedBy;
    }

    public void setDocIssuedBy(String docIssuedBy) {
        this.docIssuedBy = docIssuedBy;
    }

    public String getDocIssueDate() {
        return docIssueDate;
    }

    public void setDocIssueDate(String docIssueDate) {
        this.docIssueDate = docIssueDate;
    }

    public String getDocIssueCode() {
        return docIssueCode;
    }

    public void setDocIssueCode(String docIssueCode) {
        this.docIssueCode = docIssueCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAditionalAddress() {
        return aditionalAddress;
    }

    public void setAditionalAddress(String aditionalAddress) {
        this.aditionalAddress = aditionalAddress;
    }

    public Integer getAutoWithdrawalAmount() {
        return autoWithdrawalAmount;
    }

    public void setAutoWithdrawalAmount(Integer autoWithdrawalAmount) {
        this.autoWithdrawalAmount = autoWithdrawalAmount;
    }

    public Integer getAutoWithdrawalMinLeftAmount() {
        return autoWithdrawalMinLeftAmount;
    }

    public void setAutoWithdrawalMinLeftAmount(Integer autoWithdrawalMinLeftAmount) {
        this.autoWithdrawalMinLeftAmount = autoWithdrawalMinLeftAmount;
    }

    public Boolean getIsAutoWithdrawalEnabled() {
        return isAutoWithdrawalEnabled;
    }

    public void setIsAutoWithdrawalEnabled(Boolean isAutoWithdrawalEnabled) {
        this.isAutoWithdrawalEnabled = isAutoWithdrawalEnabled;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public String getBirthCity() {
        return birthCity;
    }

    public void setBirthCity(String birthCity) {
        this.birthCity = birthCity;
    }

    public String getBirthDepartment() {
        return birthDepartment;
    }

    public void setBirthDepartment(String birthDepartment) {
        this.birthDepartment = birthDepartment;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getBirthRegion() {
        return birthRegion;
    }

    public void setBirthRegion(String birthRegion) {
        this.birthRegion = birthRegion;
    }

    public Integer getCasinoMaximalDailyBet() {
        return casinoMaximalDailyBet;
    }

    public void setCasinoMaximalDailyBet(Integer casinoMaximalDailyBet) {
        this.casinoMaximalDailyBet = casinoMaximalDailyBet;
    }

    public Integer getCasinoMaximalSingleBet() {
        return casinoMaximalSingleBet;
    }

    public void setCasinoMaximalSingleBet(Integer casinoMaximalSingleBet) {
        this.casinoMaximalSingleBet = casinoMaximalSingleBet;
    }

    public String getSessionSource() {
        return sessionSource;
    }

    public void setSessionSource(String sessionSource) {
        this.sessionSource = sessionSource;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Boolean getSubscribeToEmail() {
        return subscribeToEmail;
    }

    public void setSubscribeToEmail(Boolean subscribeToEmail) {
        this.subscribeToEmail = subscribeToEmail;
    }

    public Boolean getSubscribeToSms() {
        return subscribeToSms;
    }

    public void setSubscribeToSms(Boolean subscribeToSms) {
        this.subscribeToSms = subscribeToSms;
    }

    public Boolean getSubscribeToBonus() {
        return subscribeToBonus;
    }

    public void setSubscribeToBonus(Boolean subscribeToBonus) {
        this.subscribeToBonus = subscribeToBonus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getActiveTimeInCasino() {
        return activeTimeInCasino;
    }

    public void setActiveTimeInCasino(Integer activeTimeInCasino) {
        this.activeTimeInCasino = activeTimeInCasino;
    }

    public String getCaptchaText() {
        return captchaText;
    }

    public void setCaptchaText(String captchaText) {
        this.captchaText = captchaText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
