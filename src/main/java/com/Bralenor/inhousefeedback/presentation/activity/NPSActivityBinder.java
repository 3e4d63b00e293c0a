/*
 * Static setter that writes the given NPSAdapter straight into NPSActivity's npsAdapter field.
 */
package com.Bralenor.inhousefeedback.presentation.activity;

import com.Bralenor.inhousefeedback.presentation.adapter.NPSAdapter;

public final class NPSActivityBinder {

  public static void setNpsAdapter(NPSActivity data, NPSAdapter npsAdapter) {data.npsAdapter = (npsAdapter);};
}
