package com.Bralenor.repository;

public class SelectPickUpLocationRepository {
}
