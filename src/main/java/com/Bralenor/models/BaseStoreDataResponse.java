package com.Bralenor.models;

/**
 * The store-lookup answer of the older location and cart screens: the same store data as
 * BaseStoreResponse, under the name those screens parse it as.
 */
public class BaseStoreDataResponse extends BaseStoreResponse {
}
