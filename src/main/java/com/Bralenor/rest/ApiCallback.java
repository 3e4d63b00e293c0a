package com.Bralenor.rest;

public class ApiCallback {
}
