/*
 * Stand-in for the missing SEON SDK interface io.seon.androidsdk.service.IProbes, which the
 * in-tree Probes implements. No caller uses the interface type, so it declares nothing.
 */
package io.seon.androidsdk.service;

interface IProbes {
}
