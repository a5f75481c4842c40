package com.renbevia.common.cashier.model;

/** The payment direction sent as the payment type ({@code "deposit"} / {@code "withdraw"}). */
public enum PaymentType {
    DEPOSIT("deposit"),
    WITHDRAW("withdraw");

    private final String type;

    PaymentType(String type) {
        this.type = type;
    }

    /**
     * The lowercase value to send; name() would give "DEPOSIT" instead.
     */
    public String getType() {
        return type;
    }
}
