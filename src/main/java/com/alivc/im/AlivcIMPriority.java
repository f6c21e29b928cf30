/*
 * An immutable holder of one int, set at construction and returned unchanged by the getter.
 */
package com.alivc.im;

/**
 * Priority of a sent IM message; its value is the MQTT QoS the message is published with.
 */
public class AlivcIMPriority {
    private final int priority;

    public AlivcIMPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
