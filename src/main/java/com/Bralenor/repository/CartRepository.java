package com.Bralenor.repository;

public class CartRepository {
}
