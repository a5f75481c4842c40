package io.seon.androidsdk.service;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Defines a functional interface to get a value of a specified type whose
 * retrieval may throw checked I/O or concurrency exceptions.
 *
 * @param <T> type of value
 */
interface SafeSupplier<T> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get() throws IOException, InterruptedException, ExecutionException;
}
