package com.Bralenor.enums

/**
 * Types of rating values, plus the comment text.
 * */

enum class RatingType {
    OVERALL_RATE,
    DELIVERY_RATE,
    FOOD_RATE,
    MONEY_RATE,
    ORDERING_RATE,
    COMMENT_TEXT

}
