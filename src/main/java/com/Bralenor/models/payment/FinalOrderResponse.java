/*
 * A Serializable type with no fields; Gson writes it as an empty object.
 */
package com.Bralenor.models.payment;

import java.io.Serializable;

public class FinalOrderResponse implements Serializable {
}
