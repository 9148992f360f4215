package com.sdk.core.exceptions;

/** A request that cannot be built as given (missing points, bad waypoints, no token). */
public class ServiceException extends RuntimeException {

    public ServiceException(String message) {
        super(message);
    }
}
