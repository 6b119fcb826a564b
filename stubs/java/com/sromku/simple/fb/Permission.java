package com.sromku.simple.fb;

/**
 * Stand-in for Simple Facebook 2.x (not served): the Facebook permissions the app asks for, each
 * with its Graph name and whether it reads or publishes.
 */
public enum Permission {
    EMAIL("email", Type.READ),
    PUBLISH_ACTION("publish_actions", Type.PUBLISH);

    private final String mValue;
    private final Type mType;

    Permission(String value, Type type) {
        mValue = value;
        mType = type;
    }

    public enum Type {
        READ,
        PUBLISH
    }
}
