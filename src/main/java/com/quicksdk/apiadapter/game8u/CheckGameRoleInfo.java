package com.quicksdk.apiadapter.game8u;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role the game reported last, for the adapters.
 */
class CheckGameRoleInfo {
    /**
     * Null until setGameRoleInfo is first called; each call replaces it.
     */
    static GameRoleInfo gameRoleInfo;

    private CheckGameRoleInfo() {
    }

    static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }
}
