/*
 * Empty package-private class, not usable outside this package.
 */
package com.Bralenor.models;

class LocalityResponse
{
}
