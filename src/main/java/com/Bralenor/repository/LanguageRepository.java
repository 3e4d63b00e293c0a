package com.Bralenor.repository;

public class LanguageRepository {
}
