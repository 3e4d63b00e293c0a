/*
 * Pairs a random code verifier string with the challenge derived from it.
 */
package com.Bralenor.paymentnexgen.config

data class AmazonCodeProof(var codeVerifier:String, var codeChallenge:String)
