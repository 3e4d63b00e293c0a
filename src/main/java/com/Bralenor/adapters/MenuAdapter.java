package com.Bralenor.adapters;

public class MenuAdapter {
}
