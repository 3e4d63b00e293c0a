package com.Bralenor.repository;

public class HomeRepository {
}
