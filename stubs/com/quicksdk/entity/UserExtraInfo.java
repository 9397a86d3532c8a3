/* Stand-in for QuickSDK's UserExtraInfo: the setters that SDKFunc.log2 finds by name. */
package com.quicksdk.entity;

public class UserExtraInfo extends Fields {
    public void setServerId(String value) {
        put("serverId", value);
    }

    public void setServerName(String value) {
        put("serverName", value);
    }

    public void setRoleId(String value) {
        put("roleId", value);
    }

    public void setRoleName(String value) {
        put("roleName", value);
    }

    public void setLevel(int value) {
        put("level", value);
    }

    public void setVip(int value) {
        put("vip", value);
    }

    public void setRoleCreateTime(long value) {
        put("roleCreateTime", value);
    }
}
