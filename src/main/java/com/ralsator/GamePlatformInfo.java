/*
 * Immutable holder of a platform type number; the static factory is the only way to make one and
 * builds a new object on every call.
 */
package com.ralsator;

public class GamePlatformInfo {
    private final int type;

    private GamePlatformInfo(int type) {
        this.type = type;
    }

    public static GamePlatformInfo getPlatformInfoByType(int type) {
        return new GamePlatformInfo(type);
    }

    public int getType() {
        return type;
    }
}
