// Stand-in for the Lebo casting SDK's LelinkServiceInfo (vendor SDK not served by any registry here): a cast device.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
