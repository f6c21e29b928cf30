package com.alrovan.swplus.interfaces;

/**
 * Told when a pull-to-refresh has ended. HomedtFragment keeps one; nothing calls it yet.
 */
public interface RefreshendListener {
}
