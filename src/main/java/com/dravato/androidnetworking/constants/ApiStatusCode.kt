package com.dravato.androidnetworking.constants

/***This enum represents the different
status to which you want to track.

 * **/

enum class ApiStatusCode{
    /**
     * The ApiStatus factories produce only INTERNET and LOADING.
     */
    NOT_SET,
    INTERNET,
    LOADING,
    API_CONSTANT_URL
}
