package io.seon.androidsdk.service;

/**
 * Marker interface which tags the probe classes.
 */
interface SeonProbe {
}
