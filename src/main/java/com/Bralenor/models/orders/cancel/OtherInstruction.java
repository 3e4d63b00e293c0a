package com.Bralenor.models.orders.cancel;

import java.io.Serializable;

/**
 * One entry of the cancellation policy's "otherInstructions" list. No screen reads its contents
 * yet, so it holds no fields; Gson skips the entry's keys.
 */
public class OtherInstruction implements Serializable {
}
