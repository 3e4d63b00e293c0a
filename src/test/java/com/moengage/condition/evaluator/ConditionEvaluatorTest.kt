/*
 * evaluate(condition, attributes) joins the condition's filters by its filter_operator. Each
 * filter names an attribute, an operator, a data_type, a value and an optional negate. The tests
 * cover "and" against "or", an attribute that is absent, and conditions with no filters or with
 * malformed ones.
 */
package com.moengage.condition.evaluator

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConditionEvaluatorTest {

    private fun json(text: String): JsonObject = Json.parseToJsonElement(text).jsonObject

    private val cartAbove500AndCityColombo = json(
        """{"filter_operator":"and","filters":[
            {"name":"cart_value","operator":"greaterThan","data_type":"double","value":500},
            {"name":"city","operator":"is","data_type":"string","value":"colombo"}]}"""
    )

    @Test
    fun andNeedsEveryFilterAndOrNeedsOne() {
        val evaluator = ConditionEvaluator()
        // 650 > 500, and "Colombo" still passes "is colombo", so the string comparison ignores
        // case.
        assertTrue(evaluator.evaluate(cartAbove500AndCityColombo, json("""{"cart_value":650,"city":"Colombo"}""")))
        // 450 fails greaterThan 500, so "and" fails although the city matches.
        assertFalse(evaluator.evaluate(cartAbove500AndCityColombo, json("""{"cart_value":450,"city":"Colombo"}""")))

        // The quotes limit the replacement to the filter_operator value.
        val either = json(cartAbove500AndCityColombo.toString().replace("\"and\"", "\"or\""))
        // The city alone is enough under "or".
        assertTrue(evaluator.evaluate(either, json("""{"cart_value":450,"city":"colombo"}""")))
        assertFalse(evaluator.evaluate(either, json("""{"cart_value":450,"city":"kandy"}""")))
    }

    @Test
    fun missingAttributePassesOnlyANegatedExists() {
        val evaluator = ConditionEvaluator()
        val notExists = json("""{"filter_operator":"and","filters":[
            {"name":"coupon","operator":"exists","data_type":"string","negate":true}]}""")
        // No coupon attribute means exists is false, and negate turns that into a pass.
        assertTrue(evaluator.evaluate(notExists, json("""{"city":"colombo"}""")))
        assertFalse(evaluator.evaluate(notExists, json("""{"coupon":"SAVE20"}""")))
    }

    @Test
    fun noFiltersPassAndMalformedFiltersFail() {
        val evaluator = ConditionEvaluator()
        // A condition with no filters passes any attributes.
        assertTrue(evaluator.evaluate(json("{}"), json("""{"city":"colombo"}""")))
        // A filter without a name or value makes the whole condition fail.
        assertFalse(evaluator.evaluate(json("""{"filters":[{"operator":"is"}]}"""), json("""{"city":"colombo"}""")))
    }
}
