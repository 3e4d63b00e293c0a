/*
 * Immutable event carrying a deleteFav flag, which is set in the constructor and read through
 * isDeleteFav.
 */
package com.Bralenor.models;

public class MessageEvent {

    public MessageEvent(boolean deleteFav) {
        this.deleteFav = deleteFav;
    }

    private boolean deleteFav;

    public boolean isDeleteFav() {
        return deleteFav;
    }

}
