// Stand-in for the Lebo casting SDK's ILelinkServiceManager (vendor SDK not served by any registry here): searches
// the network for cast devices.
package com.hpplay.sdk.source.browse.api;

public interface ILelinkServiceManager {
    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);

    void stopBrowse();
}
