/*
 * Holds one instance each of the device, hardware, locale, media, network, OS and telephony
 * probes, all created in the constructor and kept for the object's lifetime. probeAll runs every
 * probe against the Context held by the SeonImpl passed in. The getters hand out those same
 * instances, so callers read whatever each probe gathered.
 */
package io.seon.androidsdk.service;

import android.content.Context;

class Probes implements IProbes {
    private final SeonImpl seon;

    private DeviceProbe   deviceProbe;
    private HardwareProbe hardwareProbe;
    private LocaleProbe   localeProbe;
    private MediaProbe    mediaProbe;
    private NetworkProbe  networkProbe;
    private OSProbe       osProbe;
    private TelephonyProbe telephonyProbe;


    Probes(SeonImpl seon) {
        this.seon         = seon;
        deviceProbe       = new DeviceProbe();
        hardwareProbe     = new HardwareProbe();
        localeProbe       = new LocaleProbe();
        mediaProbe        = new MediaProbe();
        networkProbe      = new NetworkProbe();
        osProbe           = new OSProbe();
        telephonyProbe    = new TelephonyProbe();
    }

    /**
     * Does nothing while the SeonImpl has no Context, so setContext must come first for any probe
     * to run; otherwise the probes run in the fixed order below on the calling thread.
     */
    void probeAll() {
        if (seon.getContext() == null) return;

        final Context context = seon.getContext();
        deviceProbe  .probe(context);
        hardwareProbe.probe(context);
        localeProbe  .probe(context);
        mediaProbe   .probe(context);
        networkProbe .probe(context);
        osProbe      .probe(context);
        telephonyProbe.probe(context);
    }

    public DeviceProbe getDeviceProbe() {
        return deviceProbe;
    }

    public HardwareProbe getHardwareProbe() {
        return hardwareProbe;
    }

    public LocaleProbe getLocaleProbe() {
        return localeProbe;
    }

    public MediaProbe getMediaProbe() {
        return mediaProbe;
    }

    public NetworkProbe getNetworkProbe() {
        return networkProbe;
    }

    public OSProbe getOSProbe() {
        return osProbe;
    }

    public TelephonyProbe getTelephonyProbe() {
        return telephonyProbe;
    }
}
