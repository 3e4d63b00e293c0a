package com.Bralenor.repository;

public class ThankyouRepository {
}
