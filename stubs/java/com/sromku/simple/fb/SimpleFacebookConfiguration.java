package com.sromku.simple.fb;

/**
 * Stand-in for Simple Facebook 2.x (not served): the app id, namespace and permissions set once
 * in the Application.
 */
public class SimpleFacebookConfiguration {
    private final String mAppId;
    private final String mNamespace;
    private final Permission[] mPermissions;

    private SimpleFacebookConfiguration(Builder builder) {
        mAppId = builder.mAppId;
        mNamespace = builder.mNamespace;
        // Simple Facebook splits these into read and publish permissions for login, but this stub
        // only stores the array, and no getter reads it.
        mPermissions = builder.mPermissions;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public static class Builder {
        private String mAppId;
        private String mNamespace;
        private Permission[] mPermissions;

        public Builder() {
        }

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder setNamespace(String namespace) {
            mNamespace = namespace;
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            mPermissions = permissions;
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration(this);
        }
    }
}
