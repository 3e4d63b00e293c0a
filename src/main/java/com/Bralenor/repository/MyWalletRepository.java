package com.Bralenor.repository;

public class MyWalletRepository {
}
