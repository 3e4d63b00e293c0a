/*
 * Single question-and-answer entry: a title and its text.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class Faq implements Serializable {
    public String title;
    public String text;
}
