package com.sromku.simple.fb.entities;

import com.sromku.simple.fb.utils.Attributes;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Simple Facebook 2.x (not served): the signed-in user's profile, read from the
 * Graph fields SimpleFacebook.getProfile filled in.
 */
public class Profile {
    private final Map<String, String> mValues;

    public Profile(Map<String, String> values) {
        mValues = values;
    }

    public String getId() {
        return mValues.get("id");
    }

    public String getFirstName() {
        return mValues.get("first_name");
    }

    public String getLastName() {
        return mValues.get("last_name");
    }

    public String getGender() {
        return mValues.get("gender");
    }

    public String getBirthday() {
        return mValues.get("birthday");
    }

    public String getEmail() {
        return mValues.get("email");
    }

    // Null when no location was given, as for a Facebook user who shares none.
    public Location getLocation() {
        String name = mValues.get("location");
        return name == null ? null : new Location(name);
    }

    public String getPicture() {
        return mValues.get("picture");
    }

    @Override
    public String toString() {
        return "Profile" + mValues;
    }

    /** The Graph fields to ask for. */
    public static class Properties {
        private final Set<String> mProperties;

        private Properties(Builder builder) {
            mProperties = builder.mProperties;
        }

        public Set<String> getProperties() {
            return mProperties;
        }

        public static class Builder {
            private final Set<String> mProperties = new LinkedHashSet<String>();

            public Builder() {
            }

            public Builder add(String property) {
                mProperties.add(property);
                return this;
            }

            // The attributes (picture size and type) only shaped the real Graph request.
            public Builder add(String property, Attributes attributes) {
                mProperties.add(property);
                return this;
            }

            public Properties build() {
                return new Properties(this);
            }
        }
    }
}
