// Stand-in for the Alivc live-room SDK's InteractiveErrorListener (SDK not served by any registry here):
// the interaction part's error reports; the widget only keeps it.
package com.alivc.interactive.listener;

public interface InteractiveErrorListener {
}
