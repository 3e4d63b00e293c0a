/*
 * Single constant, curbside, spelled in lowercase, so valueOf needs "curbside".
 */
package com.Bralenor.models;

public enum FeatureType {
curbside
}
