package com.Bralenor.models;

/**
 * A store's details with its advance-order time slots, as the older pick-up and cart screens load
 * them; error is set when the store could not be loaded.
 */
public class BaseStoreDetailResponse extends BaseStoreResponse {
    public ErrorMessage error;
}
