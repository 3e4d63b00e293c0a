/*
 * Declares an empty class with no fields or methods.
 */
package com.Bralenor.dynamiccombo.data

class HierarchyCrossSells
