/*
 * A mutable bean; every field is a String that stays null until set, except the server id, an int
 * that starts at 0.
 */
package com.sysaria.sdk.base.model;

/**
 * The game's role: id, name, level, server id and server name.
 */
public class SZRoleInfo {
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * The only numeric field: 0 when never set, which cannot be told apart from a real server id
     * 0.
     */
    private int roleServerId;
    private String serverName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleServerId() {
        return roleServerId;
    }

    public void setRoleServerId(int roleServerId) {
        this.roleServerId = roleServerId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
