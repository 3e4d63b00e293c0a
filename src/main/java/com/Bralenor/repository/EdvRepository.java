package com.Bralenor.repository;

public class EdvRepository {
}
