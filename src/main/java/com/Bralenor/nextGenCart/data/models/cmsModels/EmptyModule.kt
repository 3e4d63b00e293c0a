/*
 * One shared Module instance; any inherited var set on it is seen everywhere it is used.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

object EmptyModule : Module()
