package com.Bralenor.repository;

public class PickUpLocationListRepository {
}
