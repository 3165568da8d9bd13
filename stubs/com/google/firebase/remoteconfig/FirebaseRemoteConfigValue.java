// Stand-in for Firebase Remote Config (not served here): one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    int VALUE_SOURCE_STATIC = 0;
    int VALUE_SOURCE_DEFAULT = 1;
    int VALUE_SOURCE_REMOTE = 2;

    String asString();

    boolean asBoolean();

    long asLong();

    int getSource();
}
