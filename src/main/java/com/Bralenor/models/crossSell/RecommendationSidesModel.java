/*
 * One recommendation record: event_id and timestamp as doubles, sample_prob as a float, and
 * action, model_id and action_prob as strings.
 */
package com.Bralenor.models.crossSell;

public class RecommendationSidesModel {
    public double event_id;
    public String action;
    public String model_id;
    public double timestamp;
    public float sample_prob;
    public String action_prob;
}
