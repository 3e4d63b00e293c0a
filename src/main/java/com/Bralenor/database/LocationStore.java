package com.Bralenor.database;

public class LocationStore {
}
