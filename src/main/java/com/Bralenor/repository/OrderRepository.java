package com.Bralenor.repository;

public class OrderRepository {
}
