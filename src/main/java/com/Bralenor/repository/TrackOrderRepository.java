package com.Bralenor.repository;

public class TrackOrderRepository {
}
