/*
 * Maps one history entry onto Java fields through Gson, with each field bound to a capitalised
 * JSON key by @SerializedName. Renaming a Java field leaves the wire format unchanged, but editing
 * an annotation string changes it. Numbers use boxed types, so a key missing from the JSON leaves
 * its field null rather than zero. BonusHistoryResponse holds a list of these, and
 * BonusHistoryPresenter fills that list from a socket reply.
 */
package com.renbevia.common.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BonusHistory {

    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("DocumentId")
    @Expose
    private Long documentId;
    @SerializedName("TransactionId")
    @Expose
    private Long transactionId;
    @SerializedName("DocumentTypeId")
    @Expose
    private Integer documentTypeId;
    @SerializedName("DocumentTypeName")
    @Expose
    private String documentTypeName;
    @SerializedName("Balance")
    @Expose
    private Double balance;
    /**
     * Held as a 32-bit Integer, so a JSON value with a fractional part or beyond the int range
     * makes the whole parse fail instead of being truncated.
     */
    @SerializedName("Created")
    @Expose
    private Integer created;
    @SerializedName("Game")
    @Expose
    private String game;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: String for text, Double
     * for numbers, a map for objects, and null for null. The same holds for the other Object
     * fields below, so check the type before casting.
     */
    @SerializedName("PaymentSystemId")
    @Expose
    private Object paymentSystemId;
    @SerializedName("PaymentSystemName")
    @Expose
    private Object paymentSystemName;
    @SerializedName("ProductCategoryId")
    @Expose
    private Integer productCategoryId;
    @SerializedName("Product")
    @Expose
    private String product;
    @SerializedName("BuddyId")
    @Expose
    private Object buddyId;
    @SerializedName("BuddyLogin")
    @Expose
    private Object buddyLogin;

    /**
     * Sets only amount, balance and created, and leaves every other field null. The class has no
     * no-argument constructor, so Gson builds parsed objects without running this one.
     */
    public BonusHistory(Double amount, Double balance, Integer created) {
        this.amount = amount;
        this.balance = balance;
        this.created = created;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Long documentId) {
        this.documentId = documentId;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(Integer documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Integer getCreated() {
        return created;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public Object getPaymentSystemId() {
        return paymentSystemId;
    }

    public void setPaymentSystemId(Object paymentSystemId) {
        this.paymentSystemId = paymentSystemId;
    }

    public Object getPaymentSystemName() {
        return paymentSystemName;
    }

    public void setPaymentSystemName(Object paymentSystemName) {
        this.paymentSystemName = paymentSystemName;
    }

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Object getBuddyId() {
        return buddyId;
    }

    public void setBuddyId(Object buddyId) {
        this.buddyId = buddyId;
    }

    public Object getBuddyLogin() {
        return buddyLogin;
    }

    public void setBuddyLogin(Object buddyLogin) {
        this.buddyLogin = buddyLogin;
    }

}
