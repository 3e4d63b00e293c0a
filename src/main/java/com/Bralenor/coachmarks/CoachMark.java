package com.Bralenor.coachmarks;

public class CoachMark {
}
