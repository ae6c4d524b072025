package com.cytezo.yoonetApp.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the app keeps for the signed-in user while it runs, such as the "UID" MainActivity sets.
 */
public class UserPreference {
    private static UserPreference instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized UserPreference getInstance() {
        if (instance == null) {
            instance = new UserPreference();
        }
        return instance;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }
}
