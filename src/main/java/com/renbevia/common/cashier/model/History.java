package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

public class History {

    @SerializedName("Amount")
    private Double amount;
    @SerializedName("DocumentId")
    private Long documentId;
    @SerializedName("TransactionId")
    private double transactionId;
    @SerializedName("PaymentSystemId")
    private Object paymentSystemId;
    @SerializedName("PaymentSystemName")
    private Object paymentSystemName;
    @SerializedName("DocumentTypeId")
    private Integer documentTypeId;
    @SerializedName("DocumentTypeName")
    private String documentTypeName;
    @SerializedName("ProductCategoryId")
    private Object productCategoryId;
    @SerializedName("Balance")
    private Double balance;
    @SerializedName("Created")
    private long created;
    @SerializedName("Game")
    private Object game;
    @SerializedName("Product")
    private Object product;
    @SerializedName("BuddyId")
    private Object buddyId;
    @SerializedName("BuddyLogin")
    private Object buddyLogin;
    @SerializedName("ThirdPartyId")
    private Object thirdPartyId;

    /**
     * @return The amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * @param amount The Amount
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * @return The documentId
     */
    public Long getDocumentId() {
        return documentId;
    }

    /**
     * @param documentId The DocumentId
     */
    public void setDocumentId(Long documentId) {
        this.documentId = documentId;
    }

    /**
     * @return The transactionId
     */
    public double getTransactionId() {
        return transactionId;
    }

    /**
     * @param transactionId The TransactionId
     */
    public void setTransactionId(float transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return The documentTypeId
     */
    public Integer getDocumentTypeId() {
        return documentTypeId;
    }

    /**
     * @param documentTypeId The DocumentTypeId
     */
    public void setDocumentTypeId(Integer documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    /**
     * @return The DocumentTypeName
     */
    public String getDocumentTypeName() {
        return documentTypeName;
    }

    /**
     * @param DocumentTypeName The DocumentTypeName
     */
    public void setDocumentTypeName(String DocumentTypeName) {
        this.documentTypeName = DocumentTypeName;
    }

    /**
     * @return The balance
     */
    public Double getBalance() {
        return balance;
    }

    /**
     * @param balance The Balance
     */
    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /**
     * @return The created
     */
    public long getCreated() {
        return created;
    }

    /**
     * @param created The Created
     */
    public void setCreated(long created) {
        this.created = created;
    }

    /**
     * @return The game
     */
    public Object getGame() {
        return game;
    }

    /**
     * @param game The Game
     */
    public void setGame(Object game) {
        this.game = game;
    }

    /**
     * @return The PaymentSystemId
     */
    public Object getPaymentSystemId() {
        return paymentSystemId;
    }

    /**
     * @param PaymentSystemId The PaymentSystemId
     */
    public void setPaymentSystemId(Object PaymentSystemId) {
        this.paymentSystemId = PaymentSystemId;
    }


    public Object getPaymentSystemName() {
        return paymentSystemName;
    }

    public void setPaymentSystemName(Object paymentSystemName) {
        this.paymentSystemName = paymentSystemName;
    }

    /**
     * @return The productCategoryId
     */
    public Object getProductCategoryId() {
        return productCategoryId;
    }

    /**
     * @param productCategoryId The ProductCategoryId
     */
    public void setProductCategoryId(Object productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    /**
     * @return The product
     */
    public Object getProduct() {
        return product;
    }

    /**
     * @param product The Product
     */
    public void setProduct(Object product) {
        this.product = product;
    }

    /**
     * @return The buddyId
     */
    public Object getBuddyId() {
        return buddyId;
    }

    /**
     * @param buddyId The BuddyId
     */
    public void setBuddyId(Object buddyId) {
        this.buddyId = buddyId;
    }

    /**
     * @return The buddyLogin
     */
    public Object getBuddyLogin() {
        return buddyLogin;
    }

    /**
     * @param buddyLogin The BuddyLogin
     */
    public void setBuddyLogin(Object buddyLogin) {
        this.buddyLogin = buddyLogin;
    }

    /**
     * @return The thirdPartyId
     */
    public Object getThirdPartyId() {
        return thirdPartyId;
    }

    /**
     * @param thirdPartyId The ThirdPartyId
     */
    public void setThirdPartyId(Object thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

}
