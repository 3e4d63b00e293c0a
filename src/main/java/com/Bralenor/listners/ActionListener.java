/*
 * Single no-argument callback for reacting to an action.
 */
package com.Bralenor.listners;

public interface ActionListener {
    void onAction();
}
