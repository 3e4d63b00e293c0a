package com.Bralenor.interfaces;

/**
 * Implemented by the pickup store screens that host a store list: a tap on a store selects it, its
 * action (view on map) opens the map at that store.
 */
public interface StoreSelectionListener {
    void onStoreClicked(int pos);

    void onStoreAction(int pos);
}
