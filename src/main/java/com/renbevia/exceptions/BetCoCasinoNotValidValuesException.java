/*
 * Unchecked exception that carries only a message, for values that fail validation.
 */
package com.renbevia.exceptions;

public class BetCoCasinoNotValidValuesException extends RuntimeException {

    public BetCoCasinoNotValidValuesException(String message) {
        super(message);

    }
}
