/*
 * Each constant has a fixed region name and two host fields that can be changed. Enum constants
 * are process-wide singletons, so a setter call changes that constant for every caller that uses
 * it.
 */
package com.alivc.live.base;

/**
 * Where the SDK's services run: a region with its live-room service host and its IM (MQTT) broker.
 * The user-defined environment takes its hosts from the app.
 */
public enum AlivcLiveEnvironment {
    ENV_SHANGHAI("shanghai", "https://live-room.example/", "tcp://mqtt-broker.example"),
    ENV_SINGAPORE("singapore", "https://live-room-sg.example/", "tcp://mqtt-broker-sg.example"),
    ENV_DAILY("daily", "https://live-room-daily.example/", "tcp://mqtt-broker-daily.example"),
    ENV_PRE("pre", "https://live-room-pre.example/", "tcp://mqtt-broker-pre.example"),
    /**
     * Both hosts start as null and are filled only through the setters.
     */
    ENV_USERDEFINE("userdefine", null, null);

    private final String region;
    /**
     * The host fields are not final, so the setters can change them after the constant is created.
     */
    private String lvbHost;
    private String imHost;

    AlivcLiveEnvironment(String region, String lvbHost, String imHost) {
        this.region = region;
        this.lvbHost = lvbHost;
        this.imHost = imHost;
    }

    public String getRegion() {
        return region;
    }

    public void setLvbHost(String lvbHost) {
        this.lvbHost = lvbHost;
    }

    public String getIMHost() {
        return imHost;
    }

    public void setIMHost(String imHost) {
        this.imHost = imHost;
    }
}
