package com.sdk.core.utils;

/** Whether an access token can be sent at all: present and not blank. */
public final class TokenValidator {

    private TokenValidator() {
    }

    public static boolean isValid(String token) {
        return token != null && !token.trim().isEmpty();
    }
}
