// Stand-in for the Lebo casting SDK's IBrowseListener (vendor SDK not served by any registry here): told the cast
// devices a search found.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
