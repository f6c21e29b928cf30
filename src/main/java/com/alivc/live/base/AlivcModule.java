/*
 * Each constant pairs a numeric code with a lowercase name, both fixed at declaration. Dividing an
 * error code by 1000 gives the code; for example, 6012 / 1000 = 6, which is ModuleIM.
 */
package com.alivc.live.base;

/**
 * The part of the SDK an error comes from. Each code is the thousands range of that part's codes in
 * AlivcCommonError (room 2xxx, player 4xxx, pusher 5xxx, IM 6xxx).
 */
public enum AlivcModule {
    ModuleRoom(2, "room"),
    ModulePlayer(4, "player"),
    ModulePusher(5, "pusher"),
    ModuleIM(6, "im");

    private final int moduleCode;
    private final String module;

    AlivcModule(int moduleCode, String module) {
        this.moduleCode = moduleCode;
        this.module = module;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public String getModule() {
        return module;
    }
}
