package com.galdevan.squareloyalty.square.data;

/**
 * Data on its way to a screen, with how far loading it has come.
 */
public class Resource<T> {

    public enum Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    public final Status status;
    public final T data;

    private Resource(Status status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data);
    }

    public static <T> Resource<T> error() {
        return new Resource<>(Status.ERROR, null);
    }
}
