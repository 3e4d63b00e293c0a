package com.Bralenor.adapters;

public class PredictionsAdapter {
}
